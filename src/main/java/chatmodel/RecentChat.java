/*
 * Holds one recent-chat entry in a form Firestore can map to and from a stored document. Data sits
 * in public fields, with getters and setters beside them. Where a getter or setter name differs
 * from the stored key, such as getLastMessage for "recentMsg", @PropertyName ties that accessor
 * back to the field's key, so reads and writes use one name. Two entries are equal when their
 * recentId values are equal; an entry with a null id equals only itself.
 */
package chatmodel;

import com.google.firebase.firestore.PropertyName;

import java.io.Serializable;
import java.util.List;

/**
 * A conversation as listed in the recent chats (Firestore "Recent" documents): the last message,
 * the members, their unread counts and typing state. Two recent chats are the same when their ids
 * are.
 */
public class RecentChat implements Serializable {

    public String recentId;
    public String recentMsg;
    public String recentMsgDate;
    public String recentMsgSenderId;
    public String recentMsgSenderName;
    public String lastMessageType;
    public String creatorId;
    /** A one-to-one chat (not a group). */
    public boolean single;
    /**
     * Each list field holds whatever Firestore decoded or a setter passed in; the setters store
     * the reference they are given.
     */
    public List<String> userChatIds;
    public String contactProfile;
    public String chatType;
    public List<MemberUnread> memberUnreads;
    /**
     * The Java field is typingData but the stored key is "typeData". The field and both of its
     * accessors carry the same annotation, so all three resolve to that one key; renaming one of
     * them alone would split the mapping.
     */
    @PropertyName("typeData")
    public List<TypingData> typingData;
    public List<ChatUser> users;
    public String groupName;
    public String groupImage;
    /**
     * Kept as a String, not a number; setUnreadCount stores the value without parsing it.
     */
    public String unreadCount;
    public String userChatId;
    public String profileUrl;
    public String subtitle;
    public String companyName;
    public String mobile;
    public String publicMobile;
    public String userName;
    public String blockUnitName;
    public String userType;
    public String sentTo;

    /**
     * Firestore's object mapping needs a public no-argument constructor to build instances before
     * filling their fields.
     */
    public RecentChat() {
    }

    public String getRecentId() {
        return recentId;
    }

    public void setRecentId(String recentId) {
        this.recentId = recentId;
    }

    /**
     * The getter name would give the bean property "lastMessage"; the annotation makes Firestore
     * read and write "recentMsg", the key the field already uses.
     */
    @PropertyName("recentMsg")
    public String getLastMessage() {
        return recentMsg;
    }

    @PropertyName("recentMsg")
    public void setLastMessage(String lastMessage) {
        this.recentMsg = lastMessage;
    }

    @PropertyName("recentMsgDate")
    public String getLastMessageTime() {
        return recentMsgDate;
    }

    @PropertyName("recentMsgDate")
    public void setLastMessageTime(String lastMessageTime) {
        this.recentMsgDate = lastMessageTime;
    }

    public void setRecentMsgSenderId(String recentMsgSenderId) {
        this.recentMsgSenderId = recentMsgSenderId;
    }

    @PropertyName("recentMsgSenderName")
    public String getLastSenderName() {
        return recentMsgSenderName;
    }

    @PropertyName("recentMsgSenderName")
    public void setLastSenderName(String lastSenderName) {
        this.recentMsgSenderName = lastSenderName;
    }

    public String getLastMessageType() {
        return lastMessageType;
    }

    public void setLastMessageType(String lastMessageType) {
        this.lastMessageType = lastMessageType;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public void setSingle(boolean single) {
        this.single = single;
    }

    /**
     * Maps to "single". setSingle needs no annotation because its bean name is already "single".
     */
    @PropertyName("single")
    public boolean isPrivateChat() {
        return single;
    }

    public void setUserChatIds(List<String> userChatIds) {
        this.userChatIds = userChatIds;
    }

    public void setContactProfile(String contactProfile) {
        this.contactProfile = contactProfile;
    }

    public void setChatType(String chatType) {
        this.chatType = chatType;
    }

    public List<MemberUnread> getMemberUnreads() {
        return memberUnreads;
    }

    public void setMemberUnreads(List<MemberUnread> memberUnreads) {
        this.memberUnreads = memberUnreads;
    }

    @PropertyName("typeData")
    public List<TypingData> getTypingData() {
        return typingData;
    }

    @PropertyName("typeData")
    public void setTypingData(List<TypingData> typingData) {
        this.typingData = typingData;
    }

    public List<ChatUser> getUsers() {
        return users;
    }

    public void setUsers(List<ChatUser> users) {
        this.users = users;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupImage() {
        return groupImage;
    }

    public String getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(String unreadCount) {
        this.unreadCount = unreadCount;
    }

    public String getUserChatId() {
        return userChatId;
    }

    public void setUserChatId(String userChatId) {
        this.userChatId = userChatId;
    }

    public String getProfileUrl() {
        return profileUrl;
    }

    public void setProfileUrl(String profileUrl) {
        this.profileUrl = profileUrl;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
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

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getBlockUnitName() {
        return blockUnitName;
    }

    public void setBlockUnitName(String blockUnitName) {
        this.blockUnitName = blockUnitName;
    }

    public String getUserType() {
        return userType;
    }

    public String getSentTo() {
        return sentTo;
    }

    /**
     * Compares ids only, so two entries loaded separately for one conversation count as equal. For
     * example, two instances that both have recentId "r1" are equal whatever their other fields
     * hold.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null id on this side returns false even if the other id is also null. Only the
        // identity check above makes such an entry equal to anything.
        if (!(other instanceof RecentChat) || recentId == null) {
            return false;
        }
        return recentId.equals(((RecentChat) other).recentId);
    }

    @Override
    public int hashCode() {
        // This agrees with equals: equal ids give equal hashes, and a null id falls back to the
        // identity hash. Setting recentId after the entry is in a hash set or map changes its
        // hash, so set the id before storing the entry.
        return recentId != null ? recentId.hashCode() : System.identityHashCode(this);
    }
}
