/*
 * Gson model of the walker's pending requests. The top level carries booking, edit-walk and
 * rebooking lists, plus the same three lists inside a Data wrapper, so a reader may have to check
 * both places. The request types form a chain: EditWalkRequest extends RebookingRequest, which
 * extends Rebook. An edit request therefore carries every Rebook field plus dogs and viewed. All
 * nested types are non-static inner classes, so each instance is tied to an enclosing
 * RebookRequest.
 */
package com.galtara.walker.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.galtara.walker.model.ability.Succeeds;

import java.util.List;

public class RebookRequest implements Succeeds {

    /**
     * Nested copy of the three request lists; either this or the top-level lists may be filled,
     * and the unused side stays null.
     */
    @SerializedName(value = "data")
    public Data data;

    @SerializedName(value = "available_hours")
    public List<Integer> availableHours;

    @SerializedName(value = "booking_requests")
    public List<BookingRequest> bookingRequests;

    @SerializedName(value = "edit_walk_requests")
    public List<EditWalkRequest> editWalkRequests;

    @SerializedName(value = "rebook_request")
    public Rebook rebookRequest;

    @SerializedName(value = "rebooking_requests")
    public List<RebookingRequest> rebookingRequests;

    @SerializedName(value = "success")
    public Boolean success;

    @SerializedName(value = "error")
    public String error;

    /**
     * Primitive int, so an absent error_code reads as 0 rather than null.
     */
    @SerializedName(value = "error_code")
    public int errorCode;

    @Override
    public boolean isSuccess() {
        // Null-safe: a null or false success both give false.
        return Boolean.TRUE.equals(success);
    }

    /**
     * One rebook offer. Boxed status flags stay null when missing, so test them with
     * Boolean.TRUE.equals or a null check.
     */
    public class Rebook {
        @SerializedName(value = "id")
        public Integer id;

        @SerializedName(value = "accepted_by_walker")
        public Boolean acceptedByWalker;

        @SerializedName(value = "declined_by_walker")
        public Boolean declinedByWalker;

        @SerializedName(value = "cancelled_by_owner")
        public Boolean cancelledByOwner;

        @SerializedName(value = "is_expired")
        public Boolean isExpired;

        @SerializedName(value = "is_recurring")
        public Boolean isRecurring;

        @SerializedName(value = "owner_id")
        public Integer ownerId;

        @SerializedName(value = "walker")
        public Walker walker;

        @SerializedName(value = "owner")
        public Owner owner;

        @SerializedName(value = "dog")
        public Dog dog;

        @SerializedName(value = "walk_type_id")
        public Integer walkTypeId;

        @SerializedName(value = "status")
        public Integer status;

        @SerializedName(value = "date")
        public String date;

        @SerializedName(value = "start_windows")
        public List<StartWindow> startWindows;

        @SerializedName(value = "use_preferred")
        public Boolean usePreferred;

        @SerializedName(value = "use_best_available")
        public Boolean useBestAvailable;

        @SerializedName(value = "image_url")
        public String imageUrl;

        /**
         * Primitive double, so a missing distance reads as 0.0, unlike the boxed distance in
         * BookingRequest.
         */
        @SerializedName(value = "distance")
        public double distance;

        @SerializedName(value = "expires_at")
        public String expiresAt;

        @SerializedName(value = "start_time")
        public String startTime;

        /**
         * The Nullable annotations mark open-ended offers that may have no end time or end date.
         */
        @SerializedName(value = "end_time")
        @Nullable
        public String endTime;

        @SerializedName(value = "end_date")
        @Nullable
        public String endDate;

        /**
         * The schedule and lock-until values are untyped; Gson yields a map, list, string or
         * Double depending on the JSON.
         */
        @SerializedName(value = "schedule")
        public Object schedule;

        @SerializedName(value = "schedule_meta_days")
        public List<Integer> scheduleMetaDayList;

        @SerializedName(value = "schedule_creation_locked_until")
        public Object scheduleCreationLockedUntil;

        @SerializedName(value = "should_cancel")
        public Integer shouldCancel;

        @SerializedName(value = "job_verification_string")
        public String jobVerificationString;

        @SerializedName(value = "seconds_left_for_walker_response")
        public Integer secondsLeftForWalkerResponse;
    }

    /**
     * Adds duration to the Walk fields so a booking request's walk can carry its length.
     */
    public class RebookWalk extends Walk {
        @SerializedName(value = "duration")
        public Integer duration;
    }

