/*
 * A screen action whose state is always the screenshot smart action. Attaching a context does
 * nothing.
 */
package co.lorbemex.android

import android.content.Context

class ScreenshotCommunicationAction(
        communicationType: CommunicationType
) : BaseScreen() {

    override fun attachContext(context: Context) {
        // no-op
    }

    override fun createState(): SmartActionType {
        return SmartActionType.SCREENSHOT
    }
}
