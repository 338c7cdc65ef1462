/*
 * Gson model of a request description holding a URL, a method string and a nested Params; toString
 * prints method, params then url, with params in its multi-line form.
 */
package com.galtara.walker.model.viewmodel.feedModel;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class RequestSchedule {

    @SerializedName("url")
    public String url;
    @SerializedName("method")
    public String method;
    @SerializedName("params")
    public Params params;

    @NonNull
    @Override
    public String toString() {
        return "RequestSchedule{" +
                "\n\tmethod='" + method + '\'' +
                "\n\tparams='" + params + '\'' +
                "\n\turl='" + url + '\'' +
                "\n}";
    }
}
