/*
 * Starts a chat between the signed-in walker and an owner and publishes the backend reply as
 * LiveData. Both startChat overloads follow the same flow. Each returns early if there is no
 * walker or its id is empty. Otherwise each calls the backend on the IO scheduler and delivers the
 * result on the main thread. Success sets the reply as the value, and failure sets null. The
 * second overload also sends a walk type id. Each failure is logged with fixed text and passed to
 * the error logger with its throwable.
 */
package com.galtara.walker.model.chat.livedata

import android.annotation.SuppressLint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import android.text.TextUtils
import androidx.annotation.NonNull
import androidx.lifecycle.LiveData
import com.galtara.chatlibrary.manager.WAGChatLoggingSource
import com.galtara.chatlibrary.manager.WagChatErrorLogger
import com.galtara.chatlibrary.manager.WagChatLogging
import com.galtara.walker.helper.SessionManager
import com.galtara.chatlibrary.viewmodel.ViewModelInterface
import com.galtara.walker.model.chat.StartChatResponse
import com.galtara.walker.rest.ApiClient

class StartChatLiveData(private val apiClient: ApiClient, private val sessionManager: SessionManager): LiveData<StartChatResponse>(), ViewModelInterface {

    override var error: Any? = null

    private fun getWalkerId(): String? {
        val walker = sessionManager.walker
        return walker?.id
    }

    @SuppressLint("CheckResult")
    fun startChat(@NonNull ownerId: String) {
        // The early return leaves the current value untouched, so observers get no callback when
        // no walker is signed in.
        if (sessionManager.walker == null || TextUtils.isEmpty(getWalkerId())) {
            return
        }
        // The let block re-reads the id after the guard, which has already ensured that it is
        // non-empty.
        getWalkerId()?.let { walkerId ->
            apiClient.startChat(walkerId, ownerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                    { value ->
                        this.value = value
                        WagChatLogging.logSuccess(
                            WAGChatLoggingSource.BACKEND,
                            "StartChatLiveData",
                            "startChat",
                            "",
                            "Start Chat"
                        )
                    },
                    { throwable ->
                        WagChatLogging.logError(
                            source = WAGChatLoggingSource.BACKEND,
                            file = "StartChatLiveData",
                            function = "startChat",
                            errorMessage = "Failed to start",
                            htmlText = "Failed to Start"
                        )
                        // Only this call receives the actual throwable; logError above gets only
                        // fixed text.
                        WagChatErrorLogger.recordCustomEvent(throwable)
                        // On failure observers receive null, so any reply carrying a message can
                        // only come from the success path.
                        this.value = null
                    }
                )
        }

    }

    /**
     * Follows the same flow as the overload above, except that walkTypeId is forwarded to the
     * backend request.
     */
    @SuppressLint("CheckResult")
    fun startChat(@NonNull ownerId: String, walkTypeId: Int) {
        if (sessionManager.walker == null || TextUtils.isEmpty(getWalkerId())) {
            return
        }
        getWalkerId()?.let { walkerId ->
            apiClient.startChat(walkerId, ownerId, walkTypeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                    { value ->
                        this.value = value
                        WagChatLogging.logSuccess(
                            WAGChatLoggingSource.BACKEND,
                            "StartChatLiveData",
                            "startChat",
                            "",
                            "Start Chat"
                        )
                    },
                    {
                        // Here the throwable is recorded before the log entry, the reverse of the
                        // first overload; both still end by setting null.
                        WagChatErrorLogger.recordCustomEvent(it)
                        WagChatLogging.logError(
                            source = WAGChatLoggingSource.BACKEND,
                            file = "StartChatLiveData",
                            function = "startChat",
                            errorMessage = "Failed to start",
                            htmlText = "Failed to Start"
                        )
                        this.value = null
                    }
                )
        }

    }
}
