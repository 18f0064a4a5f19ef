/*
 * Holds the parsed list of events, each with an id, a title and an image address that Gson fills
 * from its @SerializedName keys, plus a clicked mark.
 */
package com.dalredex.gatekeeper.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * getEventList: the society's events a pass can be scanned for.
 */
public class EventListResponce extends CommenResponce {

    @SerializedName("event_list")
    @Expose
    private List<EventList> event_list;

    /**
     * Returns null when event_list is missing.
     */
    public List<EventList> getEvent_list() {
        return event_list;
    }

    public static class EventList implements Serializable {

        @SerializedName("event_id")
        @Expose
        private String eventId;
        @SerializedName("event_title")
        @Expose
        private String eventTitle;
        @SerializedName("event_image")
        @Expose
        private String eventImage;
        /**
         * Carries no Gson annotation; it starts false and is changed here only through setClicked.
         */
        private boolean isClicked;

        public String getEventId() {
            return eventId;
        }

        public String getEventTitle() {
            return eventTitle;
        }

        public String getEventImage() {
            return eventImage;
        }

        public boolean isClicked() {
            return isClicked;
        }

        public void setClicked(boolean isClicked) {
            this.isClicked = isClicked;
        }
    }
}
