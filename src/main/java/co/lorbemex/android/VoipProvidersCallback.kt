/*
 * Picks a VoIP transport from the server's list of enabled providers. The first enabled name that
 * matches a registered CallTransportFactory transport type is stored as the preferred provider,
 * and its factory goes to onSelected. A network error, a non-200 status or an unparsed body ends
 * in onClosed, while no matching transport ends in onFailed.
 */
package co.lorbemex.android

import co.lorbemex.android.AppLogger.logWarningMessage
import co.lorbemex.android.modulemanager.EntryPointFactory
import co.lorbemex.android.modulemanager.entrypoints.call.CallTransportFactory

import java.net.HttpURLConnection

internal class VoipProvidersCallback(
    private val callback: CallManager.CallTransportListener2,
    private val starter: CallManager
) : ApiCallback<Array<String>> {


    override fun onFailure(httpRequest: HttpRequest, throwable: Throwable) {
        callback.onClosed()
    }

    override fun onResponse(httpRequest: HttpRequest, response: HttpResponse<Array<String>>) {
        if (response.statusCode == HttpURLConnection.HTTP_OK) {
            val enabledProviders = response.body
            if (enabledProviders == null) {
                logWarningMessage("Failed to parse VoIP list body")
                callback.onClosed()
                return
            }

            val voipProviderTypes = EntryPointFactory.provideEntryPoints(CallTransportFactory::class.java)
                .map { it.transportType }
            // intersect keeps the server list's order, so the server's first name that is also
            // registered wins; for example, ["b","a"] with both registered picks "b".
            val voipProvider = enabledProviders.intersect(voipProviderTypes).firstOrNull()
            if (voipProvider == null) {
                logWarningMessage("No VoIP provider available")
                callback.onFailed()
                return
            }
            // The choice is saved before the factory lookup, so it stays stored even if that
            // lookup finds nothing.
            starter.localRepository.preferredVoipProvider = voipProvider

            // Entry points are requested again, and the factory whose transport type equals the
            // chosen name is used.
            val service = EntryPointFactory.provideEntryPoints(CallTransportFactory::class.java)
                .find { it.transportType == voipProvider }

            if (service == null) {
                logWarningMessage("No VoIP provider available")
                callback.onFailed()
                return
            }

            if (starter.localRepository.preferredVoipProvider == "voip_provider_nexmo") {
                // Nothing else to set up for this provider
            }

            callback.onSelected(service)
        } else {
            logWarningMessage("Couldn't get enabled VoIP providers")
            callback.onClosed()
        }
    }
}
