package co.lorbemex.android;

/**
 * Posted to a handler so that onSuccess runs on that handler's thread.
 */
public final class ResultNotifier implements Runnable {

    public final UseCase.ResponseCallback callback;
    public final UseCase.ResponseModel result;

    public ResultNotifier(UseCase.ResponseCallback callback, UseCase.ResponseModel result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public final void run() {
        callback.onSuccess(result);
    }
}
