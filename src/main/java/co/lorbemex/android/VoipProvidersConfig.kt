/*
 * Serializes the transport types of the given factories under voip_providers, in factory order.
 */
package co.lorbemex.android

import co.lorbemex.android.commons.libs.uson.SerializedName
import co.lorbemex.android.modulemanager.entrypoints.call.CallTransportFactory

import java.util.ArrayList

/**
 * Voip provider list parameters
 */
class VoipProvidersConfig(
    callTransportFactories: ArrayList<CallTransportFactory>
) {
    /**
     * Computed once at construction, so later changes to the list don't affect it.
     */
    @SerializedName("voip_providers")
    private val voipProviders: Array<String> = callTransportFactories.map {
        it.transportType
    }.toTypedArray()
}
