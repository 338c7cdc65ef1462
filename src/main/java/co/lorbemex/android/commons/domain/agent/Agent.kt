/*
 * Holds an agent's fields, each read from the JSON key its SerializedName gives. The second
 * constructor fills only id, name and displayName and leaves the rest at their defaults.
 */
package co.lorbemex.android.commons.domain.agent

import co.lorbemex.android.commons.libs.uson.SerializedName

/**
 * A human or virtual agent of a call or chat.
 */
open class Agent() {
    @SerializedName("id")
    var id: Int = 0

    @SerializedName("name")
    var name: String? = null

    @SerializedName("display_name")
    var displayName: String? = null

    @SerializedName("avatar_url")
    var avatarUrl: String? = null

    @SerializedName("type")
    var type: String? = null

    /**
     * Has no SerializedName, so Uson maps it under its own field name.
     */
    var joinTime: Long = 0

    constructor(id: Int, name: String?, displayName: String?) : this() {
        this.id = id
        this.name = name
        this.displayName = displayName
    }
}
