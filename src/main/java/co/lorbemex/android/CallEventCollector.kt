/*
 * Turns values emitted by a flow into call-related side effects. A CountEvent opens UjetActivity
 * for a call and plays an alert. A CountEventAlt fetches the call and hands it to an
 * IncomingCallNotifier, and a TestEvent configures push notifications. In both call branches, a
 * running call service is taken to mean the call is already handled, so nothing is shown. Values
 * of any other type match no branch and are ignored.
 */
package co.lorbemex.android

import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.media.RingtoneManager
import android.os.Vibrator
import co.lorbemex.android.activity.UjetActivity
import co.lorbemex.android.data.LocalRepository
import co.lorbemex.android.internal.DependencyProvider
import co.lorbemex.android.service.UjetCallService
import co.lorbemex.android.service.UjetInAppIvrCallService
import kotlinx.coroutines.flow.FlowCollector

/**
 * Listen to the call event to show call UI.
 */
internal class CallEventCollector<T>(private val context: Context) : FlowCollector<T> {

    /**
     * Runs on the collecting coroutine for each emitted value. The when has no else branch, so
     * unmatched values are dropped silently.
     */
    override suspend fun emit(value: T) {
        when (value) {
            is CountEvent -> {
                val pstnCallId = value.count
                // This branch checks the in-app IVR service, not UjetCallService as the other
                // branch does. If that service is running, the activity is not started and no
                // alert plays.
                if (ServiceUtils.isServiceRunning(context, UjetInAppIvrCallService::class.java)) {
                    AppLogger.logDebug("Call connected on agent side -> Service is running")
                } else {
                    AppLogger.logErrorMessage("Start UjetActivity with call id %d", pstnCallId)
                    val intent = Intent(context, UjetActivity::class.java)
                    intent.putExtra("pstn_call_id", pstnCallId)
                    // NEW_TASK is needed because the context may not be an activity.
                    // REORDER_TO_FRONT brings an existing UjetActivity forward instead of stacking
                    // a second one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                    context.startActivity(intent)

                    // The alert follows the ringer mode: vibrate mode vibrates for 500 ms and
                    // normal mode plays the default notification sound. Silent mode, any other
                    // mode or a missing AudioManager does nothing.
                    val audioManager = (context.applicationContext.getSystemService(Context.AUDIO_SERVICE) as? AudioManager)
                    when (audioManager?.ringerMode) {
                        AudioManager.RINGER_MODE_VIBRATE -> {
                            (context.applicationContext.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator)
                                ?.vibrate(500)
                        }
                        AudioManager.RINGER_MODE_NORMAL -> {
                            // Failures in looking up or playing the ringtone are printed and
                            // swallowed, so they do not end the collection.
                            try {
                                val notification =
                                    RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                                val r = RingtoneManager.getRingtone(
                                    context.applicationContext,
                                    notification
                                )
                                r.play()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        else -> {
                            // No-ops
                        }
                    }

                }
            }
            is CountEventAlt -> {
                val callId = value.count
                if (!ServiceUtils.isServiceRunning(context, UjetCallService::class.java)) {
                    // The notifier is built with its own notification helper and passed as the
                    // callback of getCall, so it receives the fetched call for callId.
                    IncomingCallNotifier(
                        callId,
                        context,
                        IncomingCallNotificationHelper(
                            context,
                            DependencyProvider.provideApiManager(context),
                            LocalRepository.getInstance(context, DependencyProvider.getConfiguration()),
                            DependencyProvider.provideUseCaseHandler(),
                            ConnectChatRequest(DependencyProvider.provideUserRepository(context))
                        )
                    ).let {
                        DependencyProvider.provideApiManager(context).getCall(callId, it)
                    }
                } else {
                    AppLogger.logDebug("Call connected on agent side -> Service is running")
                }
            }
            is TestEvent -> {
                PushNotificationConfigurator.configurePushNotifications(context)
            }
        }
    }

}
