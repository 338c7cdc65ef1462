/*
 * A text span that opens its URL in an outside viewer when tapped. For spans with an action type,
 * it first reports the click to the chat session as a client event.
 */
package co.lorbemex.android

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.View
import co.lorbemex.android.commons.util.MainLooper
import co.lorbemex.android.internal.DependencyProvider

class UrlClickableSpan(
    private val mContext: Context,
    val url: String,
    private val actionType: String?
) : ClickableSpan() {

    override fun onClick(view: View) {
        var url = url
        if (!url.startsWith("http://")
            && !url.startsWith("https://")) {
            url = "http://$url"
        }
        if (!actionType.isNullOrEmpty()) {
            val chat = DependencyProvider.provideChatSession(mContext)
            var clientEventParams = SendClientEvent.ClientEventParams(
                EventFactory.create(
                    EventBuilder.urlClicked(
                        chat.chatId, chat.chatToken,
                        url, actionType
                    )
                )
            )
            // For after_hours the chat state is refreshed and the event rebuilt, so it carries the
            // chatId and token read after the refresh; it is then sent at once, without checking
            // ready.
            if (!TextUtils.isEmpty(actionType) && actionType == "after_hours") {
                chat.refreshState()
                clientEventParams = SendClientEvent.ClientEventParams(
                    EventFactory.create(
                        EventBuilder.urlClicked(
                            chat.chatId, chat.chatToken, url,
                            actionType
                        )
                    )
                )
                chat.send(clientEventParams)
            } else {
                if (!chat.ready) {
                    // When the chat is not ready, sending is handed to DeliverIfActive, which is
                    // posted on the main looper to run 1000 ms later.
                    val runnableOfSend = DeliverIfActive(chat, clientEventParams)
                    MainLooper.postDelayed(
                        runnableOfSend,
                        1000
                    )
                } else {
                    chat.send(clientEventParams)
                }
            }
        }
        val datagramIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // NEW_TASK is needed to start an activity from a context that may not be an Activity.
        datagramIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        mContext.startActivity(datagramIntent)
    }
}
