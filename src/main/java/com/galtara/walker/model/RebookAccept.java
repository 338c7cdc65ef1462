/*
 * Reply to accepting a rebook request: a success flag, an error text and code, and the resulting
 * Rebook with its auto-approval flag.
 */
package com.galtara.walker.model;

import com.google.gson.annotations.SerializedName;
import com.galtara.walker.model.ability.Succeeds;

public class RebookAccept implements Succeeds {

    @SerializedName("success")
    public Boolean success;

    @SerializedName("error")
    public String error;

    @SerializedName("rebook_request")
    public RebookRequest.Rebook rebookRequest;

    @SerializedName("auto_approved")
    public Boolean autoApproved;

    @SerializedName("error_code")
    public int errorCode;

    @Override
    public boolean isSuccess() {
        // A missing success field counts as failure instead of throwing on unboxing a null
        // Boolean.
        return success != null && success;
    }

}
