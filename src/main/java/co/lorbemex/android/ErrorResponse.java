/*
 * Serialized error body that exposes its "message" field through one getter.
 */
package co.lorbemex.android;

import co.lorbemex.android.commons.libs.uson.SerializedName;

public final class ErrorResponse {

    @SerializedName(value = "message")
    private String message;

    public ErrorResponse() {
    }

    public final String getMessage() {
        return this.message;
    }
}
