package co.lorbemex.android;

public interface ResultCallback3 {

    /**
     * Reports a boolean outcome tagged with the RequestType it belongs to.
     */
    void onResult(RequestType type, boolean result);

}
