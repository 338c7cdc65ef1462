/*
 * Registers the chat module with the shared entry point registry: TwilioChatTransportFactory under
 * ChatTransportFactory and TwilioChatUjetModule under UjetModule, each keyed by its interface
 * class.
 */
package co.lorbemex.android.twilio_chat

import androidx.annotation.Keep
import co.lorbemex.android.modulemanager.Configurable
import co.lorbemex.android.modulemanager.EntryPointFactory
import co.lorbemex.android.modulemanager.common.UjetModule
import co.lorbemex.android.modulemanager.entrypoints.chat.ChatTransportFactory

@Keep
class TwilioChatConfigurator : Configurable {

    override fun configure(configurationsMap: Map<String, Any?>) {
        EntryPointFactory.registerEntryPoint(
                ChatTransportFactory::class.java,
                TwilioChatTransportFactory
        )

        EntryPointFactory.registerEntryPoint(
                UjetModule::class.java,
                TwilioChatUjetModule
        )
    }
}
