/*
 * Runnable that calls onError on its stored callback, so that an error report can be posted to a
 * Handler.
 */
package co.lorbemex.android;

public final class ErrorNotifier implements Runnable {

    public final UseCase.ResponseCallback callback;

    public ErrorNotifier(UseCase.ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        callback.onError();
    }
}
