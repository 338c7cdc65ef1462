/*
 * Shows walked distance against a preferred distance on a WagCustomProgressBar, labelled in miles.
 * setRequiredData must run first: it sets the goal and dataKey, which scopes a persisted
 * "notified" flag. Each updateDistance call computes a percentage. At 100 or more the bar is
 * finished and a system notification is posted at most once per key, which is tracked both in
 * walkDistanceNotified and through PersistentDataManager.
 */
package com.galtara.walker.ui.component;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;

import com.galtara.walker.helper.PersistentDataManager;
import com.galtara.walker.util.NotificationManager;

import java.math.BigDecimal;
import timber.log.Timber;

public class WalkDistanceProgressBar extends WagCustomProgressBar {

    private double preferredDistanceMiles;
    private String dataKey;
    private boolean walkDistanceNotified = false;

    public WalkDistanceProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void showWalkDistanceNotification(Bundle extras) {
        // The in-memory flag stops repeats within this view, and the persisted flag stops repeats
        // after the view or process is recreated.
        if (!walkDistanceNotified && !isWalkDistanceNotificationAccepted()) {
            ((android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                    .notify(2000, NotificationManager.getWalkDistanceNotification(context, extras));

            // Both flags are set right after posting, so later updates past the goal skip the
            // notification.
            walkDistanceNotified = true;
            acceptWalkDistanceNotification();
        }
    }

    private boolean isWalkDistanceNotificationAccepted() {
        // The key is "walk_distance" plus the service request id. If setRequiredData was never
        // called, dataKey is null and the key ends in "null".
        String walkNotificationKey = "walk_distance" + dataKey;
        return new PersistentDataManager(context).getBoolean(walkNotificationKey);
    }

    public void acceptWalkDistanceNotification() {
        String walkNotificationKey = "walk_distance" + dataKey;
        new PersistentDataManager(context).setBoolean(walkNotificationKey, true);
    }


    @Override
    public String getProgressBarText() {
        // ROUND_DOWN truncates to two decimals, so 1.239 shows as "1.23 mi".
        return BigDecimal.valueOf(progressBarValue).setScale(2, BigDecimal.ROUND_DOWN) +  " mi";
    }

    public void setRequiredData(double preferredDistanceMiles, String serviceRequestId) {
        this.dataKey = serviceRequestId;
        this.preferredDistanceMiles = preferredDistanceMiles;
    }

    public void updateDistance(double distance, Bundle extras) {
        Timber.d("updateDistance " + distance);
        Timber.d("updateDistance preferredDistanceMiles " + preferredDistanceMiles);
        Timber.d("updateDistance isVisible " + (getVisibility() == VISIBLE));

        // For example, 0.75 of 1.5 miles gives 50. A zero goal yields Infinity, which counts as
        // finished, while 0/0 yields NaN and goes to setValue.
        double percentageDistance = (distance / preferredDistanceMiles) * 100;

        if (percentageDistance >= 100) { // over preferred distance
            setFinished(distance);
            showWalkDistanceNotification(extras); // only show once
        } else {
            setValue(distance, percentageDistance);
        }
    }
}
