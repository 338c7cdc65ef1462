/*
 * Singleton factory that names the call transport by a fixed type string and the Twilio Voice SDK
 * version. It builds a new TwilioCallTransport for each call, so no call state is shared between
 * calls.
 */
package co.lorbemex.android.twilio_call

import android.content.Context
import co.lorbemex.android.modulemanager.common.call.CallAccessTokenFetcher
import co.lorbemex.android.modulemanager.entrypoints.call.CallTransport
import co.lorbemex.android.modulemanager.entrypoints.call.CallTransportFactory
import co.lorbemex.android.modulemanager.entrypoints.call.CallTransportListener
import co.lorbemex.android.modulemanager.entrypoints.log.Logger
import com.twilio.voice.Voice

internal object TwilioCallTransportFactory : CallTransportFactory {

    override val transportType: String = "voip_provider_twilio"
    /**
     * Read once, when the object is first initialized.
     */
    override val transportVersion: String = Voice.getVersion()

    /**
     * region and participantId are accepted to match the interface but are not passed to the
     * transport.
     */
    override fun createCallTransport(
            context: Context,
            region: String?,
            callId: Int,
            participantId: Int,
            callTransportListener: CallTransportListener,
            callAccessTokenFetcher: CallAccessTokenFetcher,
            logger: Logger
    ): CallTransport {
        return TwilioCallTransport(
                context,
                callId,
                callTransportListener,
                callAccessTokenFetcher,
                logger
        )
    }
}
