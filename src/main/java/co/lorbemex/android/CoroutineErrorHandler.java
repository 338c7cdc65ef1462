/*
 * Coroutine exception handler that only logs the failure's localized message at debug level;
 * nothing is rethrown.
 */
package co.lorbemex.android;

public final class CoroutineErrorHandler extends kotlin.coroutines.AbstractCoroutineContextElement implements kotlinx.coroutines.CoroutineExceptionHandler {

    public CoroutineErrorHandler(kotlinx.coroutines.CoroutineExceptionHandler.Key key) {
        super(key);
    }

    @Override
    public final void handleException(kotlin.coroutines.CoroutineContext context, Throwable throwable) {
        AppLogger.logDebug("Coroutine failed " + throwable.getLocalizedMessage());
    }
}
