/*
 * Carries a list of SOS events. Gson fills the "sos_event" array into SosEvent objects alongside
 * the inherited CommenResponce members. SosEvent is a static nested class, so it can be created
 * without an outer instance, and it adds a selection flag that does not come from the annotated
 * server keys.
 */
package com.dalredex.gatekeeper.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Sos_Event_Response extends CommenResponce {
    @Expose
    @SerializedName("sos_event")
    private List<SosEvent> sosEvent = null;

    public List<SosEvent> getSosEvent() {
        return sosEvent;
    }

    public void setSosEvent(List<SosEvent> sosEvent) {
        this.sosEvent = sosEvent;
    }

    public static class SosEvent implements Serializable {

        public boolean isSelected = false;

        @Expose
        @SerializedName("event_name")
        private String eventName;
        @Expose
        @SerializedName("event_status")
        private String eventStatus;
        @Expose
        @SerializedName("event_type")
        private String eventType;
        /**
         * Kept as text; a JSON number such as 30 arrives as "30" and must be parsed before use as
         * a number.
         */
        @Expose
        @SerializedName("sos_duration")
        private String sosDuration;
        @Expose
        @SerializedName("sos_event_id")
        private String sosEventId;
        @Expose
        @SerializedName("sos_for")
        private String sosFor;
        @Expose
        @SerializedName("sos_image")
        private String sosImage;

        public String getEventName() {
            return eventName;
        }

        public String getEventStatus() {
            return eventStatus;
        }

        public String getEventType() {
            return eventType;
        }

        public String getSosDuration() {
            return sosDuration;
        }

        public String getSosEventId() {
            return sosEventId;
        }

        public String getSosFor() {
            return sosFor;
        }

        public String getSosImage() {
            return sosImage;
        }

        /**
         * Reads the same public field that setSelected writes; Java allows the method and the
         * field to share the name.
         */
        public boolean isSelected() {
            return isSelected;
        }

        public void setEventName(String eventName) {
            this.eventName = eventName;
        }

        public void setEventStatus(String eventStatus) {
            this.eventStatus = eventStatus;
        }

        public void setEventType(String eventType) {
            this.eventType = eventType;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public void setSosDuration(String sosDuration) {
            this.sosDuration = sosDuration;
        }

        public void setSosEventId(String sosEventId) {
            this.sosEventId = sosEventId;
        }

        public void setSosFor(String sosFor) {
            this.sosFor = sosFor;
        }

        public void setSosImage(String sosImage) {
            this.sosImage = sosImage;
        }
    }
}
