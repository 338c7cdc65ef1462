/*
 * Shows an in-app IVR call as a dialog and acts as the view that an InAppIvrCallPresenter updates.
 * onCreate builds the presenter from shared storage, remote-store and facade instances, and
 * prepares a connectivity dialog for later use. onCreateDialog builds the dialog and keeps
 * references to the agent, avatar and menu-path views. onResume and onPause start-and-bind and
 * unbind the presenter's service. Presenter callbacks write into those view references and are
 * ignored once the fragment is no longer added.
 */
package co.lorbemex.android.app.call.inappivr.incall

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.Keep
import androidx.fragment.app.FragmentManager
import co.lorbemex.android.ActivityNavigator
import co.lorbemex.android.BiometricsVerification
import co.lorbemex.android.DismissableFragment
import co.lorbemex.android.CoBrowseUi
import co.lorbemex.android.InAppIvrCallPresenter
import co.lorbemex.android.RemoteInAppIvrCallStore
import co.lorbemex.android.InAppIvrCallStorage
import co.lorbemex.android.IvrCallFacade
import co.lorbemex.android.LoadIvrCallAction
import co.lorbemex.android.InAppIvrCallView
import co.lorbemex.android.R
import co.lorbemex.android.SmartActionManager
import co.lorbemex.android.app.csat.UjetCsatActivity
import co.lorbemex.android.app.error.ConnectivityDialogFragment
import co.lorbemex.android.common.ui.CircleImageView
import co.lorbemex.android.commons.libs.graffiti.Graffiti
import co.lorbemex.android.data.LocalRepository
import co.lorbemex.android.internal.DependencyProvider
import co.lorbemex.android.ui.style.UjetViewStyler
import co.lorbemex.android.ui.textview.AutoResizeTextView
import java.lang.ref.WeakReference

internal class InAppIvrCallDialogFragment @Keep constructor() : DismissableFragment(), InAppIvrCallView {

    private var presenter: InAppIvrCallPresenter? = null
    private var mAgentContainer: LinearLayout? = null
    private var agentAvatarImage: CircleImageView? = null
    private var mAgentName: AutoResizeTextView? = null
    private var menuPath: AutoResizeTextView? = null
    /**
     * Built once in onCreate. It is shown when the call disconnects, and dismissed when the
     * service stops or when its own OK callback fires.
     */
    private var connectivityDialog: ConnectivityDialogFragment? = null

    override fun showBiometricsVerification(verifier: BiometricsVerification) {
        SmartActionManager.showVerificationOrAction(verifier, parentFragmentManager, false)
    }

    override fun setCallerName(agentName: String?) {
        if (!isAdded) return
        this.mAgentName?.text = agentName
    }

    override fun showRating() {
        val activity = activity ?: return
        if (!isAdded) return
        // The activity reference was captured above, so the rating screen is still launched from
        // it after finish has been requested.
        activity.finish()
        UjetCsatActivity.ActivityLauncher.start(activity)
    }

    override fun setAvatarUrl(avatarUrl: String?) {
        if (!isAdded) return
        // If the avatar view is null, either before onCreateDialog or after onDestroyView, no
        // image load is started.
        Graffiti.with(activity).from(avatarUrl).into(agentAvatarImage ?: return)
    }

    fun endCall() {
        val activity = activity
        if (activity != null) {
            ActivityNavigator.navigateToHome(activity)
        } else {
            // With no host activity there is nothing to navigate from, so only this dialog is
            // closed.
            dismiss()
        }
    }

    fun getDialogFragmentManager(): FragmentManager {
        return parentFragmentManager
    }

    override fun getCoBrowseUi(): CoBrowseUi? {
        val activity = activity ?: return null
        return CoBrowseUi(
            activity,
            DependencyProvider.provideLocalRepository(
                activity.applicationContext),
            DependencyProvider.provideApiManager(activity.applicationContext),
            this
        )
    }

    override fun close() {
        if (!isAdded) return
        activity?.finish()
    }

    override fun showCallDisconnected() {
        if (activity == null) return
        if (!isAdded) return
        // If onCreate returned early for lack of an activity, this field stays null and no dialog
        // is shown.
        connectivityDialog?.show(parentFragmentManager, "Connectivity Dialog Fragment")
    }

    override fun isActive(): Boolean {
        return isAdded
    }

    override fun showServiceStopped() {
        if (activity == null) return
        if (!isAdded) return
        connectivityDialog?.dismissSafely(parentFragmentManager)
    }

