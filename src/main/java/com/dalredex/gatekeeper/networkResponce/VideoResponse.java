/*
 * Reads a JSON reply with a message, a status and an "allvideos" array, with Gson matching each
 * key to a field through @SerializedName. Each array element becomes one Allvideos entry, and
 * every value, including the id and upload date, is held as a String. Both classes implement
 * Serializable, so a parsed reply can pass through Java object serialization.
 */
package com.dalredex.gatekeeper.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class VideoResponse implements Serializable {

    /**
     * Has no initializer, so it stays null until a reply sets it: a missing "allvideos" key leaves
     * it null, while [] yields an empty list. The getter returns this same list rather than a
     * copy.
     */
    @Expose
    @SerializedName("allvideos")
    private List<Allvideos> allvideos;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("status")
    private String status;

    public List<Allvideos> getAllvideos() {
        return allvideos;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public void setAllvideos(List<Allvideos> allvideos) {
        this.allvideos = allvideos;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Not static, so each entry keeps a hidden reference to its enclosing VideoResponse. Java
     * serialization of a single entry therefore also writes that whole response, and creating one
     * in code needs an outer instance.
     */
    public class Allvideos implements Serializable {

        @Expose
        @SerializedName("language_id")
        private String languageId;
        /**
         * uploaded_date is kept as raw text and never parsed, so its format is whatever the reply
         * sends.
         */
        @Expose
        @SerializedName("uploaded_date")
        private String uploadedDate;
        @Expose
        @SerializedName("video_description")
        private String videoDescription;
        @Expose
        @SerializedName("video_file")
        private String videoFile;
        @Expose
        @SerializedName("video_id")
        private String videoId;
        @Expose
        @SerializedName("video_thumbnail")
        private String videoThumbnail;
        @Expose
        @SerializedName("video_title")
        private String videoTitle;

        public String getLanguageId() {
            return languageId;
        }

        public void setLanguageId(String languageId) {
            this.languageId = languageId;
        }

        public String getUploadedDate() {
            return uploadedDate;
        }

        public void setUploadedDate(String uploadedDate) {
            this.uploadedDate = uploadedDate;
        }

        public String getVideoDescription() {
            return videoDescription;
        }

        public void setVideoDescription(String videoDescription) {
            this.videoDescription = videoDescription;
        }

        public String getVideoFile() {
            return videoFile;
        }

        public void setVideoFile(String videoFile) {
            this.videoFile = videoFile;
        }

        public String getVideoId() {
            return videoId;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public String getVideoThumbnail() {
            return videoThumbnail;
        }

        public void setVideoThumbnail(String videoThumbnail) {
            this.videoThumbnail = videoThumbnail;
        }

        public String getVideoTitle() {
            return videoTitle;
        }

        public void setVideoTitle(String videoTitle) {
            this.videoTitle = videoTitle;
        }

    }
}
