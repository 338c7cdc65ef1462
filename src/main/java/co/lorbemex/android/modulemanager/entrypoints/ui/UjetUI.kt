/*
 * Declares a hook that turns a chat styles JSON string into ChatStyles; the default implementation
 * ignores its input and always returns null.
 */
package co.lorbemex.android.modulemanager.entrypoints.ui

import co.lorbemex.android.modulemanager.common.ui.domain.ChatStyles

interface UjetUI {
    fun buildChatStylesFromJson(chatStylesJson: String?): ChatStyles?

    companion object {
        val defaultImplementation: UjetUI = object : UjetUI {
            override fun buildChatStylesFromJson(chatStylesJson: String?): ChatStyles? = null
        }
    }
}
