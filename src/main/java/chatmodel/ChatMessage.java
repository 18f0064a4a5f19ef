/*
 * Plain data class that Firestore maps to and from message documents through its public fields and
 * accessors. Three values are stored under names that differ from their fields, "timeStamp",
 * "msgStatus" and "msgDelete", with @PropertyName on both the field and its accessors so every
 * route uses the same key. A new object starts with status MSG_STATUS_SENT, and setRead switches
 * it between the seen and sent constants.
 */
package chatmodel;

import com.google.firebase.firestore.PropertyName;

import app.common.AppConstants;

/**
 * One chat message as stored in Firestore. Its status is AppConstants.MSG_STATUS_SENT until the
 * receiver has seen it (MSG_STATUS_SEEN); deletedBy holds the id of the member who deleted it.
 */
public class ChatMessage {

    public String id;
    public String societyId;
    public String senderId;
    public String receiverId;
    public String messageType;
    public String thumbnail;
    public String message;
    public String contentType;
    public String imageUrl;
    /**
     * The field and both accessors carry the same name; renaming one without the others would
     * split the value over two keys.
     */
    @PropertyName("timeStamp")
    public String timestamp;
    @PropertyName("msgStatus")
    public String status = AppConstants.MSG_STATUS_SENT;
    @PropertyName("msgDelete")
    public String deletedBy;

    /**
     * Firestore's object mapping needs a public no-argument constructor.
     */
    public ChatMessage() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSocietyId() {
        return societyId;
    }

    public void setSocietyId(String societyId) {
        this.societyId = societyId;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @PropertyName("timeStamp")
    public String getTimestamp() {
        return timestamp;
    }

    @PropertyName("timeStamp")
    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * No setter under this name; the status changes through setRead or the public field.
     */
    @PropertyName("msgStatus")
    public String getStatus() {
        return status;
    }

    /** Marks the message seen (true) or only sent (false). */
    public void setRead(boolean read) {
        // setRead(true) stores MSG_STATUS_SEEN; setRead(false) puts it back to MSG_STATUS_SENT.
        this.status = read ? AppConstants.MSG_STATUS_SEEN : AppConstants.MSG_STATUS_SENT;
    }

    /**
     * Shares the "msgDelete" key with the field; there is no setter, so writes go through the
     * public field.
     */
    @PropertyName("msgDelete")
    public String getDeletedBy() {
        return deletedBy;
    }

}
