/*
 * Gson-mapped payout entry for a walk or bonus, with amount, tip, total and bonus as floats. Two
 * helpers decide whether a tip or bonus is worth showing.
 */
package com.galtara.walker.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class Payment {

    public static final String PAYMENT_TYPE_WALK = "walk";
    public static final String PAYMENT_TYPE_BONUS = "bonus";

    @SerializedName("dog_name")
    public String dogName;

    public Date date;
    public String owner;
    public String photo;
    public float amount;
    public String description;

    public float tip;
    public float total;

    @SerializedName("bonus_pay")
    public float bonus;
    public String type;

    @SerializedName("has_flash_sale_reduced_payout")
    public boolean hasFlashSaleReducedPayout;

    /**
     * Only a strictly positive bonus counts; 0 and negative values give false.
     */
    public boolean hasBonus() {
        return bonus > 0;
    }

    public boolean hasTip() {
        // Truncates before comparing, so a tip of 0.75 becomes 0 and reads as no tip, while -2.0
        // stays -2 and reads as a tip.
        return (int) tip != 0;
    }
}
