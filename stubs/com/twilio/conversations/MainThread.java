// Part of the Twilio Conversations stand-in: delivers callbacks on the main thread, as the SDK does.
package com.twilio.conversations;

import android.os.Handler;
import android.os.Looper;

final class MainThread {
    private static Handler handler;

    private MainThread() {
    }

    static synchronized void post(Runnable runnable) {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.post(runnable);
    }
}
