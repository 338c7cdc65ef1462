package co.lorbemex.android;

public interface UjetErrorListener {
    /**
     * @return true when the host handled the error
     */
    boolean onError(int errorCode);
}
