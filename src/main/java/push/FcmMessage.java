/*
 * Holds one push message as plain fields filled through setters; the @SerializedName annotations
 * show it is meant to be written out by Gson, which reads the private fields directly, so no
 * getters are needed. The outer object carries the receiver's token and the nested Data payload,
 * and unannotated fields keep their Java names as JSON keys.
 */
package push;

import com.google.gson.annotations.SerializedName;

/** A push message as posted (as JSON) to the push service: the receiver's token and the data shown. */
public class FcmMessage {

    private String to;
    /**
     * Null until setData; Gson leaves null fields out by default, so an unset field is absent from
     * the JSON rather than sent as null.
     */
    private Data data;

    public void setTo(String to) {
        this.to = to;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /** What the receiving app reads from the push (see FirebaseDataReceiver). */
    public static class Data {
        private String title;
        private String body;
        private String image;
        /**
         * Written under the key jsonDataRecent; the Java name never reaches the JSON, and the same
         * renaming applies to the annotated fields below.
         */
        @SerializedName("jsonDataRecent")
        private String recentChat;
        @SerializedName("jsonDataMyUser")
        private String userData;
        private String messageType;
        @SerializedName("society_id")
        private String societyId;
        @SerializedName("click_action")
        private String clickAction;
        @SerializedName("menuClick")
        private String tag;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setRecentChat(String recentChat) {
            this.recentChat = recentChat;
        }

        public void setUserData(String userData) {
            this.userData = userData;
        }

        public void setMessageType(String messageType) {
            this.messageType = messageType;
        }

        public void setSocietyId(String societyId) {
            this.societyId = societyId;
        }

        public void setClickAction(String clickAction) {
            this.clickAction = clickAction;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }
    }
}
