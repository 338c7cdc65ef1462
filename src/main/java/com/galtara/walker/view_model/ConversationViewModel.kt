package com.galtara.walker.view_model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galtara.walker.chat.UpdatedLastReadyRequest
import com.galtara.walker.helper.PaginationManager
import com.galtara.walker.rest.ApiClientKotlin
import com.galtara.walker.util.DateUtil
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.Date

/**
 * The walker's conversations on the backend: how many have unread messages, and marking one read.
 */
class ConversationViewModel : ViewModel() {

    private val unreadMessageCount = MutableLiveData<Int>()

    fun getUnreadMessageCountLiveData(): LiveData<Int> = unreadMessageCount

    /**
     * Counts the conversations with unread messages. A failed request leaves the count as it was.
     */
    fun getUnreadMessagesLiveData(apiClientKotlin: ApiClientKotlin, userId: String): LiveData<Int> {
        viewModelScope.launch {
            try {
                val response = apiClientKotlin.getConversations(userId, PaginationManager(), 1, null, "")
                response.body()?.takeIf { response.isSuccessful }?.let { unreadMessageCount.value = it.total }
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
        return unreadMessageCount
    }

    /**
     * Marks the conversation read up to now.
     */
    fun patchLastReadTime(conversationId: String, userId: String, apiClientKotlin: ApiClientKotlin) {
        viewModelScope.launch {
            try {
                val request = UpdatedLastReadyRequest(DateUtil.getIso8601DateWithTimeZoneOffset(Date()))
                apiClientKotlin.updateConversationTimestamp(userId, conversationId, request)
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }
}
