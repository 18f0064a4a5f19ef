/*
 * Holds the parsed message list of one chat. Gson fills each Chat from the JSON key in its
 * @SerializedName, and status and message come from CommenResponce.
 */
package com.dalredex.gatekeeper.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * getPrvChat: the messages between the guard and one member.
 */
public class ChatResponce extends CommenResponce {

    @SerializedName("chat")
    @Expose
    private List<Chat> chat;

    public List<Chat> getChat() {
        return chat;
    }

    public static class Chat implements Serializable {

        @SerializedName("chat_id")
        @Expose
        private String chatId;
        @SerializedName("msg_data")
        @Expose
        private String msgData;
        @SerializedName("msg_date")
        @Expose
        private String msgDate;
        @SerializedName("msg_img")
        @Expose
        private String msgImg;
        @SerializedName("msg_status")
        @Expose
        private String msgStatus;
        @SerializedName("msg_type")
        @Expose
        private String msgType;
        /**
         * my_msg is a string, not a boolean, so telling the guard's own messages apart means
         * comparing its text.
         */
        @SerializedName("my_msg")
        @Expose
        private String myMsg;
        /**
         * The only field with no Gson annotations; it starts false and has no setter in this
         * class.
         */
        private boolean isUploading;

        public String getChatId() {
            return chatId;
        }

        public String getMsgData() {
            return msgData;
        }

        public String getMsgDate() {
            return msgDate;
        }

        public String getMsgImg() {
            return msgImg;
        }

        public String getMsgStatus() {
            return msgStatus;
        }

        /**
         * The only setter, so msgStatus is the one parsed value that can be changed after reading.
         */
        public void setMsgStatus(String msgStatus) {
            this.msgStatus = msgStatus;
        }

        public String getMsgType() {
            return msgType;
        }

        public String getMyMsg() {
            return myMsg;
        }

        public boolean isUploading() {
            return isUploading;
        }
    }
}
