/*
 * Report-card guidelines response: the guideline strings plus a flag that says whether to show
 * them.
 */
package com.galtara.walker.model;

import com.google.gson.annotations.SerializedName;
import com.galtara.walker.model.ability.Succeeds;

import java.util.ArrayList;

public class ReportCardGuidelines implements Succeeds {

    public boolean success;

    public ArrayList<String> guidelines;

    @SerializedName("should_show")
    public boolean shouldShow = true;

    @Override
    public boolean isSuccess() {
        return success;
    }
}
