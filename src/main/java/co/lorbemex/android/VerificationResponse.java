/*
 * Response model binding the "verified" key to a private boolean with no accessor.
 */
package co.lorbemex.android;

import co.lorbemex.android.commons.libs.uson.SerializedName;

public final class VerificationResponse {
    @SerializedName("verified")
    private boolean verified;
}
