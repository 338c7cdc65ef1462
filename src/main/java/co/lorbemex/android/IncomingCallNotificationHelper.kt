package co.lorbemex.android

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Handler
import co.lorbemex.android.activity.incomingcall.UjetIncomingCallActivity
import co.lorbemex.android.data.LocalRepository
import co.lorbemex.android.internal.DependencyProvider
import co.lorbemex.android.ui.util.DesignUtil

/**
 * Posts the incoming call notification while the app is in the background, and times out the
 * call it was posted for.
 */
class IncomingCallNotificationHelper(
    context: Context,
    @JvmField val apiManager: ApiManager,
    @JvmField val callStore: LocalRepository,
    @JvmField val useCaseHandler: UseCaseExecutor,
    @JvmField val languageUseCase: ConnectChatRequest
) : NotificationHelper(context) {

    @JvmField
    var callId: Int = 0

    @JvmField
    var handler: Handler? = null

    init {
        createNotificationChannel(
            R.string.ujet_incoming_call_title,
            NotificationManager.IMPORTANCE_HIGH, "ujet_incoming_call_notification"
        )
    }

    /**
     * Opens the incoming call screen for callId; a non-null action answers or declines it there.
     */
    fun createIntent(action: IncomingCallAction?): Intent {
        val intent = Intent(context, UjetIncomingCallActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("call_id", callId)
        if (action != null) {
            intent.putExtra("incoming_call_status", action)
        }
        return intent
    }

    fun titleTextColor(): Int = DesignUtil.getColor(
        context,
        if (DependencyProvider.provideUjetStyle(context).isDarkModeEnabled) R.color.ujet_text_primary_dark
        else R.color.ujet_text_primary_light
    )

    fun agentNameTextColor(): Int = DesignUtil.getColor(
        context,
        if (DependencyProvider.provideUjetStyle(context).isDarkModeEnabled) R.color.ujet_text_secondary_dark
        else R.color.ujet_text_secondary_light
    )

    /**
     * Takes down the notification with the given id once its call has timed out.
     */
    fun reportError(notificationId: Int) {
        cancelNotification(notificationId)
    }
}
