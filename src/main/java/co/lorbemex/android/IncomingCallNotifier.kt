/*
 * Handles the response for one incoming call id. When the body matches that id and the call is
 * Connecting, VaAssigned or Switching, it saves the call's VoIP provider and starts the
 * incoming-call activity. If the app is not in the foreground, it first posts a high-priority call
 * notification with accept and decline actions, built with the helper's context and colours, and
 * schedules a task for 60 seconds later. The helper's callId and handler are shared state across
 * calls. Non-200 responses and null bodies are ignored without logging.
 */
package co.lorbemex.android

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import co.lorbemex.android.activity.incomingcall.UjetIncomingCallActivity
import co.lorbemex.android.internal.DependencyProvider
import co.lorbemex.android.ui.util.DesignUtil
import java.net.HttpURLConnection

/**
 * Handler class to handle API response for incoming call.
 */
internal class IncomingCallNotifier(
    private val callId: Int,
    private val context: Context,
    private val notificationHelper: IncomingCallNotificationHelper,
) : ApiCallback<Call> {
    /**
     * Only logs; no notification is posted and no activity is started.
     */
    override fun onFailure(httpRequest: HttpRequest, throwable: Throwable) {
        AppLogger.logWarningMessage("Can't get call " + callId)
    }

    override fun onResponse(httpRequest: HttpRequest, response: HttpResponse<Call>) {
        val dataReceived = response.body
        if (response.statusCode == HttpURLConnection.HTTP_OK && dataReceived != null) {
            // A body for a different call skips everything and falls through to the log at the
            // end.
            if (dataReceived.id == callId) {
                val status = dataReceived.callStatus
                if (status != null && (status == CallStatus.Connecting || status == CallStatus.VaAssigned
                                || status == CallStatus.Switching)
                ) {
                    AppLogger.logDebug("Start UjetIncomingCallActivity for call %d", dataReceived.id)
                    val sdkVersion = Build.VERSION.SDK_INT

                    // In the foreground, notification building is skipped and only the provider
                    // save and the activity start below run.
                    if (!AppUtils.isAppInForeground(this.context)) {
                        val helper = notificationHelper
                        val displayName = dataReceived.agent?.displayName ?: ""
                        // The id is written to the helper and captured in notifiedCallId, which is
                        // the value handed to the scheduled task below.
                        helper.callId = dataReceived.id
                        val notifiedCallId = helper.callId
                        // Runs the helper's languageUseCase with a ChatConnectCallback bound to
                        // the helper; nothing below reads its result.
                        helper.useCaseHandler.executeWithCallback(
                            helper.languageUseCase,
                            ConnectChatRequest.ConnectChatEvent(),
                            ChatConnectCallback(helper)
                        )
                        // Android 12 and later require an explicit mutability flag
                        val pendingIntentFlags = if (sdkVersion >= 31) {
                            // FLAG_UPDATE_CURRENT makes a repeated notification replace the extras
                            // of an existing PendingIntent with the same request code instead of
                            // keeping the old ones.
                            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                        } else {
                            PendingIntent.FLAG_UPDATE_CURRENT
                        }
                        // Each PendingIntent has its own request code, 100014, 100015 or 100016,
                        // so the three stay distinct even if createIntent yields intents that
                        // differ only in extras.
                        val contentIntent = PendingIntent.getActivity(
                            helper.context, 100014, helper.createIntent(null), pendingIntentFlags
                        )
                        val acceptIntent = PendingIntent.getActivity(
                            helper.context, 100015, helper.createIntent(IncomingCallAction.CallAccepted), pendingIntentFlags
                        )
                        val declineIntent = PendingIntent.getActivity(
                            helper.context, 100016, helper.createIntent(IncomingCallAction.CallDeclined), pendingIntentFlags
                        )
                        val layout = R.layout.ujet_notification_incoming_call
                        val contentViews = RemoteViews(helper.context.packageName, layout)
                        // Both RemoteViews use the same layout. contentViews is the collapsed
                        // view, and expandedViews serves as both the heads-up and the big view.
                        // Only expandedViews gets the accept and decline click intents.
                        val expandedViews = RemoteViews(helper.context.packageName, layout)
                        val style = DependencyProvider.provideUjetStyle(helper.context)
                        // The avatar is set only when the style supplies one; otherwise the
                        // layout's own image stays.
                        if (style.defaultAvatar != null) {
                            val icon = R.id.icon
                            contentViews.setImageViewBitmap(icon, DesignUtil.getBitmapFromDrawable(style.defaultAvatar))
                            expandedViews.setImageViewBitmap(icon, DesignUtil.getBitmapFromDrawable(style.defaultAvatar))
                        }
                        val titleRes = R.string.ujet_incoming_call_title
                        val titleText = helper.context.getString(titleRes)
                        val title = R.id.title
                        contentViews.setTextViewText(title, titleText)
                        contentViews.setTextColor(title, helper.titleTextColor())
                        val agentName = R.id.agent_name
                        contentViews.setTextViewText(agentName, displayName)
                        contentViews.setTextColor(agentName, helper.agentNameTextColor())
                        val acceptCall = R.id.accept_call
                        // In the collapsed view the accept and decline buttons get a transparent
                        // background and no click intents.
                        contentViews.setInt(acceptCall, "setBackgroundResource", android.R.color.transparent)
                        val declineCall = R.id.decline_call
                        contentViews.setInt(declineCall, "setBackgroundResource", android.R.color.transparent)
                        expandedViews.setTextViewText(title, titleText)
                        expandedViews.setTextColor(title, helper.titleTextColor())
                        expandedViews.setTextViewText(agentName, displayName)
                        expandedViews.setTextColor(agentName, helper.agentNameTextColor())
                        expandedViews.setOnClickPendingIntent(acceptCall, acceptIntent)
                        expandedViews.setOnClickPendingIntent(declineCall, declineIntent)
                        // contentIntent serves as both the tap action and the full-screen intent,
                        // so the system may launch the call screen directly instead of only
                        // showing the notification.
                        val builder = helper.createBuilder("ujet_incoming_call_notification")
                            .setSmallIcon(R.drawable.ujet_ic_call_white_img)
                            .setContentTitle(helper.context.getString(titleRes))
                            .setContentText(displayName)
                            .setPriority(NotificationCompat.PRIORITY_HIGH)
                            .setCategory(NotificationCompat.CATEGORY_CALL)
                            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                            .setAutoCancel(true)
                            .setStyle(NotificationCompat.DecoratedCustomViewStyle())
                            .setContentIntent(contentIntent)
                            .setCustomContentView(contentViews)
                            .setCustomHeadsUpContentView(expandedViews)
                            .setCustomBigContentView(expandedViews)
                            .setFullScreenIntent(contentIntent, true)
                        // If the service lookup returns null, the nullable cast gives null and
                        // notify is skipped.
                        val notificationManager =
                            helper.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
                        notificationManager?.notify(100013, builder.build())
                        val handler = helper.handler
                        // The handler is created on first use; a no-argument Handler binds to the
                        // current thread's looper.
                        if (handler == null) {
                            helper.handler = Handler()
                        } else {
                            // Clears every pending message, which drops any task still waiting
                            // from an earlier notification, so only the one posted below remains.
                            handler.removeCallbacksAndMessages(null)
                        }
                        // CancelScheduledCallTask runs after 60000 ms (60 s) with the helper and
                        // the id captured above.
                        helper.handler!!.postDelayed(CancelScheduledCallTask(helper, notifiedCallId), 60000L)
                    }

                    // Runs in both the foreground and background cases, before the activity
                    // starts.
                    DependencyProvider.provideLocalRepository(context)
                        .preferredVoipProvider = dataReceived.voipProvider

                    val intent = Intent(context, UjetIncomingCallActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                    intent.putExtra("call_id", dataReceived.id)
                    context.startActivity(intent)
                    // Returning here skips the log below, which every non-matching path reaches.
                    return
                }
            }

            // Logged both for a different call id and for a status outside the three ringing
            // states.
            AppLogger.logDebug("Call %d was already %s", dataReceived.id, dataReceived.callStatus?.name)
        }
    }
}
