package chatmodel;

import java.io.Serializable;

/** Whether a member of a recent chat is typing (entries of the chat's "typeData" array). */
public class TypingData implements Serializable {

    public String userChatId;
    public boolean typing;

    public TypingData() {
    }

    public TypingData(String userChatId, boolean typing) {
        this.userChatId = userChatId;
        this.typing = typing;
    }

    public String getUserChatId() {
        return userChatId;
    }

    public boolean isTyping() {
        return typing;
    }
}
