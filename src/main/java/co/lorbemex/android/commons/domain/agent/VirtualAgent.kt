/*
 * Agent subtype that adds a status read from the "status" key; both constructors leave status
 * non-null, and it defaults to an empty string.
 */
package co.lorbemex.android.commons.domain.agent

import co.lorbemex.android.commons.libs.uson.SerializedName

class VirtualAgent : Agent {

    @SerializedName("status")
    var status: String

    constructor() : super() {
        this.status = ""
    }

    constructor(
        id: Int,
        name: String,
        displayName: String,
        status: String = ""
    ) : super(id, name, displayName) {
        this.status = status
    }
}
