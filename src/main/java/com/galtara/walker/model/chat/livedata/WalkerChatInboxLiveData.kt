/*
 * Exposes the walker's chat inbox as LiveData. getChatInbox fetches the inbox from the API on an
 * IO thread and delivers the result on the main thread. A success sets the value to the response
 * and a failure sets it to null, so observers treat null as a failed load. Both paths log the
 * outcome and end or clear a performance timer started just before the request. Nothing is fetched
 * until getChatInbox is called.
 */
package com.galtara.walker.model.chat.livedata

import android.text.TextUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import androidx.lifecycle.LiveData
import com.galtara.chatlibrary.manager.WAGChatLoggingSource
import com.galtara.chatlibrary.manager.WagChatErrorLogger
import com.galtara.chatlibrary.manager.WagChatLogging
import com.galtara.chatlibrary.manager.WagChatPerformance
import com.galtara.walker.helper.SessionManager
import com.galtara.chatlibrary.viewmodel.ViewModelInterface
import com.galtara.walker.model.chat.ChatInboxResponse
import com.galtara.walker.rest.ApiClient
import io.reactivex.functions.Consumer

class WalkerChatInboxLiveData(
    private val apiClient: ApiClient,
    private val sessionManager: SessionManager
) : LiveData<ChatInboxResponse>(), ViewModelInterface {

    override var error: Any? = null

    private fun getWalkerId(): String? {
        return sessionManager.walker?.id
    }

    fun getChatInbox() {
        sessionManager.getWalker()?.let {
            // When the session has no walker, or the walker id is null or empty, no request is
            // made and no value is set, so observers keep whatever value they last saw.
            if (!TextUtils.isEmpty(getWalkerId()) && getWalkerId() != null) {
                // The timer starts before the call so it covers the whole round trip; success ends
                // it and failure clears it.
                val wagPerformance = WagChatPerformance().apply {
                    logStart(WagChatPerformance.ChatPerformanceType.OPEN_CHAT_FROM_NOTIFICATION)
                }
                apiClient.getWalkerChatInbox()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer {
                        wagPerformance.endLog(WagChatPerformance.ChatPerformanceType.OPEN_CHAT_FROM_NOTIFICATION)
                        WagChatLogging.logSuccess(
                            WAGChatLoggingSource.BACKEND,
                            "WalkerChatInboxLiveData",
                            "getChatInbox",
                            "",
                            "LoadedChatBackend"
                        )
                        // observeOn puts this callback on the main thread, where setting value
                        // directly is permitted.
                        value = it
                    }, Consumer {
                        wagPerformance.clearLog(WagChatPerformance.ChatPerformanceType.OPEN_CHAT_FROM_NOTIFICATION)
                        WagChatLogging.logError(
                            WAGChatLoggingSource.BACKEND,
                            "WalkerChatInboxLiveData",
                            "getChatInbox",
                            "noChatInbox",
                            "Fail to load from BE"
                        )
                        WagChatErrorLogger.recordCustomEvent(it)
                        // Null is the failure signal for observers, replacing any inbox shown
                        // earlier.
                        value = null
                    })
            }
        }
    }


}
