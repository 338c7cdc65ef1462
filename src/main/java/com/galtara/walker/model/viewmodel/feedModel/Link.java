/*
 * Gson model of pagination links: first, last and self as strings, next and previous as untyped
 * objects.
 */
package com.galtara.walker.model.viewmodel.feedModel;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class Link {
    @SerializedName("first")
    public String first;
    @SerializedName("last")
    public String last;
    /**
     * Typed as Object, so Gson keeps whatever JSON form arrives: null, a string, a Double for a
     * number, or a map for a nested object.
     */
    @SerializedName("next")
    public Object next;
    @SerializedName("previous")
    public Object previous;
    @SerializedName("self")
    public String self;

    @NonNull
    @Override
    public String toString() {
        // next and previous print through their own toString, so a map appears in its map form.
        return "Link {" +
                "\n\tfirst='" + first + '\'' +
                "\n\tlast='" + last + '\'' +
                "\n\tnext='" + next + '\'' +
                "\n\tprevious='" + previous + '\'' +
                "\n\tself='" + self + '\'' +
                "\n}";
    }
}
