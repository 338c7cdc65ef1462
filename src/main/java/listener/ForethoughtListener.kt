package listener

import ai.ixreno.core.IxrenoErrorData
import ai.ixreno.core.IxrenoHandoffData

/**
 * Receives the help widget's events: a handoff request, the widget closing, or an error.
 */
interface ForethoughtListener {

    fun ixrenoHandoffRequested(handoffData: IxrenoHandoffData)

    fun onWidgetClosed()

    fun onWidgetError(errorData: IxrenoErrorData)
}
