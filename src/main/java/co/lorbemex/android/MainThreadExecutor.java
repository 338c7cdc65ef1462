package co.lorbemex.android;

import android.os.Handler;
import android.os.Looper;

/**
 * On the main thread, callbacks run immediately and synchronously. From any other thread they are
 * posted and run later, so callers must not rely on their timing.
 */
public final class MainThreadExecutor implements TaskDispatcher {

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public final <V extends UseCase.ResponseModel> void postError(UseCase.ResponseCallback<V> callback) {
        // Make sure the callback runs on the main thread
        if (Looper.myLooper() == Looper.getMainLooper()) {
            callback.onError();
        } else {
            // Each call posts a new wrapper that holds the callback until the handler runs it.
            mainHandler.post(new ErrorNotifier(callback));
        }
    }

    @Override
    public final void postResult(UseCase.ResponseCallback callback, UseCase.ResponseModel result) {
        // Make sure the callback runs on the main thread
        if (Looper.myLooper() == Looper.getMainLooper()) {
            callback.onSuccess(result);
        } else {
            mainHandler.post(new ResultNotifier(callback, result));
        }
    }

    @Override
    public final void execute(Runnable runnable) {
        // Make sure the runnable runs on the main thread
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(new RunnableWrapper(runnable));
        }
    }


}
