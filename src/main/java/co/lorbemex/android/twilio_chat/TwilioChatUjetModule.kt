/*
 * Names the Twilio chat module so that it is listed among the modules present.
 */
package co.lorbemex.android.twilio_chat

import co.lorbemex.android.modulemanager.common.UjetModule

internal object TwilioChatUjetModule : UjetModule {
    override fun getModuleName(): String = "twilio_chat"
}
