/*
 * Receives Firebase Cloud Messaging pushes and token changes, and decides how each push is
 * handled. onMessageReceived offers every message first to Braze, then to the Ujet check, then to
 * the chat-push test. If none of them claims it, a generic notification is shown, so the first
 * handler that matches wins. Both notification paths open DrawerActivity with extras taken from
 * the payload and post on the "wag_channel" channel under id 0, which createWagChannel must have
 * created on Android 8 and later. New or re-fetched tokens go to the chat client and through
 * registerDeviceToken to the backend, which needs the fields set in onCreate.
 */
package com.galtara.walker.push

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import co.lorbemex.android.Ujet
import com.braze.push.BrazeFirebaseMessagingService
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.twilio.conversations.NotificationPayload
import com.galtara.chatlibrary.manager.WAGChatLoggingSource
import com.galtara.chatlibrary.manager.WagChatLogging
import com.galtara.walker.Application
import com.galtara.walker.R
import com.galtara.walker.event.Events
import com.galtara.walker.helper.PersistentDataManager
import com.galtara.walker.rest.ApiClient
import com.galtara.walker.rest.RequestListener
import com.galtara.walker.ui.activity.DrawerActivity
import com.galtara.walker.util.getPendingIntentFlag
import de.greenrobot.event.EventBus
import timber.log.Timber

class WagFireBaseMessagingService : FirebaseMessagingService() {


    /**
     * Set in onCreate and stays null until then. Every use is a safe call, so calls made earlier
     * store and send nothing.
     */
    private var persistentDataManager: PersistentDataManager? = null

    /**
     * Taken from the application's component in onCreate and used only to send the device token to
     * the backend.
     */
    private var apiClient: ApiClient? = null

    override fun onCreate() {
        super.onCreate()
        // This cast requires the process application class to be com.galtara.walker.Application.
        val sharedApplication = applicationContext as Application
        apiClient = sharedApplication.component.apiClient()
        persistentDataManager = PersistentDataManager(applicationContext)
    }

    /**
     * When the platform reports that pending messages were dropped, the current token is fetched
     * again and registered with chat and the backend.
     */
    override fun onDeletedMessages() {
        super.onDeletedMessages()
        fetchFcmToken()
    }