    /**
     * Hour range for a possible start, with isIdeal marking the preferred window; every field is
     * boxed and may be null.
     */
    public class StartWindow {

        @SerializedName(value = "start_hour")
        public Integer startHour;

        @SerializedName(value = "end_hour")
        public Integer endHour;

        @SerializedName(value = "is_ideal")
        public Boolean isIdeal;

    }

    /**
     * Adds nothing to RebookingRequest; it exists so edit requests have their own list type.
     */
    public class EditWalkRequest extends RebookingRequest {
    }

    /**
     * A Rebook plus its dogs and a viewed flag; viewed is primitive, so missing means false.
     */
    public class RebookingRequest extends Rebook {

        @SerializedName(value = "dogs")
        public List<Dog> dogs;

        @SerializedName(value = "viewed")
        public boolean viewed;

    }

    public class Data {
        @SerializedName(value = "booking_requests")
        public List<BookingRequest> bookingRequests;

        @SerializedName(value = "edit_walk_requests")
        public List<EditWalkRequest> editWalkRequests;

        @SerializedName(value = "rebooking_requests")
        public List<RebookingRequest> rebookingRequests;

    }

    /**
     * Wraps a single BookingRequest with a message, for replies that return one request.
     */
    public class BookingRequestData{

        @SerializedName(value = "data")
        public BookingRequest data;

        @SerializedName(value = "message")
        public String message;

    }

    public class BookingRequest {

        @SerializedName(value = "id")
        public Integer id;

        /**
         * The explicit null initializers match the Java defaults, so an absent key leaves these
         * null.
         */
        @SerializedName(value = "dogs")
        public List<Dog> dogs = null;



        /**
         * The JSON key is the singular change, while the field name is plural.
         */
        @SerializedName(value = "change")
        public BookingRequestChange changes = null;

        @SerializedName(value = "walk")
        public RebookWalk walk;


        @SerializedName(value = "payout_in_cents")
        public Integer payoutInCents;

        @SerializedName(value = "viewed")
        public Boolean viewed;

        @SerializedName(value = "is_recurring")
        public Boolean isRecurring;

        @SerializedName(value = "bid_status")
        public Integer bidStatus;

        /**
         * Primitive int, so a missing owner_id becomes 0, unlike the boxed ownerId in Rebook.
         */
        @SerializedName(value = "owner_id")
        public int ownerId;

        @SerializedName(value = "walk_id")
        public Integer walkId;

        @SerializedName(value = "reporting_id")
        public Integer reportingId;

        @SerializedName(value = "walk_type_id")
        public Integer walkTypeId;

        @SerializedName(value = "use_fastest_available")
        public Boolean useFastestAvailable;

        @SerializedName(value = "use_preferred")
        public Boolean usePreferred;

        @SerializedName(value = "start_time")
        public String startTime;

        @SerializedName(value = "end_time")
        @Nullable
        public String endTime;

        @SerializedName(value = "end_date")
        @Nullable
        public String endDate;

        @SerializedName(value = "date")
        public String date;

        @SerializedName(value = "days")
        public List<Integer> days;

        @SerializedName(value = "start_windows")
        public List<StartWindow> startWindows;

        @SerializedName(value = "estimated_price")
        public Double estimatedPrice;

        @SerializedName(value = "distance")
        public Double distance;

        @SerializedName(value = "sitting_notes")
        public String sittingNotes;

        @SerializedName(value = "seconds_left_for_walker_response")
        public Integer secondsLeftForWalkerResponse;

        /**
         * These two keys are camelCase in the JSON, unlike the snake_case keys around them, so
         * renaming either field needs its annotation kept as is.
         */
        @SerializedName(value = "addOnTags")
        public List<String> addOnTags;

        @SerializedName(value = "scheduled_days")
        public List<String> scheduledDays;

        @SerializedName(value = "line_items")
        public List<PayoutLineItem> lineItems;

        @SerializedName(value = "allowedCustomService")
        public String allowedCustomService;

        @SerializedName(value = "owner_first_name")
        public String ownerFirstName;

        @SerializedName(value = "owner_last_name")
        public String ownerLastName;

        @SerializedName(value = "type")
        public String type;

        @SerializedName(value = "owner")
        public Owner owner;

        /**
         * Fully qualified because it refers to the view-model OwnerPreferences type, not the
         * OwnerPreferences class in this package.
         */
        @SerializedName(value = "owner_preferences")
        public List<com.galtara.walker.model.viewmodel.feedModel.OwnerPreferences> ownerPreferences;
    }
}
