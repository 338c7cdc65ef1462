/*
 * Runs as a screen with no layout that reads restore instructions from its launching intent and
 * then finishes at once. startRestore packs a type code, a message and a throwable into the
 * intent, and onStart unpacks them. onStart shows an error toast, logs and flushes the error when
 * both message and throwable are present, and then picks one action by type: reopen the call, chat
 * or in-app IVR screen, stop the three services, do nothing more, or open the entry activity.
 * Every value not listed, including a missing type, takes the entry-activity path.
 */
package co.lorbemex.android.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.Toast
import co.lorbemex.android.R
import co.lorbemex.android.AppLogger
import co.lorbemex.android.ServiceUtils
import co.lorbemex.android.app.call.inappivr.incall.UjetInAppIvrActivity
import co.lorbemex.android.app.call.incall.UjetCallActivity
import co.lorbemex.android.app.chat.UjetChatActivity
import co.lorbemex.android.internal.UjetInternal
import co.lorbemex.android.service.UjetCallService
import co.lorbemex.android.service.UjetChatService
import co.lorbemex.android.service.UjetInAppIvrCallService
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.background.ApplicationStateMonitor
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace

@Instrumented
class UjetRestoreActivity : Activity(), TraceFieldInterface {
    @JvmField
    var _nr_trace: Trace? = null

    override fun _nr_setTrace(trace: Trace?) {
        _nr_trace = trace
    }

    override fun onStart() {
        // The monitor is told of the start before super.onStart, and onStop reports the matching
        // stop after super.onStop.
        ApplicationStateMonitor.getInstance().activityStarted()
        super.onStart()
        val intent = intent
        // With no intent there is nothing to restore, so the entry activity is opened and the rest
        // of the routing is skipped.
        if (intent == null) {
            AppLogger.logWarningMessage("No intent in UjetRestoreActivity")
            UjetInternal.startUjetActivity()
            finish()
            return
        }
        // Once an intent exists, this toast is shown for every restore type, including
        // RESTORE_APP_ONLY.
        Toast.makeText(this, R.string.ujet_error_call_unknown, Toast.LENGTH_LONG).show()
        val restoreMessage = intent.getStringExtra(RESTORE_MESSAGE)
        // A missing extra reads as null, and the cast to a nullable Throwable keeps that null.
        val exception: Throwable? = intent.getSerializableExtra(RESTORE_THROWABLE) as Throwable?
        if (restoreMessage != null && exception != null) {
            AppLogger.logError(exception, restoreMessage)
            AppLogger.remoteLogger?.flush()
        }
        // A missing extra yields RESTORE_NONE (0), and no branch below tests for 0; for example, 0
        // or 9 both reach the final else and open the entry activity.
        val restoreType = intent.getIntExtra(RESTORE_TYPE, RESTORE_NONE)
        if (restoreType == RESTORE_CALL) {
            AppLogger.logDebug("Restore the call")
            val callIntent = Intent(this, UjetCallActivity::class.java)
            // With REORDER_TO_FRONT, a call screen already in the task is moved to the front
            // rather than a second copy being stacked.
            callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            callIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            startActivity(callIntent)
        } else if (restoreType == RESTORE_CHAT) {
            AppLogger.logDebug("Restore the chat")
            // The chat screen opens only while UjetChatService is running; otherwise only a
            // warning is logged before finish.
            if (!ServiceUtils.isServiceRunning(this, UjetChatService::class.java)) {
                AppLogger.logWarningMessage("Try to start chat activity without chat service")
            } else {
                val chatIntent = Intent(this, UjetChatActivity::class.java)
                chatIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                chatIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                chatIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                startActivity(chatIntent)
            }
        } else if (restoreType == RESTORE_IN_APP_IVR_CALL) {
            AppLogger.logDebug("Restore the in-app ivr")
            val inAppIvrIntent = Intent(this, UjetInAppIvrActivity::class.java)
            inAppIvrIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            inAppIvrIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            startActivity(inAppIvrIntent)
        } else if (restoreType == RESTORE_APP_ONLY) {
            AppLogger.logDebug("Restore the host app")
        } else if (restoreType == RESTORE_APP_WITHOUT_SERVICE) {
            AppLogger.logDebug("Restore the host app after stop all services")
            // The services are stopped one after another, and each failure is swallowed so the
            // remaining services are still stopped.
            for ((serviceName, serviceClass) in listOf(
                "UjetCallService" to UjetCallService::class.java,
                "UjetChatService" to UjetChatService::class.java,
                "UjetInAppIvrCallService" to UjetInAppIvrCallService::class.java
            )) {
                AppLogger.logDebug("Kill the service $serviceName")
                try {
                    stopService(Intent(this, serviceClass))
                } catch (e: Exception) {
                }
            }
        } else {
            AppLogger.logDebug("Restore the entry")
            UjetInternal.startUjetActivity()
        }
        // Every branch except the early no-intent return reaches this finish.
        finish()
    }

    override fun onStop() {
        super.onStop()
        ApplicationStateMonitor.getInstance().activityStopped()
    }

    companion object {
        /**
         * Extra keys written by startRestore and read back by onStart.
         */
        private const val RESTORE_TYPE = "restore_type"
        private const val RESTORE_MESSAGE = "restore_message"
        private const val RESTORE_THROWABLE = "restore_throwable"

        /**
         * Type codes compared in onStart's branch chain.
         */
        private const val RESTORE_NONE = 0
        private const val RESTORE_CALL = 1
        private const val RESTORE_CHAT = 2
        private const val RESTORE_IN_APP_IVR_CALL = 3
        private const val RESTORE_APP_ONLY = 4
        private const val RESTORE_APP_WITHOUT_SERVICE = 5

        @JvmStatic
        fun startRestore(
            context: Context,
            restoreMessage: String,
            exception: Throwable,
            type: Int
        ) {
            // FLAG_ACTIVITY_NEW_TASK is required when the context is not an Activity, for example
            // an application or service context.
            val intent = Intent(context, UjetRestoreActivity::class.java)
            intent.putExtra(RESTORE_TYPE, type)
            intent.putExtra(RESTORE_MESSAGE, restoreMessage)
            // The throwable travels as a Serializable extra, which is how onStart reads it back.
            intent.putExtra(RESTORE_THROWABLE, exception)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
