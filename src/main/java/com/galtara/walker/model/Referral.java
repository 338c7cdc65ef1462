/*
 * Gson model of referral codes and the walker's referral link. isSuccess reads a primitive success
 * flag, so a response without that key counts as a failure.
 */
package com.galtara.walker.model;

import com.google.gson.annotations.SerializedName;
import com.galtara.walker.model.ability.Succeeds;

import java.util.List;

public class Referral implements Succeeds {

    public boolean success;

    /**
     * List of code records; it stays null when the key is absent, so check before iterating.
     */
    @SerializedName("data")
    public List<Data> data;

    @SerializedName("referral_link")
    public String referralLink;

    @Override
    public boolean isSuccess() {
        return success;
    }

    /**
     * Every scalar here, including counts, limits and yes/no values, is kept as a String. Any
     * numeric comparison, such as useCount against useLimit, needs parsing first and must handle
     * null or non-numeric text.
     */
    public class Data {
        @SerializedName("id")
        public String id;

        @SerializedName("description")
        public String description;

        @SerializedName("credit_value")
        public String creditValue;

        @SerializedName("code")
        public String code;

        @SerializedName("use_count")
        public String useCount;

        @SerializedName("use_limit")
        public String useLimit;

        @SerializedName("is_inactive")
        public String isInactive;

        @SerializedName("ambassador_id")
        public String ambassadorId;

        @SerializedName("is_discount_plan")
        public String isDiscountPlan;

        @SerializedName("expires_at")
        public String expiresAt;

        @SerializedName("is_only_new_owner")
        public String isOnlyNewOwner;

        /**
         * Object, so its runtime type follows the JSON: a Double for a number, a String for text.
         */
        @SerializedName("owner_id")
        public Object ownerId;

        @SerializedName("created_at")
        public String createdAt;

        @SerializedName("updated_at")
        public String updatedAt;
    }
}
