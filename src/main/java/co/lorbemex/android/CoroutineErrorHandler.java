package co.lorbemex.android;

public final class CoroutineErrorHandler extends vj.a_2 implements zm.k0 {

    public CoroutineErrorHandler(zm.k0.a_2 key) {
        super(key);
    }

    @Override
    public final void handleException(vj.g_2 context, Throwable throwable) {
        // Failures are only logged and never rethrown.
        AppLogger.logDebug("Coroutine failed " + throwable.getLocalizedMessage());
    }
}
