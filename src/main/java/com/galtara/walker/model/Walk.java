/*
 * Models the JSON reply for one walk, read through Gson's @SerializedName mapping: Walk wraps a
 * success flag and a WalkData record holding schedule, address, access codes, dogs, owner and
 * service details. Three enums share the marker interface BaseServiceState and track the steps of
 * a walk, a sitting and a drop-in visit. Each enum pairs a step with a string resource and reduces
 * a step to a numeric walker status. Info carries the time, distance and duration of a service
 * with its own success flag.
 */
package com.galtara.walker.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.galtara.walker.R;
import com.galtara.walker.model.ability.Succeeds;
import com.galtara.walker.model.viewmodel.feedModel.Daycare;
import com.galtara.walker.util.OwnerAddressUtilKt;

import java.util.Date;
import java.util.List;

public class Walk implements Succeeds {

    @SerializedName("success")
    public Boolean success;
    @SerializedName("walk_data")
    public WalkData walkData;

    @Override
    public boolean isSuccess() {
        // success is a boxed Boolean that stays null when the key is absent from the JSON.
        // Comparing against Boolean.TRUE makes a missing or null flag count as failure instead of
        // throwing on unboxing.
        return Boolean.TRUE.equals(success);
    }

    /**
     * Access option codes, where each constant's value equals its ordinal, from 0 to 4.
     */
    public enum AccessOption {
        ACCESS_OPTION_KEY_IN_LOCKBOX(0),
        ACCESS_OPTION_HIDDEN_KEY(1),
        ACCESS_OPTION_KEY_WITH_DOORMAN(2),
        ACCESS_OPTION_SOMEONE_HOME(3),
        ACCESS_OPTION_GATE_CODE(4);

        final int value;

        AccessOption(int value) {
            this.value = value;
        }

        /**
         * Looks the option up by its position in values() rather than by scanning the value field;
         * because the two match, 2 gives ACCESS_OPTION_KEY_WITH_DOORMAN. An index outside 0..4,
         * such as -1 or 5, raises ArrayIndexOutOfBoundsException, which is caught, so the method
         * returns null and callers must handle null.
         */
        public static AccessOption fromValue(int value) {
            try {
                return values()[value];
            } catch (Exception e) {
                return null;
            }
        }
    }

    /**
     * Per-walk payload. The int flag fields (isRecurring, isCompleted, isAborted, isCancelled,
     * isConfirmed, isMeet, isStarted, isReportCardSubmitted, isEngaged) default to 0 when their
     * key is missing, while boxed fields and lists stay null.
     */
    public static class WalkData {
        public Boolean success;
        @SerializedName("walk_id")
        public String walkId;
        @SerializedName("schedule_id")
        public String scheduleId;
        @SerializedName("is_recurring")
        public int isRecurring;
        @SerializedName("start_time")
        public Date startTime;
        @SerializedName("walk_start")
        public Date startDate;
        @SerializedName("end_time")
        public Date endTime;
        @SerializedName("walk_end")
        public Date endDate;
        @SerializedName("is_completed")
        public int isCompleted;
        @SerializedName("address")
        public String address;
        @SerializedName("apt")
        public String apt;
        @SerializedName("city")
        public String city;
        @SerializedName("zipcode")
        public String zipcode;

        /**
         * Builds the display address from address, apt, state and zipcode through the shared
         * Kotlin helper; the city field is not among the arguments.
         */
        @NonNull
        public String getAddress() {
            return OwnerAddressUtilKt.getFormattedOwnerAddress(address, apt, state, zipcode);
        }

