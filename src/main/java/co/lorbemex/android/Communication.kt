/*
 * Holds a communication read from serialized data under snake_case keys, with most setters private
 * so outside code changes them through updateFrom. Subclasses supply the channel and communication
 * names, and derived properties turn the raw menu and feature lists into a menu id, menu names and
 * a cobrowse flag.
 */
package co.lorbemex.android

import co.lorbemex.android.clean.entity.enduser.EndUser
import co.lorbemex.android.commons.domain.agent.Agent
import co.lorbemex.android.commons.domain.agent.VirtualAgent
import co.lorbemex.android.commons.libs.uson.SerializedName

abstract class Communication {
    @SerializedName("end_user")
    var endUser: EndUser? = null
        private set

    @SerializedName("agent")
    var agent: Agent? = null
        private set

    @SerializedName("virtual_agent")
    var virtualAgent: VirtualAgent? = null
        private set

    @SerializedName("all_virtual_agents")
    private val virtualAgents: List<VirtualAgent> = emptyList()

    @SerializedName("id")
    var id: Int = 0

    @SerializedName("lang")
    var language: String? = null
        private set

    @SerializedName("device")
    var device: Device? = null
        private set

    @SerializedName("menus")
    private var menus: Array<IdNamePair>? = null

    @SerializedName("survey_enabled")
    var surveyEnabled: Boolean? = null
        private set

    @SerializedName("features")
    private var rawFeatures: List<String>? = null

    @SerializedName("csat_settings")
    private var csatSetting: FeedbackSettings? = null

    /**
     * When no settings were read, FeedbackSettings(true) is created and stored, so later calls
     * return that same object.
     */
    fun getCsatSetting(): FeedbackSettings {
        return csatSetting ?: FeedbackSettings(true).also {
            csatSetting = it
        }
    }

    /**
     * Copies the id, end user, agent, menus and features from the other communication; the
     * language, device, survey flag and feedback settings stay unchanged.
     */
    fun updateFrom(communication: Communication) {
        id = communication.id
        endUser = communication.endUser
        agent = communication.agent
        menus = communication.menus
        rawFeatures = communication.rawFeatures
        // An existing virtual agent is kept; otherwise the first entry with status "connected" is
        // taken from this object's own list, not the other one's, or null if there is none.
        virtualAgent = virtualAgent ?: virtualAgents.firstOrNull { it.status == "connected" }
    }

    abstract val channelName: String

    abstract val communicationName: String

    /**
     * Only the first menu counts; null or empty menus give 0 here and an empty name below.
     */
    val menuId: Int
        get() = menus?.firstOrNull()?.id ?: 0

    val menuName: String
        get() = menus?.firstOrNull()?.name ?: ""

    /**
     * Menus named "Billing" and "Refunds" give "Billing / Refunds"; null or empty menus give "".
     */
    val menuNames: String
        get() = menus?.takeIf { it.isNotEmpty() }?.joinToString(" / ") {
            it.name
        } ?: ""

    val hasCobrowseFeature: Boolean
        get() {
            // Feature strings that match no SessionFeature value are dropped, and null features
            // give false.
            val features = rawFeatures?.mapNotNull { featureRep ->
                SessionFeature.values().find {
                    it.value == featureRep
                }
            } ?: emptyList()
            return features.contains(SessionFeature.COBROWSE)
        }
}
