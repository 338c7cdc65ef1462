/*
 * Carries an identity and a token, mapped to the serialized keys "identity" and "token", and
 * exposes them only through getters.
 */
package co.lorbemex.android;

import co.lorbemex.android.commons.libs.uson.SerializedName;

public final class AuthCredentials {

    @SerializedName("identity")
    private String identity;
    @SerializedName("token")
    private String token;

    public String getIdentity() {
        return identity;
    }

    public String getToken() {
        return token;
    }

}
