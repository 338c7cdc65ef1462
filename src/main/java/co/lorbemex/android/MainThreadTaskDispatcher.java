/*
 * Runs use-case work on the given thread pool and delivers results and errors to callbacks on the
 * Android main thread, through a Handler bound to the main looper.
 */
package co.lorbemex.android;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.VisibleForTesting;

import java.util.concurrent.ThreadPoolExecutor;

public final class MainThreadTaskDispatcher implements TaskDispatcher {

    public final ThreadPoolExecutor executor;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public final <V extends UseCase.ResponseModel> void postError(UseCase.ResponseCallback<V> useCaseCallback) {
        this.mainHandler.post(useCaseCallback::onError);
    }

    @Override
    public final void postResult(UseCase.ResponseCallback useCaseCallback, UseCase.ResponseModel responseModel) {
        // The callback runs later on the main thread, not inside the worker thread that produced
        // the result.
        this.mainHandler.post(() -> useCaseCallback.onSuccess(responseModel));
    }

    @Override
    public final void execute(Runnable runnable) {
        this.executor.execute(runnable);
    }

    @VisibleForTesting
    public MainThreadTaskDispatcher(ThreadPoolExecutor executor) {
        this.executor = executor;
    }
}
