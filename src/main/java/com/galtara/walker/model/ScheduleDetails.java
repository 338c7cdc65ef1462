/*
 * Gson model for one schedule, with nested Owner and Dog types. Most fields take their JSON names
 * from @SerializedName; the rest, such as id, days and success, use the field name itself.
 * getStatus maps the numeric requestStatus onto the same strings as the status constants,
 * getLength and getType map walkTypeId to labels, and getDays rewrites day codes into short names.
 * validWalkDate checks a date against the dates list, and Dog carries @Parcel so the Parcelable
 * wrapper can pass it between components.
 */
package com.galtara.walker.model;

import com.google.gson.annotations.SerializedName;
import com.galtara.walker.model.viewmodel.feedModel.Daycare;
import com.galtara.walker.util.DateUtil;
import com.galtara.walker.util.StringUtil;

import java.util.Date;
import java.util.List;

import org.parceler.Parcel;

@Deprecated
public class ScheduleDetails {

    public static final String PENDING = "pending";
    public static final String APPROVED = "approved";
    public static final String REJECTED = "rejected";
    public static final String CANCELLED = "cancelled";
    public static final String UNKNOWN = "unknown";
    public static final String AVAILABLE = "available";

    String id;
    @SerializedName("walk_type_id")
    public int walkTypeId;
    public Dog dog;
    public Owner owner;
    @SerializedName("travel_distance")
    public TravelDistance travelDistance;
    @SerializedName("request_status")
    public int requestStatus;
    @SerializedName("schedule_status")
    public String scheduleStatus;

    @SerializedName("is_confirmed")
    public boolean isConfirmed;

    @SerializedName("start_time")
    public Date startTime;

    @SerializedName("end_time")
    public Date endTime;

    public boolean requestConfirmed;
    public boolean success;

    /**
     * Boxed types such as this one and the Double amounts stay null when the response leaves the
     * key out, while primitive fields fall back to false or 0.
     */
    @SerializedName("has_flash_sale_reduced_payout")
    public Boolean isFlashSale;

    @SerializedName("total_payout")
    public Double totalPayout;

    @SerializedName("total_price")
    public Double totalPrice;

    @SerializedName("is_featured")
    public boolean isFeatured;

    @SerializedName("featured_bonus")
    public Double featuredBonus;

    @SerializedName("schedule_id")
    public String schedule_id;

    @SerializedName("payout_per_walk")
    public Double payoutPerWalk;

    @SerializedName("on_demand")
    public boolean onDemand;

    @SerializedName("owner_preferences")
    public List<OwnerPreferences> ownerPreferences;

    @SerializedName("first_walk")
    public Date firstWalk;

    @SerializedName("distance")
    public double distance;

    public String[] days;

    @SerializedName("service_type")
    public int serviceType;

    @SerializedName("daycare")
    public Daycare daycare;

    @SerializedName("dates")
    public List<Date> dates;

    @SerializedName("should_show")
    public boolean shouldShow;

    @SerializedName("sitting")
    public Sitting sitting;

    @SerializedName("is_recurring")
    public boolean isRecurring;

    /**
     * Rewrites the array in place and returns that same array, with "0" as SUN through "6" as SAT;
     * for example, {"1","5"} becomes {"MON","FRI"}. Entries that match no case, including names
     * set by an earlier call, are left as they are, so a repeat call changes nothing further. days
     * must be non-null.
     */
    public String[] getDays() {
        if (days.length > 0) {
            for (int i = 0; i < days.length; i++) {
                switch (days[i]) {
                    case "1":
                        days[i] = "MON";
                        break;
                    case "2":
                        days[i] = "TUE";
                        break;
                    case "3":
                        days[i] = "WED";
                        break;
                    case "4":
                        days[i] = "THUR";
                        break;
                    case "5":
                        days[i] = "FRI";
                        break;
                    case "6":
                        days[i] = "SAT";
                        break;
                    case "0":
                        days[i] = "SUN";
                        break;
                }
            }
        }
        return days;
    }

    /**
     * Returns true as soon as any entry in dates falls on the same day as walkDate by
     * DateUtil.isSameDay, and false for an empty list; dates must be non-null.
     */
    public boolean validWalkDate(Date walkDate) {
        for (Date date : dates) {
            if (DateUtil.isSameDay(walkDate, date)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Maps walkTypeId to a duration label, or to a service name for sitting and boarding; for
     * example, 12 gives "20m" and any unlisted id gives an empty string.
     */
    public String getLength() {
        switch (walkTypeId) {
            case 1: // 30 minute walk
                return "30m";
            case 3: // 10 minute potty break
                return "10m";
            case 4: // 60 minute walk
                return "60m";
            case 11: // boarding
                return "Boarding";
            case 12: // 20 minute walk
                return "20m";
            case 10: // sitting
                return "Sitting";
            default:
                return "";
        }
    }

    /**
     * Uses the walkTypeId codes of getLength but yields service names, with an empty string for
     * any id not listed.
     */
    public String getType() {
        switch (walkTypeId) {
            case 1:
                return "Walk"; // 30 minute walk
            case 3:
                return "Potty Break";
            case 4:
                return "Deluxe Walk";
            case 10:
                return "Sitting";
            case 11:
                return "Boarding"; // boarding
            default:
                return "";
        }
    }



    /**
     * Maps requestStatus 0 to 5 onto the values of AVAILABLE, PENDING, APPROVED, REJECTED,
     * CANCELLED and UNKNOWN in that order, so 3 yields "rejected"; any other number yields an
     * empty string.
     */
    public String getStatus() {
        switch (requestStatus) {
            case 0:
                // available
                return "available";
            case 1:
                // pending
                return "pending";
            case 2:
                // approved
                return "approved";
            case 3:
                // declined
                return "rejected";
            case 4:
                // cancelled
                return "cancelled";
            case 5:
                // unknown
                return "unknown";
        }
        return "";
    }

    public static class Owner {

        String id;

        @SerializedName("first_name")
        public String firstName;

        @SerializedName("last_name")
        public String lastName;

        public String address;

        @SerializedName("preferred_walkers")
        public String preferred_walkers;

        public String apt;

        public String state;

        public String zipcode;

        public String longitude;

        public String latitude;

        /**
         * Joins address, apt, state and zipcode through StringUtil.opt, passing true for all but
         * the first part, then trims the whole result.
         */
        public String getAddress() {
            return (StringUtil.opt(address) + StringUtil.opt(apt, true) + StringUtil.opt(state, true) + StringUtil.opt(zipcode, true)).trim();
        }
    }

    /**
     * The fields are public because the Parcelable wrapper reads and writes them directly, so any
     * field added here must also be handled in both the wrapper's read and its write.
     */
    @Parcel
    public static class Dog {

        public String id;

        public String name;

        @SerializedName("image_url")
        public String picture;

        public String age;

        public String breed;

    }
}