        @SerializedName("gate_code")
        public String gateCode;
        @SerializedName("lockbox_code")
        public String lockboxCode;
        @SerializedName("lockbox_info")
        public String lockboxInfo;
        @SerializedName("groom_before_pic")
        public String groomBeforePic;
        @SerializedName("groom_after_pic")
        public String groomAfterPic;
        @SerializedName("dog_name")
        public String dogName;
        @SerializedName("dog_notes")
        public String dogNotes;
        @SerializedName("dog_image_url")
        public String dogImageURL;
        @SerializedName("dog")
        @Deprecated // use dogList instead
        public Dog dog;
        @SerializedName("dogs")
        public List<Dog> dogList;
        @SerializedName("owner")
        public Owner owner;
        @SerializedName("owner_first_name")
        public String ownerFirstName;
        @SerializedName("owner_last_name")
        public String ownerLastName;
        @SerializedName("phone")
        public String phone;
        @SerializedName("walk_type")
        public WalkType walkType;
        @SerializedName("walk_type_id")
        public Integer walkTypeId;
        public Date date;
        @SerializedName("payout")
        public String payout;
        @SerializedName("is_aborted")
        public int isAborted;
        @SerializedName("is_cancelled")
        public int isCancelled;
        @SerializedName("is_confirmed")
        public int isConfirmed;
        @SerializedName("is_meet_and_greet")
        public int isMeet;
        @SerializedName("is_started")
        public int isStarted;
        /**
         * Typed as Object, so Gson keeps whatever JSON shape arrives as maps, lists, strings,
         * numbers or booleans, and callers must check its runtime type before use.
         */
        @SerializedName("grooming")
        public Object grooming;
        @SerializedName("is_report_card_submitted")
        public int isReportCardSubmitted;
        @Nullable
        @SerializedName("walk_started")
        public String walkStarted;
        @SerializedName("grooming_instructions")
        public String groomingInstructions;
        @SerializedName("note")
        public String note;
        @SerializedName("training")
        public com.galtara.walker.model.viewmodel.feedModel.Schedule.Training training;
        @SerializedName("nights")
        public int nights;
        @SerializedName("sitting")
        public Sitting sitting;
        @SerializedName("is_engaged")
        public int isEngaged;
        @SerializedName("daycare")
        public Daycare daycare;
        /**
         * Stays null when "addons_requested" is absent, so callers check before iterating.
         */
        @SerializedName("addons_requested")
        public List<Extension> addonsRequested = null;
        @SerializedName("is_multiwalk")
        public boolean isMultiwalk;
        @SerializedName("is_multiwalker")
        public boolean isMultiwalker;
        @SerializedName("days")
        public int days;
        @SerializedName("owner_id")
        public String ownerId;
        /**
         * Arrives as a JSON array of strings.
         */
        @SerializedName("key_mode")
        public String[] keyMode;
        @SerializedName("extended_length")
        public int extendedLength;
        @SerializedName("dog_count")
        public int dogCount;
        @SerializedName("state")
        public String state;
        @SerializedName("preferred_walk_distance")
        public Double preferredWalkDistance;
        @SerializedName("owner_preferences")
        public List<com.galtara.walker.model.viewmodel.feedModel.OwnerPreferences> ownerPreferences;
        @SerializedName("number_masking_enabled")
        public Boolean numberMaskingEnabled;
        @Nullable
        @SerializedName("in_app_chat_capable")
        public Boolean isAppChatCapble;
        @SerializedName("allowedCustomService")
        public String allowedCustomService;

        @SerializedName("addOnTags")
        public List<String> addOnTags;

        @SerializedName("use_legacy_contact_screen")
        public Boolean useLegacyContactScreen;

        /**
         * Null when the key is absent, as the annotation warns.
         */
        @Nullable
        @SerializedName("coverable_walks")
        public List<CoverableWalk> coverableWalks = null;

        /**
         * Separate from com.galtara.walker.model.WalkType. Here payout is a String, where that class
         * holds it as an int.
         */
        public static class WalkType {
            @SerializedName("length")
            public int length;
            @SerializedName("payout")
            public String payout;
            @SerializedName("name")
            public String name;
        }
    }

    /**
     * Steps of a walk, each tied to the string resource held in stringId.
     */
    public enum ServiceState implements BaseServiceState {
        ARRIVING(R.string.walk_arrived),
        NOTESSTART(R.string.walk_gotit),
        NOTES(R.string.walk_notes),
        ARRIVED(R.string.walk_gps),
        READY(R.string.walk_start),
        WALKING(R.string.walk_end),
        MEET(R.string.walk_meet);

