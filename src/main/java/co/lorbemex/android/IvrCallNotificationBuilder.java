/*
 * Notification helper tied to the in-app IVR call service. Constructing it registers a
 * default-importance notification channel whose name comes from a string resource.
 */
package co.lorbemex.android;

import androidx.core.app.NotificationManagerCompat;

import co.lorbemex.android.service.UjetInAppIvrCallService;

public final class IvrCallNotificationBuilder extends NotificationHelper {

    public final UjetInAppIvrCallService service;

    public boolean notificationShown;

    public IvrCallNotificationBuilder(UjetInAppIvrCallService service) {
        super(service);
        this.service = service;
        createNotificationChannel(
                R.string.ujet_ivr_call_support_call,
                NotificationManagerCompat.IMPORTANCE_DEFAULT,
                "ujet_support_call_channel");
    }

}
