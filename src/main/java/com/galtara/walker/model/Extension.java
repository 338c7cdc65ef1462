/*
 * Describes one extension option parsed from JSON, with price, payout, discount and sort order
 * data. getLength turns the tag into minutes.
 */
package com.galtara.walker.model;

import com.google.gson.annotations.SerializedName;

public class Extension {
    /** Length 30 minutes. */
    public static final String TAG_30_MIN = "walk_extensions_30";
    /** Length 60 minutes. */
    public static final String TAG_60_MIN = "walk_extensions_60";

    @SerializedName("cohort")
    public Integer cohort;
    @SerializedName("id")
    public Integer id;
    @SerializedName("walk_type_id")
    public Integer walkTypeId;
    @SerializedName("payout")
    public Double payout;
    @SerializedName("price")
    public Double price;
    @SerializedName("before_price")
    public Integer beforePrice;
    @SerializedName("discount")
    public Double discount;
    @SerializedName("name")
    public String name;
    @SerializedName("description")
    public String description;
    @SerializedName("sort_order")
    public Integer sortOrder;
    @SerializedName("tag")
    public String tag;
    @SerializedName("is_active")
    public Integer isActive;

    /**
     * Exact, case-sensitive match: the 60 tag gives 60, the 30 tag gives 30, and any other tag,
     * e.g. "walk_extensions_45", gives 0.
     */
    public int getLength() {
        if (tag.equals(TAG_60_MIN)) {
            return 60;
        } else if (tag.equals(TAG_30_MIN)) {
            return 30;
        } else {
            return 0;
        }
    }
}
