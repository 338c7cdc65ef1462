/*
 * Full walk type definition from the server: names for several displays, length, prices and
 * payouts, ordering keys, surge and per-dog pricing, cancel terms, discount and service fee. All
 * fields are private with no accessors here, so Gson fills them by reflection and nothing in this
 * class reads them. Here payout is an int, while Walk.WalkData.WalkType holds it as a String.
 */
package com.galtara.walker.model;

import com.google.gson.annotations.SerializedName;

public class WalkType {

    @SerializedName("walk_type_id")
    private int walkTypeId;

    @SerializedName("name")
    private String name;

    @SerializedName("name_short")
    private String nameShort;

    @SerializedName("name_slider")
    private String nameSlider;

    @SerializedName("length")
    private int length;

    @SerializedName("price")
    private int price;

    @SerializedName("min_price")
    private int minPrice;

    @SerializedName("payout")
    private int payout;

    @SerializedName("type")
    private String type;

    @SerializedName("caregiver_term")
    private String caregiverTerm;

    @SerializedName("category")
    private String category;

    @SerializedName("description")
    private String description;

    @SerializedName("description_short")
    private String descriptionShort;

    @SerializedName("pricing_order")
    private int pricingOrder;

    @SerializedName("sort_order")
    private int sortOrder;

    @SerializedName("slider_bar_order")
    private int sliderBarOrder;

    /**
     * Numeric flag stored as an int, which is 0 when the key is missing.
     */
    @SerializedName("is_surgeable")
    private int isSurgeable;

    @SerializedName("additional_dog_price")
    private int additionalDogPrice;

    @SerializedName("additional_dog_payout")
    private int additionalDogPayout;

    @SerializedName("price_per_dog")
    private int pricePerDog;

    @SerializedName("cancel_price")
    private int cancelPrice;

    @SerializedName("cancel_payout")
    private int cancelPayout;

    @SerializedName("recurring_discount")
    private int recurringDiscount;

    @SerializedName("uses_mitm_numbers")
    private int usesMitmNumbers;

    @SerializedName("service_fee")
    private int serviceFee;

    @SerializedName("minutes")
    private int minutes;
}
