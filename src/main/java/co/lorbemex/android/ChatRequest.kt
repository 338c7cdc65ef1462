/*
 * Launches the smart action host for the given communication type with this screen, whose state is
 * always TEXT.
 */
package co.lorbemex.android

import android.content.Context
import co.lorbemex.android.smartaction.ui.host.SmartActionActivity

class ChatRequest(private val communicationType: CommunicationType) : BaseScreen() {

    override fun createState() = SmartActionType.TEXT

    override fun attachContext(context: Context) {
        SmartActionActivity.SmartActionNavigator.start(context, communicationType, this)
    }
}
