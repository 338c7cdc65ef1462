/*
 * Flat Gson model of an owner's account: name, address, region, payment, referral, lockbox and app
 * fields. Most values are boxed or String, so a key missing from the JSON leaves null.
 * Serializable lets an Owner be written with Java serialization. No serialVersionUID is declared,
 * so the JVM derives one from the class shape, and adding or removing a field changes it.
 */
package com.galtara.walker.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

// Owner Model Class
public class Owner implements Serializable {
    @SerializedName("dog_id")
    public Integer dogId;

    @SerializedName("first_name")
    public String firstName;

    @SerializedName("last_name")
    public String lastName;

    /**
     * A String here, while dogId and regionId are Integers, so ids from different sources need
     * converting before they are compared.
     */
    @SerializedName("id")
    public String id;

    @SerializedName("address")
    public String address;

    @SerializedName("apt")
    public String apt;

    @SerializedName("zipcode")
    public String zipcode;

    @SerializedName("state")
    public String state;

    @SerializedName("region_id")
    public Integer regionId;

    @SerializedName("last_schedule_approved")
    public String lastScheduleApproved;

    /**
     * Flag-like values are stored as Integer, and nothing here turns them into booleans; callers
     * compare the number and must handle null.
     */
    @SerializedName("has_approved_schedule")
    public Integer hasApprovedSchedule;

    @SerializedName("lockbox_notes")
    public String lockboxNotes;

    @SerializedName("stripe_customer_id")
    public String stripeCustomerId;

    @SerializedName("free_walk")
    public Integer freeWalk;

    @SerializedName("promo_code")
    public String promoCode;

    @SerializedName("promo_code_used")
    public String promoCodeUsed;

    @SerializedName("phone")
    public String phone;

    @SerializedName("email")
    public String email;

    @SerializedName("device_token")
    public String deviceToken;

    /**
     * Boxed Double, so missing coordinates stay null instead of 0.0; check before unboxing.
     */
    @SerializedName("longitude")
    public Double longitude;

    @SerializedName("latitude")
    public Double latitude;

    @SerializedName("token_expiry")
    public Integer tokenExpiry;

    /**
     * Declared Object, so Gson keeps whatever JSON type arrives: a number becomes a Double, text a
     * String, an object a map. Callers must check the runtime type.
     */
    @SerializedName("referred_by_owner_id")
    public Object referredByOwnerId;

    @SerializedName("notes")
    public String notes;

    @SerializedName("is_card_invalid")
    public Integer isCardInvalid;

    @SerializedName("total_referral")
    public Integer totalReferral;

    @SerializedName("appsflyer_id")
    public String appsflyerId;

    @SerializedName("adjust_id")
    public String adjustId;

    @SerializedName("ambassador_id")
    public Object ambassadorId;

    @SerializedName("app_version")
    public String appVersion;

    @SerializedName("is_test_owner")
    public Integer isTestOwner;

    @SerializedName("dog_count")
    public Integer dogCount;

    @SerializedName("gender_preference")
    public String genderPreference;

    @SerializedName("is_temp_password")
    public Integer isTempPassword;

    @SerializedName("preferred_walkers")
    public String preferredWalkers;

    @SerializedName("last_walk_completed")
    public String lastWalkCompleted;

    @SerializedName("walk_completed_count")
    public Integer walkCompletedCount;

    @SerializedName("lockbox_code")
    public String lockboxCode;

    /**
     * Object for the same reason as the other untyped fields; its runtime type depends on the JSON
     * value.
     */
    @SerializedName("lockbox_code_imported")
    public Object lockboxCodeImported;

    @SerializedName("is_lockbox_address_confirmed")
    public Integer isLockboxAddressConfirmed;

    /**
     * Milestone and lockbox timestamps are kept as raw strings without parsing.
     */
    @SerializedName("meet_and_greet_completed_at")
    public String meetAndGreetCompletedAt;

    @SerializedName("lockbox_status")
    public Integer lockboxStatus;

    @SerializedName("lockbox_address")
    public String lockboxAddress;

    @SerializedName("lockbox_delivered_at")
    public String lockboxDeliveredAt;

    @SerializedName("lockbox_requested_at")
    public String lockboxRequestedAt;

    @SerializedName("lockbox_sent_at")
    public String lockboxSentAt;

    @SerializedName("lockbox_cancelled_at")
    public String lockboxCancelledAt;
}
