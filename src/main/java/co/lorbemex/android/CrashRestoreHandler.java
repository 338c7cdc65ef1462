/*
 * Intercepts uncaught exceptions and, when a frame of the exception or of its direct cause lies in
 * this package, tries to bring the app back instead of crashing. A first crash is recorded in
 * preferences, and the restore activity is launched in a mode chosen by whichever communication
 * service is running. The same crash again within 15 minutes clears the record and launches the
 * restore activity in an error mode. In both cases the process is then killed, and if any step
 * throws, the exception goes to the previous handler.
 */
package co.lorbemex.android;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.lorbemex.android.activity.UjetRestoreActivity;
import co.lorbemex.android.service.UjetCallService;
import co.lorbemex.android.service.UjetChatService;
import co.lorbemex.android.service.UjetInAppIvrCallService;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.LogInstrumentation;

/**
 * Handles uncaught crashes whose trace, or whose direct cause's trace, has a co.lorbemex.android.
 * frame. All other crashes go to the default handler.
 */
@Instrumented
public final class CrashRestoreHandler implements Thread.UncaughtExceptionHandler {
    /**
     * Handler that was installed before this one. It may be null, and then crashes outside the
     * package are not passed anywhere.
     */
    public final Thread.UncaughtExceptionHandler defaultHandler;
    public final Context context;
    /**
     * Holds one crash record: the time, the exception class, the message, and the top frame's
     * line, class, file and method.
     */
    public final SharedPreferences prefs;

    /**
     * Crash records are kept in the private preferences file co.lorbemex.android.crash.
     */
    public CrashRestoreHandler(@NonNull Context context,
                               @Nullable Thread.UncaughtExceptionHandler defaultHandler) {
        this.context = context;
        this.defaultHandler = defaultHandler;
        this.prefs = context.getSharedPreferences("co.lorbemex.android.crash", Context.MODE_PRIVATE);
    }

    @Override
    public final void uncaughtException(Thread t, Throwable e) {
        boolean isUjetException = false;

        //
        // Checks if crash comes from UJET
        //
        if (e != null && e.getStackTrace() != null) {
            for (StackTraceElement element : e.getStackTrace()) {
                if (element.getClassName().startsWith("co.lorbemex.android.")) {
                    isUjetException = true;
                    break;
                }
            }
        }
        // The cause is checked only when the top-level trace had no matching frame, so an
        // exception thrown elsewhere but caused by package code still counts.
        if (!isUjetException && e != null && e.getCause() != null && e.getCause().getStackTrace() != null) {
            for (StackTraceElement element : e.getCause().getStackTrace()) {
                if (element.getClassName().startsWith("co.lorbemex.android.")) {
                    isUjetException = true;
                    break;
                }
            }
        }

        //
        // Now, we know it's not from the UJET
        // Let's hand it over to next UncaughtExceptionHandler
        //
        if (!isUjetException) {
            if (defaultHandler != null) {
                defaultHandler.uncaughtException(t, e);
            }
            return;
        }

        try {
            if (isSameAsLastCrash(e)) {
                // Clearing the record makes a third identical crash count as new again, so the
                // restore is retried rather than the error screen being repeated.
                if (prefs.edit().clear().commit()) {
                    LogInstrumentation.d("UJET", "Cleared last exception");
                }

                //
                // Same crash occurred again, finish with the error screen
                //
                if (isInCommService(e)) {
                    // Mode 5 is used when a call, chat or in-app IVR service class appears in the
                    // trace; the else branch uses mode 4.
                    LogInstrumentation.d("UJET", "Same exception occurred in service");
                    UjetRestoreActivity.startRestore(
                            this.context, "UNCAUGHT EXCEPTION 2", e, 5);
                } else {
                    LogInstrumentation.d("UJET", "Same exception occurred");
                    UjetRestoreActivity.startRestore(
                            this.context, "UNCAUGHT EXCEPTION 2", e, 4);
                }
            } else {
                //
                // Let's try to restore the screen
                //
                LogInstrumentation.d("UJET", "Begin to restore last activity");
                // The record is saved before the restore so that a repeat of this crash after the
                // restart is recognised by isSameAsLastCrash.
                saveLastCrash(e);
                restoreScreen(e);
            }

            // Killing the process ends the crashed state; System.exit runs only if killProcess
            // returns.
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(10);
        } catch (Exception ex) {
            // Any failure while recording or restoring falls back to the previous handler with the
            // original exception.
            if (defaultHandler != null) {
                defaultHandler.uncaughtException(t, e);
            }
        }
    }

