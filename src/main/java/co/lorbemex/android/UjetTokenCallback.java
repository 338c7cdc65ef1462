package co.lorbemex.android;

/**
 * Answer of the host to a sign request: the signed token, or an error.
 */
public interface UjetTokenCallback {
    void onToken(String token);

    void onError();
}
