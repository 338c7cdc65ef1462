/*
 * Shows the co-browse prompts (start confirmation, session activation, full-device share, remote
 * control, stop, and cobrowse request) and restyles the chat or call button and the status bar to
 * reflect whether a session is ongoing. Each post method queues its show method on the main
 * looper. Each show method first checks by reflection whether the alert provider declares a
 * matching method. If it does, the provider gets the activity plus a show callback and a result
 * callback; otherwise a built-in alert dialog fragment is created. Built-in dialogs report back
 * through a fragment result listener keyed by a fresh random key, and the answer goes to the
 * Cobrowse entry point, the lazily created controller, or onCoBrowseEnded. Tags checked in the
 * child fragment manager stop a second built-in copy of the same dialog from being added.
 */
package co.lorbemex.android

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import co.lorbemex.android.commons.util.MainLooper
import co.lorbemex.android.data.LocalRepository
import co.lorbemex.android.internal.DependencyProvider
import co.lorbemex.android.internal.UjetInternal
import co.lorbemex.android.modulemanager.entrypoints.cobrowse.Cobrowse
import co.lorbemex.android.ui.style.UjetStyle
import co.lorbemex.android.ui.style.UjetViewStyler
import co.lorbemex.android.ui.util.StyleUtil
import com.google.android.material.button.MaterialButton
import java.util.UUID

/**
 * Holds the activity, repository, API manager and host fragment. The fragment's child fragment
 * manager hosts every built-in dialog, and the fragment is the lifecycle owner of their result
 * listeners.
 */