    /**
     * Builds the fallback notification for pushes that no other handler claimed. Tapping it opens
     * DrawerActivity, cleared to the top in a new task.
     */
    private fun showNotification(remoteMessage: RemoteMessage) {
        val resultIntent = Intent(this, DrawerActivity::class.java).setFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        )
        val remoteData = remoteMessage.data
        Timber.v("remote data: $remoteData")
        val scheduleId = remoteData["schedule_id"]
        val tip = remoteData["tip"]
        val walkExtension = remoteData["walk_extension_length"]
        val rebookRequestId = remoteData["rebook_request_id"]
        val deepLinkEventId = remoteData["event_id"]
        val deepLink = remoteData["deep-link"]
        // Only the first non-empty key in this order becomes an extra. A payload with schedule_id
        // "42" and tip "5" yields only schedule_id = "42". Note that walk_extension_length is
        // stored under the key "walk_extension".
        if (!scheduleId.isNullOrEmpty()) {
            resultIntent.putExtra("schedule_id", scheduleId)
        } else if (!tip.isNullOrEmpty()) {
            resultIntent.putExtra("tip", tip)
        } else if (!walkExtension.isNullOrEmpty()) {
            resultIntent.putExtra("walk_extension", walkExtension)
        } else if (!rebookRequestId.isNullOrEmpty()) {
            resultIntent.putExtra("rebook_request_id", rebookRequestId)
            // This branch also posts a sticky event, so subscribers that register after the push
            // still receive the latest rebook request id.
            val rebookRequestUpdate = Events.RebookRequestUpdate()
            rebookRequestUpdate.requestId = rebookRequestId
            EventBus.getDefault().postSticky(rebookRequestUpdate)
        } else if (!TextUtils.isEmpty(deepLinkEventId)) {
            resultIntent.putExtra("event_id", deepLinkEventId)
        } else if (!TextUtils.isEmpty(deepLink)) {
            resultIntent.putExtra("deep-link", deepLink)
        }
        val pendingIntent = PendingIntent.getActivity(
            this,
            0 /* Request code */,
            resultIntent,
            getPendingIntentFlag()
        )
        val wagNotificationBuilder = NotificationCompat.Builder(this, "wag_channel")
        wagNotificationBuilder.setSmallIcon(R.drawable.ic_wag_share_logo)
        // Title and body come from the notification block. For a data-only message both are null,
        // and the notification has no text.
        wagNotificationBuilder.setContentTitle(remoteMessage.notification?.title)
        wagNotificationBuilder.setContentText(remoteMessage.notification?.body)
        wagNotificationBuilder.setAutoCancel(true)
        wagNotificationBuilder.setChannelId("wag_channel")
        wagNotificationBuilder.priority = Notification.PRIORITY_MAX
        wagNotificationBuilder.setDefaults(Notification.DEFAULT_SOUND or Notification.DEFAULT_VIBRATE)
        wagNotificationBuilder.setContentIntent(pendingIntent)
        val wagNotificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // This id is the same one the chat path uses, so each new notification from this service
        // replaces the one shown before it.
        wagNotificationManager.notify(
            0 /* ID of notification */,
            wagNotificationBuilder.build()
        )
    }

    /**
     * The token is always saved locally, but it is sent to the backend only when a non-empty user
     * id is stored. Before login, only the local copy exists.
     */
    private fun  registerDeviceToken(token: String) {
        persistentDataManager?.saveUserDeviceTokenForFcm(token)
        val userId = persistentDataManager?.userId
        if (!userId.isNullOrEmpty()) {
            apiClient?.addDevice(token, RequestListener())
        }
    }

    private fun isTwilioPush(remoteMessage: RemoteMessage): Boolean {
        val remoteData = remoteMessage.data
        // Either the channel_sid key or the twi_body key alone is enough to route the message to
        // the chat path.
        val isChatPush = remoteData?.containsKey("channel_sid") == true || remoteMessage.data?.containsKey("twi_body") == true
        if(isChatPush){
            Timber.i("push from twilio")
        }
        return isChatPush
    }

    private fun showChatNotification(remoteMessage: RemoteMessage?) {
        if (remoteMessage == null) {
            return
        }
        Timber.i("onMessageReceived for FCM from: " + remoteMessage.from);
        if (remoteMessage.data.isNotEmpty()) {
            Timber.i("Data ChatMessage Body: " + remoteMessage.data);
            // Wraps the raw data map so the Twilio Conversations SDK can parse it and its fields
            // can be read below.
            val notificationPayload = NotificationPayload(remoteMessage.data);

            // Send push notification to the Twilio Conversations SDK for parsing
            val conversationsClient = Application.getBasicChatClient().conversationsClient;
            // The safe call skips the SDK hand-off when the chat client has no conversations
            // client yet.
            conversationsClient?.handleNotification(notificationPayload);

             // If the parse failed, nothing is shown
            if (notificationPayload.getType() == NotificationPayload.Type.UNKNOWN) {
                return
            }

            val resultIntent = Intent(this, DrawerActivity::class.java).setFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            )

            // Marks the launch intent as coming from a chat push, using the companion constants as
            // key and value.
            resultIntent.putExtra(EXTRA_TWILIO_PUSH_NOTIFICATION, TWILIO_PUSH_NOTIFICATION_VALUE)

            // If a parse was possible, we show a standard notification here
            // But use some of the information returned by the parse
            // And especially the conversation SID
            val conversationSid = notificationPayload.getConversationSid()
            // The conversation SID is attached only when it is non-empty. An empty SID still shows
            // the notification, just without channel_id.
            if(!"".contentEquals(conversationSid)) {
                resultIntent.putExtra("channel_id", conversationSid)
            }
            val pendingIntent = PendingIntent.getActivity(this,
                0 /* Request code */, resultIntent, getPendingIntentFlag()
            )

            // The title is a fixed string, not taken from the payload. The text is the parsed
            // body.
            val notification: Notification = NotificationCompat.Builder(this, "wag_channel")
                .setSmallIcon(R.drawable.ic_wag_share_logo)
                .setContentTitle("ACME PAWS")
                .setContentText(notificationPayload.getBody())
                .setPriority(Notification.PRIORITY_MAX) // this shows a floating notification on the screen like a "heads up"
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setDefaults(Notification.DEFAULT_SOUND or Notification.DEFAULT_VIBRATE)
                .setAutoCancel(true)
                .setChannelId("wag_channel")
                .setContentIntent(pendingIntent)
                .build();
            val wagNotificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            wagNotificationManager.notify(0, notification);
        }

        // This check is separate from the data branch. A message with only a notification block
        // and no data shows nothing here and is only logged.
        if(remoteMessage.notification != null) {
             Timber.i("We do not parse notification body - leave it to system")
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val remoteMessageData = remoteMessage.data
        // The Bundle copy of the data is used only for the log lines below.
        val logData = Bundle()
        Timber.tag("FCM Service").d("Got remote message from FCM: $remoteMessageData")
        // Any Throwable from routing or building a notification is logged and swallowed, so a
        // malformed push cannot crash the service.
        try {
            if (!remoteMessage.data.isNullOrEmpty()) {
                for ((key, value) in remoteMessage.data) {
                    logData.putString(key, value)
                }
            }

            // Braze gets the message first. When it reports the message handled, no other path
            // runs.
            val isPushFromBrazeHandled =  BrazeFirebaseMessagingService.handleBrazeRemoteMessage(this, remoteMessage)

            if(isPushFromBrazeHandled){
                // we do not pass Braze push notification payload to chat
            } else if (Ujet.canHandlePush(remoteMessage.data)) {
                Timber.d("Received push notification for UJET $logData")
            } else if(isTwilioPush(remoteMessage)) {
                // The Application decides whether a chat push is suppressed. When it is, nothing
                // is shown and nothing else happens.
                if(Application.getInstance().dontShowChatPushNotification(remoteMessage)){
                    // chat push notification is not shown
                } else {
                    showChatNotification(remoteMessage)
                }
            } else {
                Timber.v("Received push notification with following data. $logData")
                Timber.tag("FCM Service").d("From: %s", remoteMessage.from)
                Timber.tag("FCM Service")
                    .d("Notification ChatMessage Body: %s", remoteMessage.notification?.body)

                showNotification(remoteMessage)
            }
        } catch (th: Throwable) {
            Timber.tag("FCM Service").e(th)
        }
    }

    /**
     * Asynchronous: the listener runs after Firebase returns the token. Only a successful task is
     * acted on, and an unsuccessful one produces no output here.
     */
    private fun fetchFcmToken() {
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // Get the token
                    val token: String? = task.result
                    token?.let {
                        // The token is trimmed before use, matching onNewToken, so chat and
                        // backend get the same string from either path.
                        val tok = token.trim()
                        // register fcm to chat, as one option
                        val chatClient =Application.getBasicChatClient()
                        chatClient.setFCMToken(tok)
                        // can register fcm to an app app server, as the other option
                        registerDeviceToken(tok)
                        WagChatLogging.logSuccess(
                            WAGChatLoggingSource.BACKEND,
                            "WagFireBaseMessagingService",
                            "SyncFirebaseToken",
                            "",
                            "Twilio Token Success"
                        )
                        Timber.v("fcm push token: $tok")
                    } ?: run {
                        // Reached when the task succeeded but returned a null token. Nothing is
                        // registered in this case.
                        WagChatLogging.logError(
                            WAGChatLoggingSource.BACKEND,
                            "WagFireBaseMessagingService",
                            "SyncFirebaseToken",
                            "No Token",
                            "No Twilio Token Failure"
                        )
                        Timber.e("getInstanceId failed: message: ${task.exception?.message}")
                    }
                }
            }
    }

    /**
     * Firebase calls this whenever a token is issued, including after refreshFcmToken deletes the
     * old one.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        val tok = token.trim()
        // register fcm to chat, as one option
        val chatClient =Application.getBasicChatClient()
        chatClient.setFCMToken(tok)
        // can edit this code, for you to register fcm to your app app server, as the other option
        registerDeviceToken(tok)
        // Records in persistent storage that a refresh has happened, after the token has been
        // handed to chat and the backend.
        persistentDataManager?.refreshFcmToken(true)
        Timber.v("fcm onNewToken: $tok")
    }

    companion object{
       /**
        * Value paired with EXTRA_TWILIO_PUSH_NOTIFICATION on intents from chat notifications.
        */
       const val TWILIO_PUSH_NOTIFICATION_VALUE: String = "from_push_notification"
       const val EXTRA_TWILIO_PUSH_NOTIFICATION: String = "twilio_push"
       const val REFRESH_FCM_TOKEN = "REFRESH_FCM_TOKEN"

       /**
        * The channel id must equal the "wag_channel" string used by both notification builders.
        * Creating a channel that already exists does not reset its importance or behavior
        * settings.
        */
       fun createWagChannel(context: Context) {
           // Channels exist only from Android 8.
           if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
           val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

           val name: CharSequence = context.getString(R.string.channel_name)
           val description = context.getString(R.string.channel_description)
           // High importance is what lets notifications on this channel appear as heads-up on
           // Android 8 and later. The builders' PRIORITY_MAX does the same only on older versions.
           val importance = NotificationManager.IMPORTANCE_HIGH
           val mChannel = NotificationChannel("wag_channel", name, importance)
           mChannel.description = description
           mChannel.enableLights(true)
           mChannel.lightColor = Color.GREEN
           mChannel.setShowBadge(true)
           mChannel.enableVibration(true)
           notificationManager.createNotificationChannel(mChannel)
       }

       /**
        * Deletes the current token, and only after the deletion succeeds requests a new one. The
        * new token reaches this app through onNewToken rather than through this call.
        */
       fun refreshFcmToken(){
           val deleteToken = FirebaseMessaging.getInstance().deleteToken()
           deleteToken.addOnSuccessListener {
               FirebaseMessaging.getInstance().token
               Timber.v("refreshFcmToken called")
           }
       }
   }
}
