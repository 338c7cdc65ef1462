/*
 * Names the Twilio call module so that it is listed among the modules present.
 */
package co.lorbemex.android.twilio_call

import co.lorbemex.android.modulemanager.common.UjetModule

internal object TwilioCallUjetModule : UjetModule {
    override fun getModuleName(): String = "twilio_call"
}
