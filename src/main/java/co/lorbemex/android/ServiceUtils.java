/*
 * Reports whether a service of the given class is running in the same process as the caller. It
 * scans every running service for a matching class name and, for each match, finds the current
 * process name by matching the pid, then compares the two names.
 */
package co.lorbemex.android;

import android.app.ActivityManager;
import android.content.Context;

import androidx.annotation.NonNull;

import java.util.List;

public final class ServiceUtils {
    public static boolean isServiceRunning(@NonNull Context context,
            @NonNull Class<?> serviceClass) {
        final ActivityManager activityManager = (ActivityManager) context.getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return false;
        }

        // MAX_VALUE asks for every running service; from API 26 the system lists only the caller's
        // own services.
        final List<ActivityManager.RunningServiceInfo> services = activityManager
                .getRunningServices(Integer.MAX_VALUE);
        for (ActivityManager.RunningServiceInfo runningService : services) {
            if (!serviceClass.getName().equals(runningService.service.getClassName())) {
                continue;
            }

            final String serviceProcess = runningService.process;

            // Name of the process this code is running in
            String foregroundProcess = null;
            final ActivityManager processManager = (ActivityManager) context.getApplicationContext()
                    .getSystemService(Context.ACTIVITY_SERVICE);
            if (processManager != null) {
                final List<ActivityManager.RunningAppProcessInfo> processes = processManager
                        .getRunningAppProcesses();
                if (processes != null) {
                    final int myPid = android.os.Process.myPid();
                    for (ActivityManager.RunningAppProcessInfo processInfo : processes) {
                        if (processInfo.pid == myPid) {
                            foregroundProcess = processInfo.processName;
                            break;
                        }
                    }
                }
            }

            // A match in another process, or a current process name that was not found, does not
            // count, and the loop moves on to the next service.
            if (serviceProcess.equals(foregroundProcess)) {
                return true;
            }
        }

        return false;
    }
}
