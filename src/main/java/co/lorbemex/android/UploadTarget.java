/*
 * Model for an upload destination: a URL plus a map of string fields, read from the JSON keys url
 * and fields.
 */
package co.lorbemex.android;

import co.lorbemex.android.commons.libs.uson.SerializedName;

import java.util.HashMap;

public final class UploadTarget {
    @SerializedName("url")
    private String url;

    @SerializedName("fields")
    private HashMap<String, String> fields;

    public String getUrl() {
        return url;
    }

    public HashMap<String, String> getFields() {
        return fields;
    }
}
