/*
 * Response listing extension options together with success, error text and code, and an
 * is_extensible flag; isSuccess returns the primitive success flag.
 */
package com.galtara.walker.model;

import com.google.gson.annotations.SerializedName;
import com.galtara.walker.model.ability.Succeeds;

import java.util.List;

public class Extensions implements Succeeds {

    public boolean success;
    public String error;
    @SerializedName("error_code")
    public String errorCode;
    @SerializedName("is_extensible")
    public Boolean isExtensible;
    /**
     * Stays null when the response leaves the list out, so callers must check before iterating.
     */
    @SerializedName("extensions")
    public List<Extension> extensions = null;

    @Override
    public boolean isSuccess() {
        return success;
    }
}
