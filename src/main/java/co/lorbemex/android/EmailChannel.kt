/*
 * A channel that delivers the end user's message by email, with its address and label id.
 */
package co.lorbemex.android

import co.lorbemex.android.clean.entity.menu.channel.Channel
import co.lorbemex.android.commons.libs.uson.SerializedName

class EmailChannel : Channel() {
    @SerializedName("email")
    var email: String? = null

    @SerializedName("label_id")
    var labelId: Int = 0
}
