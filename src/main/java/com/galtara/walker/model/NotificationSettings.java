/*
 * Mirrors a notification-settings response as nested Gson types. The top level carries a success
 * flag and a Data wrapper. Its Settings object holds the on/off switches, radius, pause value and
 * a per-weekday availability block. Callers reach the values through data.settings, and any level
 * can be null when the JSON leaves it out.
 */
package com.galtara.walker.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NotificationSettings {


    @SerializedName("success")
    public Boolean success;
    /**
     * With no annotation, Gson matches this field by its own name, data.
     */
    public Data data;

    /**
     * Holds only the settings object; being static, it can be built without a NotificationSettings
     * around it.
     */
    public static class Data {
        @SerializedName("settings")
        public Settings settings;

        /**
         * Static as well, so a Settings can be created on its own; the boxed fields stay null for
         * absent keys.
         */
        public static class Settings {


            @SerializedName("id")
            public Integer id;

            @SerializedName("walker_id")
            public Integer walkerId;

            @SerializedName("enabled")
            public Boolean enabled;


            /**
             * Boxed Integer, so an absent or null value stays null rather than becoming 0; compare
             * with null before unboxing.
             */
            @SerializedName("disabled_until")
            public Integer disabledUntil;

            @SerializedName("radius")
            public Integer radius;

            @SerializedName("notify_live")
            public Boolean notifyLive;

            @SerializedName("notify_on_demand")
            public Boolean notifyOnDemand;

            @SerializedName("notify_future")
            public Boolean notifyFuture;

            @SerializedName("notify_consecutive")
            public Boolean notifyConsecutive;

            @SerializedName("notify_recurring")
            public Boolean notifyRecurring;

            @SerializedName("notify_same_day")
            public Boolean notifySameDay;

            @SerializedName("notify_flash_sale")
            public Boolean notifyFlashSale;

            @SerializedName("notify_static")
            public Boolean notifyStatic;

            @SerializedName("notify_outside_availability")
            public Boolean notifyOutsideAvailability;

            /**
             * Unlike the Boolean switches above, these three are primitives, so a missing key
             * reads as false rather than null.
             */
            @SerializedName("notify_push_notifications")
            public boolean notifyPushNotification;

            @SerializedName("notify_text_notifications")
            public boolean notifyTextNotification;

            @SerializedName("inactive_too_long_for_notifications")
            public boolean inactiveForTooLong;

            /**
             * Both timestamps are kept as raw strings, while disabledUntil above is numeric, so
             * the two kinds need different parsing.
             */
            @SerializedName("updated_at")
            public String updatedAt;

            @SerializedName("created_at")
            public String createdAt;

            @SerializedName("availability")
            public WalkerAvailability availability;

            /**
             * Each weekday pairs a primitive enabled flag, which is false when missing, with a
             * list of strings that stays null when missing. It is a non-static inner class, so it
             * is tied to an enclosing Settings.
             */
            public class WalkerAvailability {
                @SerializedName("notify_sunday_enabled")
                public boolean notifySundayEnabled;
                @SerializedName("notify_sunday")
                public ArrayList<String> notifySunday;

                @SerializedName("notify_saturday_enabled")
                public boolean notifySaturdayEnabled;
                @SerializedName("notify_saturday")
                public ArrayList<String> notifySaturday;

                @SerializedName("notify_monday_enabled")
                public boolean notifyMondayEnabled;
                @SerializedName("notify_monday")
                public ArrayList<String> notifyMonday;

                @SerializedName("notify_tuesday_enabled")
                public boolean notifyTuesdayEnabled;
                @SerializedName("notify_tuesday")
                public ArrayList<String> notifyTuesday;

                @SerializedName("notify_wednesday_enabled")
                public boolean notifyWednesdayEnabled;
                @SerializedName("notify_wednesday")
                public ArrayList<String> notifyWednesday;
                @SerializedName("notify_thursday_enabled")
                public boolean notifyThursdayEnabled;
                @SerializedName("notify_thursday")
                public ArrayList<String> notifyThursday;

                @SerializedName("notify_friday_enabled")
                public boolean notifyFridayEnabled;
                @SerializedName("notify_friday")
                public ArrayList<String> notifyFriday;

            }

        }
    }
}