    override fun setAvatarVisible(visible: Boolean) {
        if (!isAdded) return
        mAgentContainer?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    // The IVR call presenter drives none of these on this screen.
    override fun showTitle(title: String?) {}
    override fun showMessage(message: String?) {}
    override fun showError(error: String?) {}
    override fun showEmptyState() {}
    override fun showProgress() {}
    override fun hideProgress() {}
    override fun setInputEnabled(enabled: Boolean) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Returning here leaves the presenter and connectivity dialog null, so the resume, pause
        // and disconnect paths become no-ops through safe calls.
        val activity = activity ?: return

        //Dependencies
        val verifier = BiometricsVerification(activity, this)
        val localRepository = LocalRepository.getInstance(activity, DependencyProvider.getConfiguration())
        val useCaseHandler = DependencyProvider.provideUseCaseHandler()
        val serializer = DependencyProvider.provideSerializer()
        // Shared instances are kept through weak references and recreated once collected
        var storage = InAppIvrCallStorage.instance?.get()
        if (storage == null) {
            storage = InAppIvrCallStorage(activity, serializer)
            InAppIvrCallStorage.instance = WeakReference(storage)
        }
        val apiManager = DependencyProvider.provideApiManager(activity)
        var remoteStore = RemoteInAppIvrCallStore.instance?.get()
        if (remoteStore == null) {
            remoteStore = RemoteInAppIvrCallStore(apiManager)
            RemoteInAppIvrCallStore.instance = WeakReference(remoteStore)
        }
        var facade = IvrCallFacade.instance?.get()
        if (facade == null) {
            // The facade is built from the storage and remote store resolved just above, so those
            // two must be resolved first.
            facade = IvrCallFacade(storage, remoteStore)
            IvrCallFacade.instance = WeakReference(facade)
        }
        // The presenter receives the call data only through this action wrapped around the shared
        // facade.
        val inAppIvrCallAction = LoadIvrCallAction(facade)

        this.presenter = InAppIvrCallPresenter(
            activity,
            verifier,
            localRepository,
            this,
            useCaseHandler,
            inAppIvrCallAction
        )

        // Initialize:
        val dialogMessage = getString(R.string.ujet_call_network_connection_lost)
        val buttonText = getString(R.string.ujet_common_ok)
        val dialogFragment = ConnectivityDialogFragment()
        val arguments = Bundle()
        arguments.putString("dialog_message", dialogMessage)
        arguments.putString("button_text", buttonText)
        // The text travels in the arguments bundle rather than in fields, so it survives Android
        // recreating the fragment.
        dialogFragment.arguments = arguments
        connectivityDialog = dialogFragment
        // The callback goes through the field rather than the local, and is dismissed against this
        // fragment's parent manager.
        dialogFragment.dismissCallback = {
            connectivityDialog?.dismissSafely(parentFragmentManager)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = newDialogBuilder()

        val title = context?.let {
            val localRepository =
                LocalRepository.getInstance(it, DependencyProvider.getConfiguration())
            val company = localRepository.getCompany()
            // A stored company always wins, even when its name is empty. The configured company
            // name is used only when no company is stored.
            val organizationName = if (company != null) company.name else DependencyProvider.getConfiguration().companyName

            // For an organization named "North", the title becomes "[North] " followed by the
            // support-call text. An empty or null name gives the support-call text alone.
            if (TextUtils.isEmpty(organizationName)) {
                getString(R.string.ujet_ivr_call_support_call)
            } else {
                val args: Array<Any?> = arrayOf(
                    organizationName,
                    getString(R.string.ujet_ivr_call_support_call)
                )
                String.format("[%s] %s", *args)
            }
        } ?: getString(R.string.ujet_ivr_call_support_call)

        builder.apply { this.title = title }
            .setLayoutResId(R.layout.ujet_dialog_ivr_call)
            .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
            .setGravity(Gravity.CENTER)
            .setCancelable(true)

        val dialog = builder.build()

        mAgentContainer = dialog.findViewById(R.id.agent)
        mAgentName = mAgentContainer?.findViewById(R.id.agent_name)
        val ujetStyle = this.ujetStyle()
        // If the agent name view is missing, the dialog is returned here. The avatar and menu-path
        // references then stay unset, so their setters do nothing.
        UjetViewStyler.styleSecondaryText(ujetStyle, mAgentName ?: return dialog)

        agentAvatarImage = mAgentContainer?.findViewById<FrameLayout>(R.id.agent_avatar)
            ?.findViewById(R.id.agent_avatar_image)
        if (ujetStyle.defaultAvatar != null) {
            agentAvatarImage?.background = null
            // The transparent resource is set first to clear the layout's image, then the style's
            // default avatar replaces it. The background is removed so it doesn't show around the
            // avatar.
            agentAvatarImage?.setImageResource(
                android.R.color.transparent)
            agentAvatarImage?.setImageDrawable(ujetStyle.defaultAvatar)
        }

        menuPath = dialog.findViewById(R.id.menu_path)
        menuPath?.let { UjetViewStyler.styleSecondaryText(ujetStyle, it) }

        return dialog
    }

    /**
     * The dialog's views are released here, and later presenter callbacks hit null references
     * through safe calls.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mAgentContainer = null
        agentAvatarImage = null
        mAgentName = null
        menuPath = null
    }

    override fun onPause() {
        super.onPause()
        // Paired with onResume, so the service is bound only while this fragment is resumed.
        presenter?.unbindService()
    }

    override fun onResume() {
        super.onResume()
        presenter?.startAndBindService()
    }

    override fun setCallerNumber(menuPath: String?) {
        if (!isAdded) return
        // The parameter shadows the field, so the view has to be written through this.
        this.menuPath?.text = menuPath
    }
}
