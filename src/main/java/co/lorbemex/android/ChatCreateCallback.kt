/*
 * Handles the result of a chat create request for a ChatPoller. On success it stores the chat,
 * tells the listener the chat is queued and schedules a refresh. It then requests the menu's
 * virtual agent settings in the chat's language. onLanguageChosen and onCancelled reset the
 * poller's delay count and notify the listener; onError only passes the code on.
 */
package co.lorbemex.android

import co.lorbemex.android.data.model.Chat

/**
 * API callback for create chat request.
 */
internal class ChatCreateCallback(private val owner: ChatPoller, private val menuId: Int) :
    ChatStarter.ChatStartCallback {
    override fun onLanguageChosen(selectedLangKey: Int, selectedLang: String?) {
        owner.delayCount = 0
        owner.listener?.onErrorReceived("Failed to create a chat", selectedLangKey, selectedLang)
    }

    override fun onChatCreated(chat: Chat) {
        owner.delayCount = 0
        owner.chat = chat
        owner.listener?.onChatQueued(chat)
        owner.scheduleRefresh()
        val language = chat.language
        val apiManager = owner.apiManager
        val settingsCallback = VirtualAgentSettingsCallback(menuId, language, owner)
        // menuId comes from the constructor, lang from the created chat, and channel is fixed to
        // "chat". VirtualAgentSettingsCallback receives the reply.
        val request = HttpRequest.Builder(
            apiManager.baseUrl, "menus/{menuId}/virtual_agent_settings", HttpMethod.Get
        )
            .withPathParam(menuId, "menuId")
            .withQueryParam(language, "lang")
            .withQueryParam("chat", "channel")
            .build()
        apiManager.apiRunner.enqueue(request, VirtualAgentSettings::class.java, settingsCallback)
    }

    fun onCancelled() {
        owner.delayCount = 0
        owner.listener?.onChatClosed()
    }

    override fun onError(errCode: Int) {
        owner.listener?.onStatusChanged(errCode)
    }
}
