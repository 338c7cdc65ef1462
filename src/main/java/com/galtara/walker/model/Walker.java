/*
 * Holds a walker's profile and app settings in two forms. As loaded from JSON through Gson, each
 * @SerializedName gives the JSON key; as carried between Android components through Parceler,
 * @Parcel marks the class and its two nested types for parcel conversion. Fields are public and
 * are read or written directly, and update copies many of them from another Walker onto this one
 * so an existing instance can take fresh values in place.
 */
package com.galtara.walker.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.galtara.walker.model.pcp.agreement.Agreements;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

/**
 * Fields are parceled by Walker$$Parcelable in its own order, not in declaration order. Adding a
 * field or changing a field's type needs the matching write and read updated.
 */
@Parcel
public class Walker {
    public static final String WALKER_RATE_WALKER_TREATMENT = "walker_rate_walker_treatment";
    @SerializedName("id")
    public String id;
    @SerializedName("uuid")
    @Nullable
    public String uuid;
    @SerializedName("bio")
    public String bio;
    @SerializedName("phone")
    public String phone;
    @SerializedName("help_number_sms")
    public String helpNumberSms;
    @SerializedName("help_number_voice")
    public String helpNumberVoice;
    @SerializedName("email")
    public String email;
    @SerializedName("picture")
    public String picture;
    @SerializedName("cover_process_url")
    public String coverUrl;
    @SerializedName("recurring_cover_process_url")
    public String recurringCoverUrl;
    @SerializedName("first_name")
    public String firstName;
    @SerializedName("last_name")
    public String lastName;
    @SerializedName("latitude")
    public Double latitude;
    @SerializedName("longitude")
    public Double longitude;
    @SerializedName("address")
    public String address;
    @SerializedName("thumb")
    public String thumb;
    @SerializedName("video")
    public String video;
    @SerializedName("rating")
    public float rating;
    public String token;
    @SerializedName("created_at")
    public String createdAt;
    @SerializedName("updated_at")
    public String updatedAt;
    @SerializedName("notes")
    public String notes;
    @SerializedName("timezone")
    public String timezone;
    @SerializedName("is_bonus_pay")
    public Integer bonusPay;
    @SerializedName("device_token")
    public String deviceToken;
    @SerializedName("android_device_token")
    public String androidDeviceToken;
    /**
     * Starts as an empty list, so a Walker made with new Walker() has non-null rebooks until
     * something sets it; reading a parcel with a -1 size does set it to null.
     */
    @SerializedName("rebook_requests")
    public List<Integer> rebooks = new ArrayList<>();
    @SerializedName("should_hard_force_android")
    public Boolean shouldForceUpgrade;
    @SerializedName("success")
    public Boolean success;
    @SerializedName("walk_completed_count")
    public String walkCompletedCount;
    @SerializedName("last_walk_completed")
    public String lastWalkCompleted;
    @SerializedName("owner_referral_bonus")
    public Integer ownerReferralBonus;
    @SerializedName("promo_code_value")
    public Integer promoCodeValue;
    @SerializedName("is_deleted")
    public Integer isDeleted;
    @SerializedName("is_approved")
    public Integer isApproved;
    @SerializedName("edit_walk_requests")
    public List<Integer> editWalkRequests;
    @SerializedName("device")
    public String device;
    @SerializedName("os_version")
    public String osVersion;
    @SerializedName("app_version")
    public String appVersion;
    /**
     * Primitive, so it defaults to false when never set and cannot hold null, unlike the Boolean
     * fields beside it.
     */
    @SerializedName("is_walker_payable_payment_link_enabled")
    public boolean isWalkerPayablePaymentLinkEnabled;
    @SerializedName("is_express_walker")
    public Integer isExpressWalker;
    @SerializedName("is_flash_sale_feature_live")
    public Boolean isFlashSaleFeatureLive;
    @SerializedName("current_latitude")
    public Double currentLatitude;
    @SerializedName("current_longitude")
    public Double currentLongitude;
    @SerializedName("current_location_last_update")
    public Integer currentLocationLastUpdate;
    @SerializedName("os_notifs_enabled")
    public Integer osNotifsEnabled;
    @SerializedName("cohorts")
    public List<String> cohorts;
    @SerializedName("walker_score")
    public WalkerScore walkerScore;
    @SerializedName("is_pre_walk_contact_owner_button_enabled")
    public Boolean preWalkContactOwner;
    @SerializedName("gender")
    public String gender;
    @SerializedName("forced_app_version_android")
    public String forcedAppVersion;
    @SerializedName("show_call_cs_button")
    public Boolean showCallCsButton;
    @SerializedName("is_profile_incomplete")
    public Boolean isProfileIncomplete;
    @SerializedName("agreements")
    public Agreements pcpAgreements;
    @SerializedName("walker_to_walker_referral")
    public WalkerToWalkerReferral walkerToWalkerReferral;
    @SerializedName("feature_flags")
    public FeatureFlags featureFlags;


