/*
 * A screen that reports VIDEO as its smart action state. When attached to a context, it starts the
 * smart action host through its navigator with the stored communication type and itself.
 */
package co.lorbemex.android

import android.content.Context
import co.lorbemex.android.smartaction.ui.host.SmartActionActivity

class VideoSmartActionScreen(communicationType: CommunicationType) : BaseScreen() {
    val communicationType: CommunicationType

    init {
        this.communicationType = communicationType
    }

    override fun createState(): SmartActionType {
        return SmartActionType.VIDEO
    }

    override fun attachContext(context: Context) {
        SmartActionActivity.SmartActionNavigator.start(context, communicationType, this)
    }
}
