/*
 * Holds the executors the app hands work to: a three-thread pool for background work, and an
 * executor that posts each task to the main thread's Handler.
 */
package co.lorbemex.android;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ExecutorHolder {

    public static ExecutorHolder instance;

    public final ExecutorService ioExecutor;

    public final MainThreadHandlerExecutor mainExecutor;

    public ExecutorHolder() {
        final Executor netExecutor = Executors.newSingleThreadExecutor();
        // At most three tasks run at once; any further tasks wait in the pool's queue.
        ioExecutor = Executors.newFixedThreadPool(3);
        mainExecutor = new MainThreadHandlerExecutor();
    }

    public static final class MainThreadHandlerExecutor implements Executor {

        public final Handler mainHandler = new Handler(Looper.getMainLooper());

        public MainThreadHandlerExecutor() {
            // no op
        }

        @Override
        public final void execute(@NonNull Runnable command) {
            // Always posts, even when called on the main thread, so the task runs on a later turn
            // of the loop rather than inline.
            mainHandler.post(command);
        }
    }
}