        public int stringId;

        ServiceState(final int stringId) { this.stringId = stringId; }

        /**
         * NOTESSTART, READY and NOTES count as arrived. WALKING does not count here, unlike in the
         * sitting and drop-in enums, because getWalkerStatus reports a walk in progress separately
         * as 3.
         */
        public static boolean hasWalkerArrived(@NonNull final ServiceState step) {
            return step == NOTESSTART || step == READY || step == NOTES;
        }

        // 2 = arrived, 1 = on the way, 3 = walking, 0 = unknown
        public static int getWalkerStatus(@NonNull final ServiceState step) {
            // Arrival is checked first, so READY yields 2. ARRIVING gives 1 and WALKING gives 3,
            // while ARRIVED and MEET fall through to 0.
            if (hasWalkerArrived(step)) {
                return 2;
            } else if (step == ARRIVING) {
                return 1;
            } else if (step == ServiceState.WALKING) {
                return 3;
            }
            return 0;
        }
    }

    /**
     * Holds a success flag plus time, distance and serviceDurationSeconds; only the duration's
     * name fixes its unit.
     */
    public static class Info implements Succeeds {
        public boolean success;
        public long time;
        public double distance;
        public long serviceDurationSeconds;
        @Override
        public boolean isSuccess() {
            return success;
        }
    }

    /**
     * Marker with no methods that lets code hold a step from any of the three service-state enums
     * under one type.
     */
    public interface BaseServiceState {}

    /**
     * Same steps as ServiceState, but READY and WALKING use the sitting start and end strings.
     */
    public enum SittingServiceState implements BaseServiceState {
        ARRIVING(R.string.walk_arrived),
        NOTESSTART(R.string.walk_gotit),
        NOTES(R.string.walk_notes),
        ARRIVED(R.string.walk_gps),
        READY(R.string.sit_start),
        WALKING(R.string.sit_end),
        MEET(R.string.walk_meet);

        public int stringId;

        SittingServiceState(final int stringId) { this.stringId = stringId; }

        public static boolean hasWalkerArrived(@NonNull final SittingServiceState step) {
            // Unlike ServiceState, WALKING counts as arrived here, so a sitting in progress
            // reports status 2.
            return step == NOTESSTART || step == READY || step == WALKING || step == NOTES;
        }

        // 2 = arrived, 1 = on the way, 0 = unknown
        public static int getWalkerStatus(@NonNull final SittingServiceState step) {
            // Yields 2 for NOTESSTART, NOTES, READY and WALKING, 1 for ARRIVING, and 0 for ARRIVED
            // and MEET; there is no walking status 3 here.
            if (hasWalkerArrived(step)) {
                return 2;
            } else if (step == ARRIVING) {
                return 1;
            }
            return 0;
        }
    }

    /**
     * Drop-in steps, with no MEET constant; READY and WALKING use the drop-in start and end button
     * strings.
     */
    public enum DropInServiceState implements BaseServiceState {
        ARRIVING(R.string.walk_arrived),
        NOTESSTART(R.string.walk_gotit),
        NOTES(R.string.walk_notes),
        ARRIVED(R.string.walk_gps),
        READY(R.string.dropInMapStartButton),
        WALKING(R.string.dropInMapEndButton);

        public int stringId;

        DropInServiceState(final int stringId) { this.stringId = stringId; }

        public static boolean hasWalkerArrived(@NonNull final DropInServiceState step) {
            return step == NOTESSTART || step == READY || step == WALKING || step == NOTES;
        }

        // 2 = arrived, 1 = on the way, 0 = unknown
        public static int getWalkerStatus(@NonNull final DropInServiceState step) {
            // Returns 2 for NOTESSTART, NOTES, READY and WALKING, 1 for ARRIVING, and 0 only for
            // ARRIVED.
            if (hasWalkerArrived(step)) {
                return 2;
            } else if (step == ARRIVING) {
                return 1;
            }
            return 0;
        }
    }
}
