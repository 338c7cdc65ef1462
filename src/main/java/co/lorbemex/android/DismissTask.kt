package co.lorbemex.android

import co.lorbemex.android.internal.UjetInternal
import co.lorbemex.android.smartaction.ui.host.SmartActionActivity
import java.util.TimerTask

/**
 * Runs once the screenshot dialogs are gone from the screen: opens the screenshot screen again,
 * which captures the host's last activity for the preview.
 */
internal class DismissTask : TimerTask() {
    override fun run() {
        val activity = UjetInternal.getLastActivity() ?: return
        val communicationType = SmartActionManager.communicationType ?: return
        SmartActionActivity.SmartActionNavigator.start(
            activity,
            communicationType,
            ScreenshotCommunicationAction(communicationType)
        )
    }
}