    /**
     * transient keeps this field out of Gson by default, and the parcel code writes no such field.
     * It is lost on both round trips and must be set again after either.
     */
    public transient NotificationSettings notificationSettings;

    /**
     * True only when bonusPay is exactly 1. A null value gives false without unboxing, and any
     * other number, such as 0 or 2, also gives false.
     */
    public boolean bonusEligble() {
        return bonusPay != null && bonusPay == 1;
    }

    @Nullable
    public String getUuid() {
        return uuid;
    }

    public void setUuid(@Nullable String uuid) {
        this.uuid = uuid;
    }

    /**
     * Copies fields from walker onto this instance; the argument must not be null. Lists and
     * nested objects are copied by reference, so afterwards both walkers share the same cohorts,
     * walkerScore, pcpAgreements and the rest. Fields not assigned here, among them token,
     * rebooks, editWalkRequests, appVersion and the current location fields, keep their current
     * values.
     */
    public void update(Walker walker) {
        this.id = walker.id;
        this.uuid = walker.uuid;
        this.bio = walker.bio;
        this.email = walker.email;
        this.firstName = walker.firstName;
        this.lastName = walker.lastName;
        this.latitude = walker.latitude;
        this.longitude = walker.longitude;
        this.phone = walker.phone;
        this.picture = walker.picture;
        this.thumb = walker.thumb;
        this.video = walker.video;
        this.address = walker.address;
        this.rating = walker.rating;
        this.coverUrl = walker.coverUrl;
        this.recurringCoverUrl = walker.recurringCoverUrl;
        this.helpNumberSms = walker.helpNumberSms;
        this.helpNumberVoice = walker.helpNumberVoice;
        this.deviceToken = walker.deviceToken;
        this.bonusPay = walker.bonusPay;
        this.helpNumberSms = walker.helpNumberSms;
        this.helpNumberVoice = walker.helpNumberVoice;
        this.notes = walker.notes;
        this.preWalkContactOwner = walker.preWalkContactOwner;
        this.promoCodeValue = walker.promoCodeValue;
        this.ownerReferralBonus = walker.ownerReferralBonus;
        this.walkerScore = walker.walkerScore;
        this.cohorts = walker.cohorts;
        this.forcedAppVersion = walker.forcedAppVersion;
        this.shouldForceUpgrade = walker.shouldForceUpgrade;
        this.showCallCsButton = walker.showCallCsButton;
        this.pcpAgreements = walker.pcpAgreements;
        this.walkerToWalkerReferral = walker.walkerToWalkerReferral;
        this.featureFlags = walker.featureFlags;
        this.isProfileIncomplete = walker.isProfileIncomplete;
    }

    /**
     * Parceled on its own by Walker$WalkerToWalkerReferral$$Parcelable; both values are strings as
     * received, including the bonus amount.
     */
    @Parcel
    public static class WalkerToWalkerReferral {
        @SerializedName("share_link")
        public String shareLink;
        @SerializedName("current_referral_bonus_amount")
        public String currentReferralBonusAmount;
    }

    /**
     * Holds feature switches as nullable Booleans, so a flag absent from the JSON stays null
     * rather than false.
     */
    @Parcel
    public static class FeatureFlags {
        @SerializedName("is_walker_to_walker_referral_enabled")
        public Boolean isWalkerToWalkerReferralEnabled;
    }
}
