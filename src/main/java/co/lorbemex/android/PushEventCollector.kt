/*
 * Handles each smart action push collected from the flow that
 * SmartActionManager.initializePushEvents starts. The event's subtype picks a request, and its
 * createState gives the SmartActionType. Unless another action is already ongoing, the action is
 * stored as ongoing and the server is told it was received. The request is then shown either
 * through the visible listener UI or, after a sound or vibration alert, as a type-specific dialog
 * or screen.
 */
package co.lorbemex.android

import android.content.Context
import co.lorbemex.android.smartaction.ui.screenshot.confirm.ScreenshotConfirmDialogFragment
import kotlinx.coroutines.flow.FlowCollector

class PushEventCollector(private val context: Context) : FlowCollector<SmartActionEvent> {
    override suspend fun emit(value: SmartActionEvent) {
        val smartActionEvent = value
        // Six event subtypes map to requests; any other SmartActionEvent throws
        // NoWhenBranchMatchedException out of emit and so out of the collecting coroutine.
        val request = when (smartActionEvent) {
            is PhotoSmartActionPushEvent -> PhotoSmartActionScreen(smartActionEvent.communicationType)
            is SmartActionPushEvent -> ScreenshotCommunicationAction(smartActionEvent.communicationType)
            is VideoSmartActionPushEvent -> VideoSmartActionScreen(smartActionEvent.communicationType)
            is TextSmartActionPushEvent -> ChatRequest(smartActionEvent.communicationType)
            is VerificationSmartActionPushEvent -> VerifySmartAction(smartActionEvent.communicationType)
            is CobrowseSmartActionPushEvent -> CobrowseCommunication(smartActionEvent.communicationType)
            else -> throw NoWhenBranchMatchedException()
        }
        val smartActionType = request.createState()

        // Do not handle Push if another smart action is in progress
        val ongoingSmartAction = SmartActionManager.localRepository.getOngoingSmartAction()
        // A skipped push changes no state and sends nothing to the server.
        if (ongoingSmartAction != null) {
            AppLogger.logInfo("Skip $smartActionType smart action because $ongoingSmartAction is in progress")
        } else {
            SmartActionManager.communicationType = smartActionEvent.communicationType
            val ongoingSmartActionId = smartActionEvent.smartActionId
            // From here on getOngoingSmartAction is non-null, so later pushes are skipped until
            // the ongoing action is cleared.
            SmartActionManager.localRepository.setOngoingSmartAction(ongoingSmartActionId, smartActionType, true)

            // notify the server that the smart action was received
            val type = if (SmartActionManager.communicationType == CommunicationType.Chat) "chats" else "calls"
            val apiManager = SmartActionManager.apiManager
            // Only the server needs this; its answer is not used.
            val callback: ApiCallback<Map<*, *>>? = null
            val apiRequest = HttpRequest.Builder(
                apiManager.baseUrl,
                "{commType}/{commId}/smart_actions/{smartActionId}/notified",
                HttpMethod.Put
            )
                .withPathParam(type, "commType")
                .withPathParam(smartActionEvent.communicationId, "commId")
                .withPathParam(smartActionEvent.smartActionId, "smartActionId")
                .build()
            apiManager.apiRunner.enqueue(apiRequest, Map::class.java, callback)

            if (SmartActionManager.smartActionListener != null && SmartActionManager.smartActionListener?.isVisible == true) {
                // A null message returns from emit here, after the action was stored as ongoing
                // and the server notified, so no dialog is shown and nothing is logged.
                SmartActionManager.smartActionListener?.showText(smartActionEvent.message ?: return)
                val fm = SmartActionManager.smartActionListener?.fragmentManager
                fm?.let {
                    SmartActionManager.showOrDismissSmartAction(context, fm, smartActionType)
                }
            } else {
                SmartActionManager.alertUserWithSound(context)
                // Screenshot adds its confirm dialog only when a listener with a fragment manager
                // exists. Co-browse needs the listener's toolbar and returns early, skipping the
                // log, when it is missing. Other types attach the context to the request.
                when (smartActionType) {
                    SmartActionType.SCREENSHOT -> {
                        val alertDialogFragment = ScreenshotConfirmDialogFragment()
                        val fm = SmartActionManager.smartActionListener?.fragmentManager
                        fm?.beginTransaction()
                                ?.add(alertDialogFragment, "ScreenshotConfirmDialogFragment")
                                ?.commitAllowingStateLoss()
                    }
                    SmartActionType.COBROWSE -> {
                        val coBrowseUi = SmartActionManager.getCoBrowseUI() ?: return
                        coBrowseUi.postRequestCobrowseDialog()
                    }
                    else -> request.attachContext(context)
                }
                AppLogger.logVerbose("$smartActionType push handled for {$type, ${smartActionEvent.communicationId}}")
            }
        }
    }
}
