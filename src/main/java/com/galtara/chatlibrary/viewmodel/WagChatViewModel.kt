/*
 * Holds a chat manager and six objects for channels, descriptors, messages, sending, media sending
 * and media downloads in a ViewModel, so they outlive configuration changes. Every field stays
 * null until setWagChatLiveData receives a BasicChatClient and fills them.
 */
package com.galtara.chatlibrary.viewmodel

import androidx.lifecycle.ViewModel
import com.galtara.chatlibrary.BasicChatClient
import com.galtara.chatlibrary.manager.WagChatManager

class WagChatViewModel : ViewModel() {

    /**
     * Callers must handle null until setWagChatLiveData runs, and a repeated call replaces every
     * field.
     */
    var wagChatManager: WagChatManager? = null
    var chatChannelLiveData: WagChatManager.ChatChannel? = null
    var chatChannelDescriptorLiveData: WagChatManager.ChannelDescription? = null
    var chatMessageLiveData: WagChatManager.ChatMessage? = null
    var chatSendMessageLiveData: WagChatManager.SendMessage? = null
    var chatSendMediaMessageLiveData: WagChatManager.SendMediaMessage? = null
    var chatDownloadMediaMessageLiveData: WagChatManager.DownloadMediaMessage? = null

    /**
     * Setting wagChatLiveData
     *
     * @param  basicChatClient Instance of [BasicChatClient]
     */
    fun setWagChatLiveData(basicChatClient: BasicChatClient) {
        wagChatManager = WagChatManager(basicChatClient)
        // Each line below builds its own WagChatManager from the same client. Every inner object
        // is therefore bound to a separate manager instance.
        chatChannelLiveData = WagChatManager(basicChatClient).ChatChannel()
        chatChannelDescriptorLiveData = WagChatManager(basicChatClient).ChannelDescription()
        chatMessageLiveData = WagChatManager(basicChatClient).ChatMessage()
        chatSendMessageLiveData = WagChatManager(basicChatClient).SendMessage()
        chatSendMediaMessageLiveData = WagChatManager(basicChatClient).SendMediaMessage()
        chatDownloadMediaMessageLiveData = WagChatManager(basicChatClient).DownloadMediaMessage()
    }
}