    public final boolean isSameAsLastCrash(Throwable e) {
        // With no record the stored time is 0, so the difference is far above 900000 ms and the
        // crash counts as new. A record from 10 minutes ago gives 600000 ms and goes on to the
        // field checks.
        long time = prefs.getLong("time", 0L);

        // Not the same crash if the last one is older than 15 minutes
        if (System.currentTimeMillis() - time > 15 * 60 * 1000) {
            return false;
        }

        String cls = prefs.getString("cls", null);
        String msg = prefs.getString("msg", null);

        int stLine = prefs.getInt("st_line", 0);
        String stCls = prefs.getString("st_cls", null);
        String stFile = prefs.getString("st_file", null);
        String stMet = prefs.getString("st_method", null);

        // A null message never matches, and only the top frame is compared, so the same exception
        // class thrown from another line counts as a different crash.
        return e.getClass().getName().equals(cls)
                && (e.getMessage() != null && e.getMessage().equals(msg))
                && e.getStackTrace() != null
                && e.getStackTrace().length > 0
                && e.getStackTrace()[0].getLineNumber() == stLine
                && e.getStackTrace()[0].getClassName().equals(stCls)
                && e.getStackTrace()[0].getFileName().equals(stFile)
                && e.getStackTrace()[0].getMethodName().equals(stMet);
    }

    public final void saveLastCrash(Throwable e) {
        String cls = e.getClass().getName();
        String msg = e.getMessage();

        // An empty top-level trace throws on index 0, and the caller's catch then hands the crash
        // to the previous handler.
        StackTraceElement stackTraceElement = e.getStackTrace()[0];
        // commit writes synchronously, so the record is stored before the process is killed.
        if (prefs.edit()
                .putLong("time", System.currentTimeMillis())
                .putString("cls", cls)
                .putString("msg", msg)
                .putInt("st_line", stackTraceElement.getLineNumber())
                .putString("st_cls", stackTraceElement.getClassName())
                .putString("st_file", stackTraceElement.getFileName())
                .putString("st_method", stackTraceElement.getMethodName())
                .commit()) {
            LogInstrumentation.d("UJET", "Saved last exception");
        }
    }

    /**
     * Uses an exact class-name match against the three communication services, first over the
     * trace and then over the direct cause's trace.
     */
    public static boolean isInCommService(Throwable e) {
        if (e != null && e.getStackTrace() != null) {
            for (StackTraceElement stackTraceElement : e.getStackTrace()) {
                if (stackTraceElement.getClassName().equals(UjetCallService.class.getName())) {
                    return true;
                } else if (stackTraceElement.getClassName().equals(UjetChatService.class.getName())) {
                    return true;
                } else if (stackTraceElement.getClassName().equals(UjetInAppIvrCallService.class.getName())) {
                    return true;
                }
            }
        }
        if (e != null && e.getCause() != null && e.getCause().getStackTrace() != null) {
            for (StackTraceElement stackTraceElement : e.getCause().getStackTrace()) {
                if (stackTraceElement.getClassName().equals(UjetCallService.class.getName())) {
                    return true;
                } else if (stackTraceElement.getClassName().equals(UjetChatService.class.getName())) {
                    return true;
                } else if (stackTraceElement.getClassName().equals(UjetInAppIvrCallService.class.getName())) {
                    return true;
                }
            }
        }
        return false;
    }

    public final void restoreScreen(Throwable e) {
        // Checks run in the order call, chat, in-app IVR, so if several services are running the
        // first match picks mode 1, 2 or 3; mode 0 is used when none is running.
        if (ServiceUtils.isServiceRunning(this.context, UjetCallService.class)) {
            LogInstrumentation.d("UJET", "Crashed during the call. Will restore the call");
            UjetRestoreActivity.startRestore(this.context, "UNCAUGHT EXCEPTION", e, 1);
        } else if (ServiceUtils.isServiceRunning(this.context, UjetChatService.class)) {
            LogInstrumentation.d("UJET", "Crashed during the chat. Will restore the chat");
            UjetRestoreActivity.startRestore(this.context, "UNCAUGHT EXCEPTION", e, 2);
        } else if (ServiceUtils.isServiceRunning(this.context, UjetInAppIvrCallService.class)) {
            LogInstrumentation.d("UJET", "Crashed during the in-app ivr. Will restore the in-app ivr");
            UjetRestoreActivity.startRestore(this.context, "UNCAUGHT EXCEPTION", e, 3);
        } else {
            LogInstrumentation.d("UJET", "Crashed before the comm. Will restore entry screen");
            UjetRestoreActivity.startRestore(this.context, "UNCAUGHT EXCEPTION", e, 0);
        }
    }
}
