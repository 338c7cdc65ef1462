/*
 * Request body that always sends verified as true, together with the smart action id passed in.
 */
package co.lorbemex.android;

import co.lorbemex.android.commons.libs.uson.SerializedName;

public final class VerificationRequest {

    @SerializedName("verified")
    private boolean verified = true;

    @SerializedName("smart_action_id")
    private Integer smartActionId;

    public VerificationRequest(Integer smartActionId) {
        this.smartActionId = smartActionId;
    }
}
