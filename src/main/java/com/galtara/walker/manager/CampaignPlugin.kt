/*
 * Segment enrichment plugin that attaches the stored campaign source, medium and name to the
 * context of track events named "deeplink_…" and then clears them, so each stored set goes out
 * with at most one such event. Every other event passes through unchanged, and the event is always
 * returned, never dropped.
 */
package com.galtara.walker.manager

import com.segment.analytics.kotlin.core.Analytics
import com.segment.analytics.kotlin.core.BaseEvent
import com.segment.analytics.kotlin.core.TrackEvent
import com.segment.analytics.kotlin.core.platform.Plugin
import com.segment.analytics.kotlin.core.utilities.putInContext
import com.galtara.walker.helper.PersistentDataManager
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import timber.log.Timber

class CampaignPlugin (val persistentDataManager: PersistentDataManager) : Plugin {
    override val type: Plugin.Type
        get() =  Plugin.Type.Enrichment
    override lateinit var analytics: Analytics

    override fun execute(event: BaseEvent): BaseEvent {
        if (event is TrackEvent && event.event.startsWith("deeplink_")) {
            Timber.i("CampaignPlugin Sending Segment Campaign Data to Segment.")
            val map = mutableMapOf<String, JsonElement>()
            // Only non-empty values are copied; e.g. source "email", medium "" and name "spring"
            // give {"source":"email","name":"spring"}, and with nothing stored the event still
            // gets an empty campaign object.
            if (!persistentDataManager.segmentSource.isNullOrEmpty()) {
                map["source"] = JsonPrimitive(persistentDataManager.segmentSource)
            }
            if (!persistentDataManager.segmentMedium.isNullOrEmpty()) {
                map["medium"] = JsonPrimitive(persistentDataManager.segmentMedium)
            }
            if (!persistentDataManager.segmentName.isNullOrEmpty()) {
                map["name"] = JsonPrimitive(persistentDataManager.segmentName)
            }
            // Update the payload with the campaign information before forwarding the event
            event.putInContext("campaign", JsonObject(map))
            // Clear the campaign info to prevent duplication
            persistentDataManager.clearSegmentParams()
        }
        return event
    }
}
