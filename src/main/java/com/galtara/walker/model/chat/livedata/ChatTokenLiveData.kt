/*
 * Fetches a chat token from the backend and publishes it as LiveData. getChatToken returns early
 * unless a walker with a non-empty id is in the session. Otherwise the request runs on the IO
 * scheduler and its result arrives on the main thread. On success the token becomes the value, and
 * on failure the value becomes null, with each path logged.
 */
package com.galtara.walker.model.chat.livedata

import android.annotation.SuppressLint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import android.text.TextUtils
import androidx.lifecycle.LiveData
import com.galtara.chatlibrary.manager.WAGChatLoggingSource
import com.galtara.chatlibrary.manager.WagChatLogging
import com.galtara.chatlibrary.model.ChatTokenResponse
import com.galtara.walker.helper.SessionManager
import com.galtara.chatlibrary.viewmodel.ViewModelInterface
import com.galtara.walker.rest.ApiClient

class ChatTokenLiveData(private val apiClient: ApiClient, private val sessionManager: SessionManager): LiveData<ChatTokenResponse>(), ViewModelInterface {

    override var error: Any? = null

    private fun getWalkerId(): String? {
        val walker = sessionManager.walker
        return walker?.id
    }

    @SuppressLint("CheckResult")
    fun getChatToken() {
        // A null walker, or an empty or null id, returns before any request, so observers get no
        // callback at all.
        if (sessionManager.walker == null || TextUtils.isEmpty(getWalkerId())) {
            return
        }

        // The returned Disposable is discarded, which is why the CheckResult lint warning is
        // suppressed above.
        apiClient.getChatToken()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(
                { value ->
                    this.value = value
                    WagChatLogging.logSuccess(WAGChatLoggingSource.BACKEND, "ChatTokenLiveData", "getChatToken", "", "")
                },
                {
                    // A failure publishes null, so observers must treat a null token as a failed
                    // fetch.
                    this.value = null
                    WagChatLogging.logError(source = WAGChatLoggingSource.BACKEND, file = "ChatTokenLiveData", function = "getChatToken", errorMessage = "", htmlText = "No Twilio token Failure")

                }
            )
    }
}
