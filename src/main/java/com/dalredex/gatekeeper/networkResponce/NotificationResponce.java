/*
 * Gson fills this class from a reply: the "notification" array becomes a list of Notification
 * entries, each holding id, title, description, time and image as strings exactly as sent. The
 * status and message fields come from CommenResponce.
 */
package com.dalredex.gatekeeper.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * getNotification: the notices sent to this guard.
 */
public class NotificationResponce extends CommenResponce {

    /**
     * Stays null when the reply has no "notification" key, and the getter returns this same list,
     * so callers must check for null before iterating.
     */
    @SerializedName("notification")
    @Expose
    private List<Notification> notification;

    public List<Notification> getNotification() {
        return notification;
    }

    /**
     * Serializable, so a single notice can travel as an Intent or Bundle extra.
     */
    public static class Notification implements Serializable {

        @SerializedName("guard_notification_id")
        @Expose
        private String guardNotificationId;
        @SerializedName("notification_title")
        @Expose
        private String notificationTitle;
        @SerializedName("notification_desc")
        @Expose
        private String notificationDesc;
        @SerializedName("notification_time")
        @Expose
        private String notificationTime;
        @SerializedName("notification_img")
        @Expose
        private String notificationImg;

        public String getGuardNotificationId() {
            return guardNotificationId;
        }

        public String getNotificationTitle() {
            return notificationTitle;
        }

        public String getNotificationDesc() {
            return notificationDesc;
        }

        public String getNotificationTime() {
            return notificationTime;
        }

        public String getNotificationImg() {
            return notificationImg;
        }
    }
}
