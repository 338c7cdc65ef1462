/*
 * Registers the call module with the shared entry point registry: TwilioCallTransportFactory under
 * CallTransportFactory and TwilioCallUjetModule under UjetModule, each keyed by its interface
 * class.
 */
package co.lorbemex.android.twilio_call

import androidx.annotation.Keep
import co.lorbemex.android.modulemanager.Configurable
import co.lorbemex.android.modulemanager.EntryPointFactory
import co.lorbemex.android.modulemanager.common.UjetModule
import co.lorbemex.android.modulemanager.entrypoints.call.CallTransportFactory

@Keep
class TwilioCallConfigurator : Configurable {
    override fun configure(configurationsMap: Map<String, Any?>) {
        EntryPointFactory.registerEntryPoint(
                CallTransportFactory::class.java,
                TwilioCallTransportFactory
        )

        EntryPointFactory.registerEntryPoint(
                UjetModule::class.java,
                TwilioCallUjetModule
        )
    }
}
