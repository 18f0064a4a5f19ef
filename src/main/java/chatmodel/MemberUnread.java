/*
 * Firestore and Serializable holder of a member's chat id and unread count. The count is kept as
 * text, so callers parse it before doing arithmetic.
 */
package chatmodel;

import com.google.firebase.firestore.PropertyName;

import java.io.Serializable;

/** One member's count of unread messages in a recent chat (as text, e.g. "3"). */
public class MemberUnread implements Serializable {

    public String userChatId;
    public String unreadCount;

    /**
     * Firestore's object mapping needs this no-argument constructor.
     */
    public MemberUnread() {
    }

    public MemberUnread(String userChatId, String unreadCount) {
        this.userChatId = userChatId;
        this.unreadCount = unreadCount;
    }

    public String getUserChatId() {
        return userChatId;
    }

    public void setUnreadCount(String unreadCount) {
        this.unreadCount = unreadCount;
    }

    /**
     * Without the annotation this getter would map to a separate "count" key.
     */
    @PropertyName("unreadCount")
    public String getCount() {
        return unreadCount;
    }
}
