/*
 * Screen whose state is SmartActionType.PHOTO; attaching a context starts the smart action
 * activity with this screen and its communication type.
 */
package co.lorbemex.android

import android.content.Context
import co.lorbemex.android.smartaction.ui.host.SmartActionActivity

class PhotoSmartActionScreen(val communicationType: CommunicationType) : BaseScreen() {

    override fun createState() = SmartActionType.PHOTO

    override fun attachContext(context: Context) {
        SmartActionActivity.SmartActionNavigator.start(context, communicationType, this)
    }
}
