/*
 * Holds optional UI style settings for chat, which are assembled through the nested Builder. Each
 * Builder setter writes one field and returns the same builder, so calls can be chained. build()
 * reads the builder's current values into the new object's read-only properties, so later setter
 * calls do not change options already built. A field stays null if its setter is never called.
 */
package co.lorbemex.android.modulemanager.common.ui

import co.lorbemex.android.modulemanager.EntryPointFactory
import co.lorbemex.android.modulemanager.common.ui.domain.ChatStyles
import co.lorbemex.android.modulemanager.entrypoints.ui.UjetUI

class UjetStylesOptions private constructor(builder: Builder) {
    val chatQuickReplyButtonsStyle: QuickReplyButtonsStyle?
    val chatStyles: ChatStyles?

    init {
        chatQuickReplyButtonsStyle = builder.chatQuickReplyButtonsStyle
        chatStyles = builder.chatStyles
    }

    companion object {
        enum class QuickReplyButtonsStyle {
            GROUPED,
            INDIVIDUAL
        }
    }

    class Builder {
        internal var chatQuickReplyButtonsStyle: QuickReplyButtonsStyle? = null
        internal var chatStyles: ChatStyles? = null

        fun setChatStyles(chatStyles: ChatStyles): Builder {
            this.chatStyles = chatStyles
            return this
        }

        fun setChatStyles(chatStylesJson: String?): Builder {
            // The JSON overload hands parsing to the UjetUI entry point and passes a null string
            // through unchanged.
            this.chatStyles = EntryPointFactory.provideEntryPoint(UjetUI::class.java).buildChatStylesFromJson(chatStylesJson)
            return this
        }

        fun build(): UjetStylesOptions {
            return UjetStylesOptions(this)
        }

        fun setChatQuickReplyButtonsStyle(chatQuickReplyButtonsStyle: QuickReplyButtonsStyle): Builder {
            this.chatQuickReplyButtonsStyle = chatQuickReplyButtonsStyle
            return this
        }
    }
}
