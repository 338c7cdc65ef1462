/*
 * Gson model of one owner preference: a type name and id, text, a category name and id, a string
 * value and an order number. The Parceler annotation pairs it with OwnerPreferences$$Parcelable,
 * which reads and assigns these public fields directly, so they must stay public and non-final.
 */
package com.galtara.walker.model.viewmodel.feedModel;

import androidx.annotation.NonNull;
import androidx.room.Ignore;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class OwnerPreferences {
    @SerializedName("type_name")
    public String typeName;
    @SerializedName("type_id")
    public int typeId;
    @SerializedName("text")
    public String text;
    @SerializedName("category_name")
    public String categoryName;
    @SerializedName("value")
    public String value;
    @SerializedName("category_id")
    public int categoryId;
    @SerializedName("order")
    public int order;

    /**
     * Room's Ignore annotation tells Room to skip this method; the output lists fields
     * alphabetically rather than in declaration order.
     */
    @NonNull
    @Override
    @Ignore
    public String toString() {
        return "OwnerPreferences {" +
                "\n\tcategoryId='" + categoryId + '\'' +
                "\n\tcategoryName='" + categoryName + '\'' +
                "\n\torder='" + order + '\'' +
                "\n\ttext='" + text + '\'' +
                "\n\ttypeId='" + typeId + '\'' +
                "\n\ttypeName='" + typeName + '\'' +
                "\n\tvalue='" + value + '\'' +
                "\n}";
    }
}
