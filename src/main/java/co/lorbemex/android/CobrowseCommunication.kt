/*
 * Screen for the cobrowse state: it always reports COBROWSE and does nothing with an attached
 * context.
 */
package co.lorbemex.android

import android.content.Context

internal class CobrowseCommunication(communicationType: CommunicationType) :
    BaseScreen() {

    override fun createState(): SmartActionType {
        return SmartActionType.COBROWSE
    }

    override fun attachContext(context: Context) {}
}
