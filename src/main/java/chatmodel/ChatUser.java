/*
 * Plain data class read and written by Firestore through its public fields and accessors, and
 * Serializable so it can travel in intents and bundles between screens. Three getter and setter
 * pairs use short names (getName, getBlockName, getProfile), and @PropertyName maps each back to
 * its field's key, so Firestore stores "userName", "userBlockName" and "userProfile" whichever
 * route it takes. online is false unless set.
 */
package chatmodel;

import com.google.firebase.firestore.PropertyName;

import java.io.Serializable;

/**
 * A chat member as stored in Firestore (member documents and the users of a recent chat), in the
 * session ("userData", as JSON) and passed between screens.
 */
public class ChatUser implements Serializable {

    public String chatId;
    /** The member's chat identity, as used in userChatIds and message sender ids. */
    public String userId;
    public String userName;
    /** The push token messages are sent to. */
    public String userToken;
    public String userBlockName;
    public String userProfile;
    public String profilePic;
    public String mobile;
    public String publicMobile;
    public String gender;
    public String userType;
    public String chatType;
    public String updatedAt;
    public String audioStatus;
    /**
     * Defaults to false; there is no getter, so it is read only through the public field.
     */
    public boolean online;

    /**
     * Needed by Firestore's object mapping, which builds the object and then fills its fields.
     */
    public ChatUser() {
    }

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Without the annotation Firestore would name this property "name", a key separate from the
     * field's "userName".
     */
    @PropertyName("userName")
    public String getName() {
        return userName;
    }

    @PropertyName("userName")
    public void setName(String name) {
        this.userName = name;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    /**
     * Keeps the key "userBlockName" rather than the "blockName" the method name implies.
     */
    @PropertyName("userBlockName")
    public String getBlockName() {
        return userBlockName;
    }

    @PropertyName("userBlockName")
    public void setBlockName(String blockName) {
        this.userBlockName = blockName;
    }

    /**
     * Keeps the key "userProfile" rather than "profile".
     */
    @PropertyName("userProfile")
    public String getProfile() {
        return userProfile;
    }

    @PropertyName("userProfile")
    public void setProfile(String profile) {
        this.userProfile = profile;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPublicMobile() {
        return publicMobile;
    }

    public void setPublicMobile(String publicMobile) {
        this.publicMobile = publicMobile;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setChatType(String chatType) {
        this.chatType = chatType;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    /**
     * No setter; the value arrives only through the public field.
     */
    public String getAudioStatus() {
        return audioStatus;
    }
}
