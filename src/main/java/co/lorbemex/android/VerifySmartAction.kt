/*
 * A screen for the VERIFY smart action state. Attaching a context starts SmartActionActivity
 * through its navigator, passing the communication type and this screen.
 */
package co.lorbemex.android

import android.content.Context
import co.lorbemex.android.smartaction.ui.host.SmartActionActivity

class VerifySmartAction(private val communicationType: CommunicationType) : BaseScreen() {
    override fun createState() = SmartActionType.VERIFY

    override fun attachContext(context: Context) {
        SmartActionActivity.SmartActionNavigator.start(context, communicationType, this)
    }
}
