/*
 * Holds one page of backend conversations together with paging totals.
 */
package com.galtara.walker.model.chat

data class ConversationsResponse(
        val items: List<ConversationBackendResponse>,
        val total: Int,
        val lastPage: Int,
        val page: Int,
        val perPage: Int
)
