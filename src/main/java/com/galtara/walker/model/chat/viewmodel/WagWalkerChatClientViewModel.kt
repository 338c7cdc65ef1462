/*
 * Holds the three chat LiveData objects for the walker chat client and builds them together from
 * one ApiClient and SessionManager. The properties stay null until setWagWalkerChatClientLiveData
 * runs, so callers must call it before reading them. Calling it again replaces all three with new
 * instances.
 */
package com.galtara.walker.model.chat.viewmodel

import androidx.lifecycle.ViewModel
import com.galtara.walker.helper.SessionManager
import com.galtara.walker.model.chat.livedata.ChatTokenLiveData
import com.galtara.walker.model.chat.livedata.StartChatLiveData
import com.galtara.walker.model.chat.livedata.WalkerChatInboxLiveData
import com.galtara.walker.rest.ApiClient

class WagWalkerChatClientViewModel : ViewModel() {
    var chatTokenLiveData: ChatTokenLiveData? = null
    var startChatLiveData : StartChatLiveData? = null
    var walkerChatInboxLiveData : WalkerChatInboxLiveData? = null

    fun setWagWalkerChatClientLiveData(apiClient : ApiClient, sessionManager: SessionManager) {
        this.chatTokenLiveData = ChatTokenLiveData(apiClient,sessionManager)
        this.startChatLiveData = StartChatLiveData(apiClient,sessionManager)
        this.walkerChatInboxLiveData = WalkerChatInboxLiveData(apiClient,sessionManager)
    }
}