class CoBrowseUi(
    activity: FragmentActivity,
    val localRepository: LocalRepository,
    val apiManager: ApiManager,
    val fragment: Fragment
) {
    /**
     * Stored as a plain Activity and used to reach the window for the status bar colour. It is
     * also passed to the provider and to startCoBrowse.
     */
    val activity: Activity = activity
    /**
     * Application context, resolved on first use; all dialog strings and style lookups go through
     * it rather than through the activity.
     */
    val context: Context by lazy {
        activity.applicationContext
    }
    /**
     * Created on first access and given this instance, so the controller is only built once a
     * result or onCoBrowseEnded needs it.
     */
    internal val viewModel: CobrowseController by lazy {
        CobrowseController(this, localRepository, apiManager)
    }
    /**
     * Read once when this object is built. When it is null, hasProviderMethod returns false and
     * every show method falls back to its built-in dialog.
     */
    val coBrowseAlertProvider: CoBrowseAlertProvider? = UjetInternal.getCobrowseAlertProvider()

    /**
     * Posting lets callers on any thread request a dialog, since fragment transactions and showNow
     * must run on the main thread; it also defers the show until the current main-thread work
     * finishes.
     */
    fun postConfirmationDialog() {
        MainLooper.post { showCoBrowseConfirmationDialog() }
    }

    fun postActivationRequestDialog() {
        MainLooper.post { showActivationRequestDialog() }
    }

    fun postFullDeviceRequestDialog() {
        MainLooper.post { showFullDeviceRequestDialog() }
    }

    fun postRemoteControlRequestDialog() {
        MainLooper.post { showRemoteControlRequestDialog() }
    }

    fun postStopConfirmationDialog() {
        MainLooper.post { showStopConfirmationDialog() }
    }

    fun postRequestCobrowseDialog() {
        MainLooper.post { showRequestCobrowseDialog() }
    }

    /**
     * Does nothing when the configuration hides the status bar. Otherwise an ongoing session
     * paints the bar with the danger colour and an idle one with the primary dark colour; for
     * example, isOngoing true selects colorDanger.
     */
    fun updateStatusBarColor(isOngoing: Boolean) {
        if (DependencyProvider.getConfiguration().hideStatusBar) {
            return
        }
        val style: UjetStyle = DependencyProvider.provideUjetStyle(context)
        val window = activity.window
        // Leaves the colour unchanged when the activity has no window.
        if (window != null) {
            window.statusBarColor = when {
                isOngoing -> style.colorDanger
                else -> style.colorPrimaryDark
            }
        }
    }

    /**
     * Enables the view, updates the status bar, then swaps icon, label and style for the
     * communication type. Because of the safe casts, a view of the wrong class for its type is
     * left untouched.
     */
    fun updateCommunicationButton(
        communicationType: CommunicationType,
        pressable: View?,
        isOngoing: Boolean
    ) {
        // Enabling happens whether or not a session is ongoing, so a disabled button becomes
        // pressable again on any update.
        if (pressable != null) {
            when (communicationType) {
                CommunicationType.IncomingCall ->
                    (pressable as? MaterialButton)?.isEnabled = true
                CommunicationType.Chat ->
                    (pressable as? ImageView)?.isEnabled = true
            }
        }
        // Runs before the view styling, so the status bar changes even when pressable is null or
        // of the wrong class.
        updateStatusBarColor(isOngoing)

        when (communicationType) {
            CommunicationType.Chat -> {
                (pressable as? ImageView)?.apply {
                    if (isOngoing) {
                        setImageResource(R.drawable.ujet_ic_cobrowse_active_chat)
                        // Clearing the tint lets the active icon show its own colours instead of a
                        // tint left by earlier styling.
                        imageTintList = null
                        contentDescription =
                            context.getString(R.string.ujet_cobrowse_session_end_alert_title)
                    } else {
                        // When no session is ongoing, the icon comes from the configured chat
                        // input bar style if that style names a drawable.
                        val userInputBarStyle = DependencyProvider
                            .getConfiguration()
                            .ujetStylesOptions
                            ?.chatStyles
                            ?.userInputBar
                        val drawableResId = StyleUtil.getDrawableResIdByName(
                            context,
                            userInputBarStyle?.cobrowseIcon?.icon
                        )
                        // A result of 0 means no drawable was found for the configured name, so
                        // the bundled default icon is used; for example, a missing or unknown icon
                        // name gives 0 and falls back.
                        if (drawableResId == 0) {
                            setImageResource(R.drawable.ujet_ic_cobrowse_chat)
                        } else {
                            setImageResource(drawableResId)
                        }
                        contentDescription =
                            context.getString(R.string.ujet_cobrowse_session_initiate_button_title)

                        // The last argument is true only when the default icon is in use. If no
                        // style is available the method returns here, after the icon and
                        // description are already set.
                        UjetViewStyler.styleChatButton(
                            DependencyProvider.provideUjetStyle(context) ?: return,
                            this,
                            drawableResId == 0
                        )
                    }
                }
            }
            CommunicationType.IncomingCall -> {
                (pressable as? MaterialButton)?.apply {
                    // Assigned in both branches and applied once after them by setText.
                    @StringRes val titleText: Int
                    if (isOngoing) {
                        setIconResource(R.drawable.ujet_ic_cobrowse_active_call)
                        titleText = R.string.ujet_cobrowse_session_end_button_title

                        // An ongoing call button gets danger styling and the end-session label,
                        // matching the danger status bar colour chosen above.
                        UjetViewStyler.styleDangerButton(
                            DependencyProvider.provideUjetStyle(context),
                            this
                        )
                    } else {
                        setIconResource(R.drawable.ujet_ic_cobrowse_chat)
                        titleText = R.string.ujet_cobrowse_session_initiate_button_title

                        UjetViewStyler.styleSecondaryButton(
                            DependencyProvider.provideUjetStyle(context),
                            this
                        )
                    }
                    setText(titleText)
                }
            }
        }
    }

    /**
     * Uses getDeclaredMethod, so only a method declared directly on the provider's own class with
     * parameters (Context, Function1, Function1) counts, and inherited ones do not. Returns false
     * when there is no provider; on a missing method it prints the stack trace and returns false.
     */
    fun hasProviderMethod(methodName: String): Boolean {
        return try {
            coBrowseAlertProvider?.javaClass?.run {
                getDeclaredMethod(methodName, Context::class.java,
                    Function1::class.java,
                    Function1::class.java)
                true
            } ?: false
        } catch (expected: NoSuchMethodException) {
            expected.printStackTrace()
            false
        }
    }

    /**
     * Handles the answer from the cobrowse request dialog. On acceptance it starts co-browse for
     * the current smart action communication type with the initiator value "agent", and nothing
     * starts if resolveCommunication returns null. In every case it then reports the cobrowse
     * in-session status, "finished" when accepted and "canceled" otherwise, and clears the ongoing
     * smart action.
     */
    fun onCoBrowseEnded(userAccepted: Boolean) {
        if (userAccepted) {
            with(viewModel) {
                resolveCommunication(SmartActionManager.communicationType)?.let { communication ->
                    startCoBrowse(this@CoBrowseUi.activity, communication, "agent")
                }
            }
        }
        // The status is sent after any start attempt and whether or not a session started, and the
        // stored smart action is cleared last.
        val controller = viewModel
        SmartActionRequests.sendInSessionStatus(
            controller.apiManager,
            controller.localRepository,
            "cobrowse",
            if (userAccepted) "finished" else "canceled"
        )
        controller.localRepository.clearOngoingSmartAction()
    }

    /**
     * Every show method is an extension on CoBrowseUi marked JvmStatic, so Java callers invoke it
     * statically with the instance as the first argument. Other code in this class reaches them
     * only through the post methods above.
     */
    companion object {
        @JvmStatic
        fun CoBrowseUi.showCoBrowseConfirmationDialog() {
            // In the provider path, the provider decides when to show its dialog through the first
            // callback, which adds it under the same tag the built-in dialog uses. It reports the
            // user's choice through the second callback.
            if (hasProviderMethod("showCoBrowseConfirmationDialog")) {
                coBrowseAlertProvider?.showCoBrowseConfirmationDialog(activity, { dialog ->
                    dialog.showIfNotShown(fragment.childFragmentManager, "TAG_CONFIRM_CO_BROWSE_REQUEST")
                }, { userAccepted ->
                    if (userAccepted) {
                        // In chat, the listener is asked to show the text keyed
                        // "cobrowseRequestedFromEndUser" before the session starts, and the
                        // session starts with the initiator value "end_user".
                        val communicationType = SmartActionManager.communicationType
                        if (communicationType == CommunicationType.Chat) {
                            SmartActionManager.smartActionListener?.showText("cobrowseRequestedFromEndUser")
                        }
                        viewModel.resolveCommunication(communicationType)?.let { communication ->
                            viewModel.startCoBrowse(activity, communication, "end_user")
                        }
                    }
                })

                return
            }

            // The dialog is built before the duplicate check, so it is simply discarded when one
            // with this tag is already attached.
            val builder = BasicAlertDialogFragment.Factory.newInstance(
                context.getString(R.string.ujet_cobrowse_session_initiate_alert_title),
                context.getString(R.string.ujet_cobrowse_session_initiate_alert_message),
                context.getString(R.string.ujet_cobrowse_session_initiate_alert_button_yes),
                context.getString(R.string.ujet_cobrowse_session_initiate_alert_button_no),
                33)

            val childFragmentManager = fragment.childFragmentManager
            // Skips everything when a dialog with this tag is already attached, so repeated posts
            // neither stack dialogs nor register extra listeners.
            if (childFragmentManager.findFragmentByTag("TAG_CONFIRM_CO_BROWSE_REQUEST") == null) {
                // A fresh random key per dialog ties each listener to the one dialog it was
                // registered for; the key reaches the dialog in its arguments under
                // ARG_REQUEST_KEY.
                val requestKey = UUID.randomUUID().toString()
                builder.arguments = builder.arguments?.apply { putString("ARG_REQUEST_KEY", requestKey) }
                // The host fragment is the lifecycle owner, and the listener removes itself on the
                // first result, so it fires at most once.
                childFragmentManager.setFragmentResultListener(requestKey, fragment) { _, resultBundle ->
                    childFragmentManager.clearFragmentResultListener(requestKey)
                    val result = BasicAlertDialogFragment.Factory.getResult(resultBundle)
                    // Any result other than POSITIVE counts as a refusal here, and a refusal does
                    // nothing.
                    val userAccepted = result == BasicAlertDialogFragment.Result.POSITIVE
                    if (userAccepted) {
                        val communicationType = SmartActionManager.communicationType
                        if (communicationType == CommunicationType.Chat) {
                            SmartActionManager.smartActionListener?.showText("cobrowseRequestedFromEndUser")
                        }
                        viewModel.resolveCommunication(communicationType)?.let { communication ->
                            viewModel.startCoBrowse(activity, communication, "end_user")
                        }
                    }
                }
                // showNow commits synchronously, so the tag is already findable when the next
                // posted show runs.
                builder.showNow(childFragmentManager, "TAG_CONFIRM_CO_BROWSE_REQUEST")
            }
        }

        @JvmStatic
        fun CoBrowseUi.showActivationRequestDialog() {
            // The provider's answer goes straight to the Cobrowse entry point to allow or deny
            // activation.
            if (hasProviderMethod("showCoBrowseSessionActivationRequestDialog")) {
                coBrowseAlertProvider?.showCoBrowseSessionActivationRequestDialog(activity, { dialog ->
                    dialog.showIfNotShown(fragment.childFragmentManager, "TAG_CO_BROWSE_ACTIVATION_REQUEST")
                }, { userAccepted ->
                    Cobrowse.grantActivateSessionRequest(userAccepted)
                })

                return
            }

            val builder = BasicAlertDialogFragment.Factory.newInstance(
                context.getString(R.string.ujet_cobrowse_session_request_alert_title),
                context.getString(R.string.ujet_cobrowse_session_request_alert_message),
                context.getString(R.string.ujet_cobrowse_session_request_alert_button_allow),
                context.getString(R.string.ujet_cobrowse_session_request_alert_button_deny),
                1)

            val childFragmentManager = fragment.childFragmentManager
            if (childFragmentManager.findFragmentByTag("TAG_CO_BROWSE_ACTIVATION_REQUEST") == null) {
                val requestKey = UUID.randomUUID().toString()
                builder.arguments = builder.arguments?.apply { putString("ARG_REQUEST_KEY", requestKey) }
                childFragmentManager.setFragmentResultListener(requestKey, fragment) { _, resultBundle ->
                    childFragmentManager.clearFragmentResultListener(requestKey)
                    val userAccepted: Boolean
                    // Only an explicit POSITIVE or NEGATIVE answer is forwarded. Any other result
                    // returns without calling grantActivateSessionRequest.
                    when (BasicAlertDialogFragment.Factory.getResult(resultBundle)) {
                        BasicAlertDialogFragment.Result.POSITIVE -> userAccepted = true
                        BasicAlertDialogFragment.Result.NEGATIVE -> userAccepted = false
                        else -> return@setFragmentResultListener
                    }
                    Cobrowse.grantActivateSessionRequest(userAccepted)
                }
                builder.showNow(childFragmentManager, "TAG_CO_BROWSE_ACTIVATION_REQUEST")
            }
        }

        @JvmStatic
        fun CoBrowseUi.showFullDeviceRequestDialog() {
            // Follows the same pattern as the activation dialog but forwards the choice to
            // grantFullDeviceRequest.
            if (hasProviderMethod("showCoBrowseSessionFullDeviceRequestDialog")) {
                coBrowseAlertProvider?.showCoBrowseSessionFullDeviceRequestDialog(activity, { dialog ->
                    dialog.showIfNotShown(fragment.childFragmentManager, "TAG_CO_BROWSE_FULL_DEVICE_REQUEST")
                }, { userAccepted ->
                    Cobrowse.grantFullDeviceRequest(userAccepted)
                })

                return
            }

            val builder = BasicAlertDialogFragment.Factory.newInstance(
                context.getString(R.string.ujet_cobrowse_screen_share_request_alert_title),
                context.getString(R.string.ujet_cobrowse_screen_share_request_alert_message),
                context.getString(R.string.ujet_cobrowse_screen_share_request_alert_button_allow),
                context.getString(R.string.ujet_cobrowse_screen_share_request_alert_button_deny),
                1)

            val childFragmentManager = fragment.childFragmentManager
            if (childFragmentManager.findFragmentByTag("TAG_CO_BROWSE_FULL_DEVICE_REQUEST") == null) {
                val requestKey = UUID.randomUUID().toString()
                builder.arguments = builder.arguments?.apply { putString("ARG_REQUEST_KEY", requestKey) }
                childFragmentManager.setFragmentResultListener(requestKey, fragment) { _, resultBundle ->
                    childFragmentManager.clearFragmentResultListener(requestKey)
                    val userAccepted: Boolean
                    // As above, results other than POSITIVE or NEGATIVE send no grant.
                    when (BasicAlertDialogFragment.Factory.getResult(resultBundle)) {
                        BasicAlertDialogFragment.Result.POSITIVE -> userAccepted = true
                        BasicAlertDialogFragment.Result.NEGATIVE -> userAccepted = false
                        else -> return@setFragmentResultListener
                    }
                    Cobrowse.grantFullDeviceRequest(userAccepted)
                }
                builder.showNow(childFragmentManager, "TAG_CO_BROWSE_FULL_DEVICE_REQUEST")
            }
        }

        @JvmStatic
        fun CoBrowseUi.showRemoteControlRequestDialog() {
            // Follows the same pattern but forwards the choice to grantRemoteControlRequest.
            if (hasProviderMethod("showCoBrowseSessionRemoteControlRequestDialog")) {
                coBrowseAlertProvider?.showCoBrowseSessionRemoteControlRequestDialog(activity, { dialog ->
                    dialog.showIfNotShown(fragment.childFragmentManager, "TAG_CO_BROWSE_REMOTE_CONTROL_REQUEST")
                }, { userAccepted ->
                    Cobrowse.grantRemoteControlRequest(userAccepted)
                })

                return
            }

            val builder = BasicAlertDialogFragment.Factory.newInstance(
                context.getString(R.string.ujet_cobrowse_remote_access_request_alert_title),
                context.getString(R.string.ujet_cobrowse_remote_access_request_alert_message),
                context.getString(R.string.ujet_cobrowse_remote_access_request_alert_button_allow),
                context.getString(R.string.ujet_cobrowse_remote_access_request_alert_button_deny),
                1)

            val childFragmentManager = fragment.childFragmentManager
            if (childFragmentManager.findFragmentByTag("TAG_CO_BROWSE_REMOTE_CONTROL_REQUEST") == null) {
                val requestKey = UUID.randomUUID().toString()
                builder.arguments = builder.arguments?.apply { putString("ARG_REQUEST_KEY", requestKey) }
                childFragmentManager.setFragmentResultListener(requestKey, fragment) { _, resultBundle ->
                    childFragmentManager.clearFragmentResultListener(requestKey)
                    val userAccepted: Boolean
                    // Results other than POSITIVE or NEGATIVE send no grant.
                    when (BasicAlertDialogFragment.Factory.getResult(resultBundle)) {
                        BasicAlertDialogFragment.Result.POSITIVE -> userAccepted = true
                        BasicAlertDialogFragment.Result.NEGATIVE -> userAccepted = false
                        else -> return@setFragmentResultListener
                    }
                    Cobrowse.grantRemoteControlRequest(userAccepted)
                }
                builder.showNow(childFragmentManager, "TAG_CO_BROWSE_REMOTE_CONTROL_REQUEST")
            }
        }

        @JvmStatic
        fun CoBrowseUi.showStopConfirmationDialog() {
            // On acceptance the session is stopped with an empty completion callback. The status
            // bar is reset to the idle colour right after the stop call rather than inside that
            // callback.
            if (hasProviderMethod("showStopCoBrowseConfirmationDialog")) {
                coBrowseAlertProvider?.showStopCoBrowseConfirmationDialog(activity, { dialog ->
                    dialog.showIfNotShown(fragment.childFragmentManager, "TAG_STOP_CO_BROWSE")
                }, { userAccepted ->
                    if (userAccepted) {
                        val controller = viewModel
                        Cobrowse.stopSession { }
                        controller.view.updateStatusBarColor(false)
                    }
                })

                return
            }

            val builder = BasicAlertDialogFragment.Factory.newInstance(
                context.getString(R.string.ujet_cobrowse_session_end_alert_title),
                context.getString(R.string.ujet_cobrowse_session_end_alert_message),
                context.getString(R.string.ujet_cobrowse_session_end_alert_button_yes),
                context.getString(R.string.ujet_cobrowse_session_end_alert_button_no),
                33)

            val childFragmentManager = fragment.childFragmentManager
            if (childFragmentManager.findFragmentByTag("TAG_STOP_CO_BROWSE") == null) {
                val requestKey = UUID.randomUUID().toString()
                builder.arguments = builder.arguments?.apply { putString("ARG_REQUEST_KEY", requestKey) }
                childFragmentManager.setFragmentResultListener(requestKey, fragment) { _, resultBundle ->
                    childFragmentManager.clearFragmentResultListener(requestKey)
                    // Any non-POSITIVE result leaves the session running and the status bar as it
                    // was.
                    val result = BasicAlertDialogFragment.Factory.getResult(resultBundle)
                    val userAccepted = result == BasicAlertDialogFragment.Result.POSITIVE
                    if (userAccepted) {
                        val controller = viewModel
                        Cobrowse.stopSession { }
                        controller.view.updateStatusBarColor(false)
                    }
                }
                builder.showNow(childFragmentManager, "TAG_STOP_CO_BROWSE")
            }
        }

        @JvmStatic
        fun CoBrowseUi.showRequestCobrowseDialog() {
            // Reuses the provider's activation request method, but under its own tag and with the
            // answer routed to onCoBrowseEnded instead of the Cobrowse entry point.
            if (hasProviderMethod("showCoBrowseSessionActivationRequestDialog")) {
                coBrowseAlertProvider?.showCoBrowseSessionActivationRequestDialog(activity, { dialog ->
                    dialog.showIfNotShown(fragment.childFragmentManager, "FRAGMENT_REQUEST_COBROWSE")
                }, { userAccepted ->
                    onCoBrowseEnded(userAccepted)
                })

                return
            }

            val builder = BasicAlertDialogFragment.Factory.newInstance(
                context.getString(R.string.ujet_cobrowse_session_request_alert_title),
                context.getString(R.string.ujet_cobrowse_session_request_alert_message),
                context.getString(R.string.ujet_cobrowse_session_request_alert_button_allow),
                context.getString(R.string.ujet_cobrowse_session_request_alert_button_deny),
                1)

            val childFragmentManager = fragment.childFragmentManager
            if (childFragmentManager.findFragmentByTag("FRAGMENT_REQUEST_COBROWSE") == null) {
                val requestKey = UUID.randomUUID().toString()
                builder.arguments = builder.arguments?.apply { putString("ARG_REQUEST_KEY", requestKey) }
                childFragmentManager.setFragmentResultListener(requestKey, fragment) { _, resultBundle ->
                    childFragmentManager.clearFragmentResultListener(requestKey)
                    val userAccepted: Boolean
                    // Only POSITIVE or NEGATIVE reach onCoBrowseEnded; any other result skips both
                    // the start and the status report.
                    when (BasicAlertDialogFragment.Factory.getResult(resultBundle)) {
                        BasicAlertDialogFragment.Result.POSITIVE -> userAccepted = true
                        BasicAlertDialogFragment.Result.NEGATIVE -> userAccepted = false
                        else -> return@setFragmentResultListener
                    }
                    onCoBrowseEnded(userAccepted)
                }
                builder.showNow(childFragmentManager, "FRAGMENT_REQUEST_COBROWSE")
            }
        }
    }
}
