/*
 * Holds an auth token plus a log proxy URL and token, mapped from snake_case JSON keys by the uson
 * serializer and exposed through getters only.
 */
package co.lorbemex.android;

import co.lorbemex.android.commons.libs.uson.SerializedName;

@SuppressWarnings("WeakerAccess")
public final class ProxyConfig {
    @SerializedName("auth_token")
    private String authToken;

    @SerializedName("log_proxy_auth_token")
    private String logProxyAuthToken;

    @SerializedName("log_proxy_url")
    private String logProxyUrl;

    public String getAuthToken() {
        return authToken;
    }

    public String getLogProxyAuthToken() {
        return logProxyAuthToken;
    }

    public String getLogProxyUrl() {
        return logProxyUrl;
    }
}
