/*
 * Receives the communication type and smart action screen from its host as serializable arguments
 * and builds PhotoPresenterArgs from them in onCreate. When that object yields a chat repository,
 * the state it creates is applied back through the args' view, and applyState asks
 * SmartActionDialogPresenter to show the matching dialog on the parent fragment manager. A dialog
 * is only requested while the fragment is added and has an activity.
 */
package co.lorbemex.android.smartaction.ui.host

import android.os.Bundle
import android.view.MenuItem
import androidx.annotation.Keep
import co.lorbemex.android.BaseFragment
import co.lorbemex.android.BiometricsVerification
import co.lorbemex.android.ChatStateView
import co.lorbemex.android.CommunicationType
import co.lorbemex.android.PhotoPresenterArgs
import co.lorbemex.android.SmartActionDialogPresenter
import co.lorbemex.android.BaseScreen
import co.lorbemex.android.SmartActionType

/**
 * [SmartActionFragment] shows the dialog for the requested smart action
 */
internal class SmartActionFragment @Keep constructor() : BaseFragment(), ChatStateView {
    private var communicationType: CommunicationType? = null
    private var smartAction: BaseScreen? = null

    companion object {
        internal const val TAG = "SmartActionFragment"
        /**
         * SmartActionActivity uses these keys for both its intent extras and this fragment's
         * bundle, so a rename must stay consistent across both.
         */
        const val EXTRA_COMMUNICATION_TYPE =  "comm_type"
        const val EXTRA_SMART_ACTION = "smart_action"
    }

    /**
     * Read fragment arguments and apply the initial state
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // Nullable casts let a missing or null argument become null rather than throw.
            communicationType = it.getSerializable(EXTRA_COMMUNICATION_TYPE) as CommunicationType?
            smartAction = it.getSerializable(EXTRA_SMART_ACTION) as BaseScreen?
        }

        val args = PhotoPresenterArgs(this, communicationType, smartAction)
        // True only for CommunicationType.Chat; a null type gives false.
        val isChat=args.communicationType == CommunicationType.Chat
        // Without a chat repository no state is applied, so onCreate shows no dialog.
        args.chatRepository?.createState()?.let {
            args.view.applyState(it, isChat)
        }
    }

    /**
     * Return true if fragment is currently added.
     *
     * @return Currently added or not
     */
    override fun isActive(): Boolean {
        return isAdded
    }

    /**
     * Apply state of smart action
     */
    override fun applyState(type: SmartActionType, isChat: Boolean) {
        // State can arrive after the fragment is detached; the activity is also needed to build
        // BiometricsVerification.
        if (!isAdded) return
        val activity = activity ?: return
        SmartActionDialogPresenter.showSmartAction(
            biometricsVerification = BiometricsVerification(activity, this),
            fragmentManager = parentFragmentManager,
            type,
            isChat
        )
    }

    /**
     * Handle old options menu.
     */
    @Suppress("DEPRECATION")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home item finishes the host activity rather than popping a fragment.
        return if (item.itemId == android.R.id.home) {
            activity?.finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
