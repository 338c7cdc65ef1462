/*
 * Drives the smart actions screen. Each resume runs refreshSmartActions again, and action and
 * fragment results go straight to the view. The refresh works on action instances held by
 * SmartActionManager, so it changes state that lives outside this presenter. It then starts the
 * audible-message fetch on the IO executor.
 */
package co.lorbemex.android

import android.os.Bundle
import co.lorbemex.android.data.LocalRepository

internal class SmartActionsPresenter(
    @JvmField internal val view: SmartActionsView,
    internal val biometricsVerification: BiometricsVerification,
    private val useCaseHandler: UseCaseExecutor,
    private val getAudibleMessages: GetAudibleMessages,
    internal val localRepository: LocalRepository,
    internal val uploadRepository: UploadRepository,
    private val enabledSmartActions: ArrayList<SmartActionType>,
    internal val enabled: Boolean,
    internal val channelRouter: ChannelRouter
) : SmartActionUiView, ChannelRouter.Delegate {

    override fun onResume() = refreshSmartActions()

    override fun onResult(type: SmartActionType, success: Boolean) = view.setSmartActionCompleted(type, success)

    override fun onFragmentResult(requestKey: String, result: Bundle) = view.onFragmentResult(requestKey, result)

    fun refreshSmartActions() {
        localRepository.setOngoingPsa(true)

        val availableActions = SmartActionManager.smartActionsFactory.actions.values
        // Every action refreshes before isOptional is read, so the optional check below sees the
        // refreshed state.
        availableActions.forEach { it.refresh() }

        // Initialize every action when none of them is optional
        val hasOptionalAction = availableActions.any { it.isOptional() }
        if (hasOptionalAction.not()) {
            // A single timestamp is shared, so every action gets the same input; with no actions,
            // any returns false and the loop does nothing.
            val input = SmartActionRequests.utcTimestamp()
            availableActions.forEach {
                it.setInput(input)
                SmartActionManager.saveToCache(it)
            }
        }

        // The pending list is assigned before dispatchPendingActions runs, and the same list is
        // what the view renders.
        SmartActionManager.pendingSmartActions = enabledSmartActions
        view.renderSmartActions(enabledSmartActions)
        SmartActionManager.dispatchPendingActions()

        val audibleMessagesParams = GetAudibleMessages.Params(false)
        // GetAudibleMessages runs on the IO executor, and its result goes to PsaMessagesCallback
        // for this presenter.
        useCaseHandler.executeOnIo(
            getAudibleMessages,
            audibleMessagesParams,
            PsaMessagesCallback(this@SmartActionsPresenter)
        )
    }
}
