package com.galtara.walker.model;

import com.google.gson.annotations.SerializedName;
import com.galtara.walker.model.ability.Succeeds;

public class RebookDecline implements Succeeds {

    @SerializedName("success")
    public Boolean success;

    @SerializedName("error")
    public String error;

    /**
     * Primitive, so an absent error_code and an explicit 0 look alike.
     */
    @SerializedName("error_code")
    public int errorCode;

    @Override
    public boolean isSuccess() {
        return Boolean.TRUE.equals(success);
    }
}
