/*
 * Shows the pre-session smart actions screen (photo, video, screenshot, text and verification)
 * that a user can complete before a call, chat or email starts, then hands off to the chosen
 * channel. On creation it reads its settings from the fragment arguments and saves them, or
 * restores them from shared preferences when there are no arguments, and then builds a
 * ChannelRouter and a SmartActionsPresenter that calls back into this fragment through
 * SmartActionsView. State shared with other screens lives in SmartActionManager: its uiView points
 * at the presenter while the fragment exists, and its pendingSmartActionSet holds the types marked
 * completed here. The Next button reads the saved channel settings and starts that channel. Exit
 * either finishes the activity or pops the back stack, after a confirmation dialog when any action
 * is marked completed.
 */
package co.lorbemex.android.clean.presentation.psa

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

import co.lorbemex.android.R
import co.lorbemex.android.ActionBarHost
import co.lorbemex.android.BaseFragment
import co.lorbemex.android.BiometricsVerification
import co.lorbemex.android.ChannelRouter
import co.lorbemex.android.ChannelType
import co.lorbemex.android.ConnectChatRequest
import co.lorbemex.android.DeviceUtil
import co.lorbemex.android.EmailFragment
import co.lorbemex.android.FragmentNavigator
import co.lorbemex.android.GetCompany
import co.lorbemex.android.GetMenus
import co.lorbemex.android.MenuPathHandler
import co.lorbemex.android.PhotoSmartAction
import co.lorbemex.android.PsaEventLogger
import co.lorbemex.android.PsaPreferences
import co.lorbemex.android.GetAudibleMessages
import co.lorbemex.android.ShowMenuAction
import co.lorbemex.android.SmartActionDialogPresenter
import co.lorbemex.android.SmartActionManager
import co.lorbemex.android.SmartActionType
import co.lorbemex.android.SmartActionsFactory
import co.lorbemex.android.SmartActionsPresenter
import co.lorbemex.android.SmartActionsView
import co.lorbemex.android.TextSmartAction
import co.lorbemex.android.VerificationCache
import co.lorbemex.android.VideoSmartAction
import co.lorbemex.android.addMenu
import co.lorbemex.android.internal.DependencyProvider
import co.lorbemex.android.app.confirmation.ConfirmationDialogFragment
import co.lorbemex.android.commons.domain.MediaFile
import co.lorbemex.android.commons.util.AccessibilityUtil
import co.lorbemex.android.data.LocalRepository
import co.lorbemex.android.service.UjetChatService
import co.lorbemex.android.ui.button.FancyButton
import co.lorbemex.android.ui.style.UjetViewStyler
import co.lorbemex.android.ui.util.DesignUtil

import java.util.ArrayList
import java.util.Locale

/**
 * Serves as the SmartActionsView for its presenter: the presenter asks it to render rows, mark
 * them completed, toggle the Next button and open action dialogs.
 */
class PsaFragment @Keep constructor() : BaseFragment(), SmartActionsView {

    companion object {
        /**
         * Stands for "no menu id" when neither the arguments nor the preferences hold one.
         */
        private const val DEFAULT_VALUE = Int.MIN_VALUE
        /**
         * Request key for confirmation dialog results; onFragmentResult ignores results under any
         * other key.
         */
        private const val PSA_DIALOG_REQUEST = "PSA Fragment"
        private const val CONFIRMATION_DIALOG_TAG = "Confirmation Dialog Fragment"
        /**
         * The two request codes record which exit path asked for confirmation, so onFragmentResult
         * can finish the activity (1) or pop the back stack (2).
         */
        private const val CONFIRMATION_FINISH_ACTIVITY_REQUEST_CODE = 1
        private const val CONFIRMATION_POP_BACK_STACK_REQUEST_CODE = 2
    }
    private lateinit var presenter: SmartActionsPresenter
    private lateinit var channelType: ChannelType
    /**
     * Types to show, taken from SmartActionManager.pendingSmartActions or restored from
     * preferences; they also set the extra tablet height in onCreateView.
     */
    private var smartActionTypes: ArrayList<SmartActionType> = ArrayList()

    private var menuId: Int = DEFAULT_VALUE
    private var voiceMailReason: String? = null
    private var deflectionType: String? = null
    private var email: String? = null
    /**
     * Copied from SmartActionManager.sessionActive. When false, Next starts disabled and each
     * row's content description says the action is required.
     */
    private var skipEnabled = false
    /**
     * The row the user last tapped, kept so onResume can move accessibility focus back to it after
     * its dialog closes.
     */
    private var smartActionView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = activity
        // Without an attached activity nothing below runs, and the presenter is left unset.
        val context = activity?.applicationContext ?: return

        // Arguments present means a fresh launch: values come from the bundle and are persisted
        // through PsaPreferences.saveConfig. With no arguments, the run block below restores them
        // from the config preferences.
        arguments?.let { bundle ->
            channelType = bundle.getString("psa_channel_type")?.let { ChannelType.valueOf(it) } ?: ChannelType.ChannelNone
            menuId = bundle.getInt("psa_menu_id", DEFAULT_VALUE)
            voiceMailReason = bundle.getString("psa_voice_mail_reason")
            deflectionType = bundle.getString("psa_deflection_type")
            val emailTitle = bundle.getString("psa_email_title") ?: ""
            email = bundle.getString("psa_email")

            skipEnabled = SmartActionManager.sessionActive
            smartActionTypes = SmartActionManager.pendingSmartActions

            // Smart action types are stored as a set of enum names, so duplicates collapse and
            // their order is lost.
            PsaPreferences.saveConfig(context, channelType.name, menuId, voiceMailReason, deflectionType, email,
                emailTitle, skipEnabled, smartActionTypes.map(SmartActionType::name).toHashSet())
        } ?: run {
            // Restore path: each value is read from the same preferences file that onNextClicked
            // reads later, with ChannelNone, DEFAULT_VALUE, null and false as defaults for missing
            // keys.
            context.run {
                channelType = ChannelType.valueOf(
                    getSharedPreferences("co.lorbemex.android.preferences.psa.config", Context.MODE_PRIVATE)
                        .getString("channel_selected", "ChannelNone") ?: "ChannelNone"
                )
                menuId = getSharedPreferences("co.lorbemex.android.preferences.psa.config", Context.MODE_PRIVATE)
                    .getInt("menu_id", DEFAULT_VALUE)
                voiceMailReason = getSharedPreferences("co.lorbemex.android.preferences.psa.config", Context.MODE_PRIVATE)
                    .getString("voice_mail_reason", null)
                deflectionType = getSharedPreferences("co.lorbemex.android.preferences.psa.config", Context.MODE_PRIVATE)
                    .getString("deflection_type", null)
                email = getSharedPreferences("co.lorbemex.android.preferences.psa.config", Context.MODE_PRIVATE)
                    .getString("email", null)
                skipEnabled = getSharedPreferences("co.lorbemex.android.preferences.psa.config", Context.MODE_PRIVATE)
                    .getBoolean("skip_enabled", false)
                smartActionTypes = PsaPreferences.loadEnabledSmartActions(this)
            }
        }
        // The router owns channel start-up (call, chat, email), the connectivity checker and the
        // main handler used in onPause and onDestroy.
        val channelRouter = ChannelRouter(
            fragment = this,
            activity = activity,
            configuration = DependencyProvider.getConfiguration(),
            ujetContext = ujetContext(),
            localRepository = LocalRepository.getInstance(context, DependencyProvider.getConfiguration()),
            mediaStorage = DependencyProvider.provideUploadRepository(context),
            getCompany = GetCompany(DependencyProvider.provideCompanyRepository(context)),
            apiManager = apiManager(),
            useCaseHandler = DependencyProvider.provideUseCaseHandler(),
            getMenus = GetMenus(DependencyProvider.provideMenuRepository(context), DependencyProvider.provideUserRepository(context)),
            menuPathHandler = MenuPathHandler(DependencyProvider.provideMenuRepository(context), DependencyProvider.provideUserRepository(context)),
            showMenuAction = ShowMenuAction(DependencyProvider.provideMenuRepository(context), DependencyProvider.provideUserRepository(context)),
            connectChatRequest = ConnectChatRequest(DependencyProvider.provideUserRepository(context)),
            chatSession = DependencyProvider.provideChatSession(context)
        )
        // The presenter receives this fragment as its view together with the loaded types and the
        // skip flag. Its enabled flag later decides whether Next is always allowed and whether
        // skipped actions are logged.
        presenter = SmartActionsPresenter(
            view = this,
            biometricsVerification = BiometricsVerification(activity ?: context, this),
            useCaseHandler = DependencyProvider.provideUseCaseHandler(),
            getAudibleMessages = GetAudibleMessages(
                DependencyProvider.provideAudibleMessageService(context),
                DependencyProvider.provideUserRepository(context)
            ),
            localRepository = LocalRepository.getInstance(context, DependencyProvider.getConfiguration()),
            uploadRepository = DependencyProvider.provideUploadRepository(context),
            enabledSmartActions = smartActionTypes,
            enabled = skipEnabled,
            channelRouter = channelRouter
        )
        // Registers the presenter globally so other components can reach the current screen;
        // onDestroy clears it again.
        SmartActionManager.uiView = presenter
        // Router events are delivered to the presenter.
        presenter.channelRouter.setDelegate(presenter)
        AccessibilityUtil.setBackButtonClicked(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.ujet_fragment_psa, container, false)
        UjetViewStyler.styleFragmentBackground(ujetStyle(), rootView)

        val nextButton = rootView.findViewById<FancyButton>(R.id.next_button)
        // Without skipping, Next stays disabled until setSmartActionCompleted finds every pending
        // action completed.
        if (!skipEnabled) {
            nextButton.isEnabled = false
        }
        UjetViewStyler.stylePrimaryButton(ujetStyle(), nextButton)
        nextButton.setOnClickListener { onNextClicked(it) }

        val titleView = rootView.findViewById<TextView>(R.id.title_view)
        UjetViewStyler.overrideTypeface(ujetStyle(), titleView)
        UjetViewStyler.stylePrimaryText(ujetStyle(), titleView)

        val descriptionView = rootView.findViewById<TextView>(R.id.description)
        UjetViewStyler.overrideTypeface(ujetStyle(), descriptionView)
        UjetViewStyler.styleSecondaryText(ujetStyle(), descriptionView)

        if (DeviceUtil.isTablet(DeviceUtil.getDeviceSize(context))) {
            // Stretch the container so that all smart actions fit
            val container = rootView.findViewById<RelativeLayout>(R.id.main_container)
            val layoutParams = container.layoutParams
            // The first two rows fit in the normal height, and each further row adds 64 dp. For
            // example, 5 types give 3 extra rows, so 40 + 64 * 3 = 232 dp is added to the screen
            // height; 0 to 2 types add only 40 dp.
            val actionsToShow = if (smartActionTypes.size - 2 >= 0) smartActionTypes.size - 2 else 0
            val expectedHeight = container.resources.displayMetrics.heightPixels +
                DesignUtil.dpToPx(container.context, 40 + 64 * (actionsToShow)).toInt()
            layoutParams.height = expectedHeight
            container.layoutParams = layoutParams
            // Horizontal padding is the root's padding plus 50 dp on each side, while the vertical
            // padding is left as it was.
            container.setPadding(
                rootView.paddingLeft + DesignUtil.dpToPx(container.context, 50).toInt(),
                container.paddingTop,
                rootView.paddingRight + DesignUtil.dpToPx(container.context, 50).toInt(),
                container.paddingBottom
            )
        }

        // The exit menu item finishes the whole activity, while the home/up button only pops this
        // fragment. Both go through requestExit, so a confirmation can appear first, and both
        // return true to consume the click.
        addMenu(
            menuRes = R.menu.ujet_menu_exit,
            callback = { itemId ->
                if (itemId == R.id.ujet_menu_item_exit || itemId == android.R.id.home) {
                    requestExit((itemId == R.id.ujet_menu_item_exit))
                    true
                } else {
                    false
                }
            }
        )

        return rootView
    }

    override fun onDestroy() {
        // Drops the global reference set in onCreate so SmartActionManager does not keep this
        // screen's presenter after it is destroyed.
        SmartActionManager.uiView = null
        // A null token removes every pending callback and message on the router's handler, so none
        // runs after the fragment is gone.
        presenter.channelRouter.mainHandler.removeCallbacksAndMessages(null)
        smartActionView = null
        AccessibilityUtil.isPsaActionClicked = false
        super.onDestroy()
    }

    /**
     * Does nothing when the view is not yet created. A null title or description falls back to the
     * built-in English defaults.
     */
    override fun setTitleAndDescription(title: String?, description: String?) {
        val titleView = view?.findViewById<TextView>(R.id.title_view)
        titleView?.text = title ?: "Presession Smart Actions"

        val descriptionView = view?.findViewById<TextView>(R.id.description)
        descriptionView?.text = description ?: "Verify and send us necessary documents in advance while waiting."
    }

    override fun onPause() {
        super.onPause()
        val activity = presenter.channelRouter.activity
        // Stops connectivity monitoring while paused. Registration is not done in this class.
        activity?.let { presenter.channelRouter.connectivityChecker.unregister(activity) }
    }

    override fun onResume() {
        super.onResume()
        val activity = activity
        // The action bar title is only set when the host activity exposes one and the fragment is
        // still attached, since getString needs an attached fragment.
        if (activity is ActionBarHost && isAdded) {
            activity.supportActionBar?.let {
                it.title = getString(R.string.ujet_common_support).uppercase(Locale.getDefault())
                it.setDisplayHomeAsUpEnabled(true)
            }
        }
        // Lets the router handle any dismissal that happened while the screen was in the
        // background.
        presenter.channelRouter.handleDismiss()
        // After a smart action dialog closes, focus and a focused event are sent to the tapped row
        // so screen readers resume where the user left off.
        if (AccessibilityUtil.isPsaActionClicked) {
            smartActionView?.requestFocus()
            smartActionView?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        }
    }

    override fun setNextButtonEnabled(enabled: Boolean) {
        val nextButton = view?.findViewById<FancyButton>(R.id.next_button)
        nextButton?.isEnabled = enabled
    }

    /**
     * The presenter uses this to avoid updating a fragment that has been detached.
     */
    override fun isActive(): Boolean {
        return isAdded
    }

    /**
     * Called from each row's click listener in renderSmartActions.
     */
    private fun onSmartActionClicked(smartActionType: SmartActionType, view: View) {
        smartActionView = view
        // A verification that is already completed is not opened again
        if (smartActionType == SmartActionType.VERIFY &&
            SmartActionManager.filterSmartActionsByTypes(listOf(SmartActionType.VERIFY)).first().isCompleted()
        ) {
            return
        }
        val isChat = channelType == ChannelType.ChannelChat
        // presenter.view is this fragment, so this reaches showBiometricsVerification below, which
        // opens the dialog for the type. isChat is true only for the chat channel.
        presenter.view.showBiometricsVerification(presenter.biometricsVerification, smartActionType, isChat)
    }

    private fun onNextClicked(v: View) {
        // The ongoing PSA flag is cleared before routing, whichever channel is chosen.
        presenter.localRepository.setOngoingPsa(false)
        // Report the smart actions that were skipped
        if (presenter.enabled) {
            if (!SmartActionsFactory.getAction(VerificationCache::class.java).isCompleted()) {
                PsaEventLogger.logSkipped("verification")
            }
            if (!SmartActionsFactory.getAction(PhotoSmartAction::class.java).isCompleted()) {
                PsaEventLogger.logSkipped("photo")
            }
            if (!SmartActionsFactory.getAction(VideoSmartAction::class.java).isCompleted()) {
                PsaEventLogger.logSkipped("video")
            }
            if (!SmartActionsFactory.getAction(TextSmartAction::class.java).isCompleted()) {
                PsaEventLogger.logSkipped("text")
            }
        }

        val channelRouter = presenter.channelRouter
        // Without an activity, nothing is routed, but the flag and skip logs above have already
        // been written.
        val activity = channelRouter.findActivity() ?: return
        // FileProvider authority for attachments, derived from the app's package name, for example
        // "com.example.app.ujet.fileprovider".
        val authority = activity.packageName + ".ujet.fileprovider"
        val context = activity.applicationContext
        val inAppEmailEnabled = channelRouter.enhancedEmailSupport

        // Routing uses the persisted config rather than this fragment's fields, so it matches what
        // onCreate saved or restored. A missing menu id becomes DEFAULT_VALUE.
        val selectedChannel = ChannelType.valueOf(
            context.getSharedPreferences("co.lorbemex.android.preferences.psa.config", Context.MODE_PRIVATE)
                .getString("channel_selected", "ChannelNone") ?: "ChannelNone"
        )
        val selectedMenuId = context.getSharedPreferences("co.lorbemex.android.preferences.psa.config", Context.MODE_PRIVATE)
            .getInt("menu_id", DEFAULT_VALUE)
        val selectedDeflectionType = context.getSharedPreferences("co.lorbemex.android.preferences.psa.config", Context.MODE_PRIVATE)
            .getString("deflection_type", null)
        val selectedEmail = context.getSharedPreferences("co.lorbemex.android.preferences.psa.config", Context.MODE_PRIVATE)
            .getString("email", null)

        when (selectedChannel) {
            ChannelType.ChannelCall -> {
                val selectedVoiceMailReason = context.getSharedPreferences("co.lorbemex.android.preferences.psa.config", Context.MODE_PRIVATE)
                    .getString("voice_mail_reason", null)
                channelRouter.startCall(selectedMenuId, selectedVoiceMailReason)
            }
            ChannelType.ChannelChat -> {
                // The PSA activity is finished first, and the chat then runs as a foreground
                // service that receives the saved menu id.
                channelRouter.findActivity()?.let { chatActivity ->
                    chatActivity.finish()
                    val intent = Intent(chatActivity, UjetChatService::class.java)
                    intent.putExtra("menu_id", selectedMenuId)
                    ContextCompat.startForegroundService(chatActivity, intent)
                }
            }
            ChannelType.ChannelEmail -> {
                // Without a saved email address the Next tap starts nothing.
                if (!selectedEmail.isNullOrEmpty()) {
                    if (inAppEmailEnabled) {
                        // In-app email: the router is notified, and the router's fragment (this
                        // fragment, as set in onCreate) is replaced by an EmailFragment carrying
                        // the address and deflection type. The "EmailFragment" tag identifies it
                        // in the fragment manager.
                        channelRouter.onEmailSelected(selectedEmail, selectedDeflectionType)
                        // Throws ClassCastException if the router's fragment is not a
                        // BaseFragment.
                        val fragment = channelRouter.fragment as BaseFragment
                        val emailFragment = EmailFragment()
                        emailFragment.arguments = Bundle().apply {
                            putString("customer_email", selectedEmail)
                            putString("email_deflection_type", selectedDeflectionType)
                            putBoolean("deflected_from_call", false)
                        }
                        FragmentNavigator.replaceFragment(fragment, emailFragment, "EmailFragment")
                    } else {
                        // Otherwise the router sends the email itself, using the FileProvider
                        // authority for attachments.
                        channelRouter.sendEmail(authority)
                    }
                }
            }
            else -> {
                // Reached for ChannelNone, including when the config has no saved channel.
                Toast.makeText(context, "Invalid channel selected and please try again", Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Rebuilds the list from scratch on each call, so repeated renders do not duplicate rows. It
     * does nothing without a context or a view.
     */
    override fun renderSmartActions(smartActionTypes: ArrayList<SmartActionType>) {
        val context = context ?: return
        val container = view?.findViewById<LinearLayout>(R.id.smart_actions_container) ?: return

        container.removeAllViews()

        for ((i, smartActionType) in smartActionTypes.withIndex()) {
            // A divider goes between rows, so n rows get n - 1 dividers.
            if (i > 0) {
                LayoutInflater.from(context).inflate(R.layout.ujet_psa_list_divider, container, true)
            }

            // Inflated without a parent, then added to the container by addView at the end of the
            // loop.
            val smartActionView =
                LayoutInflater.from(context).inflate(R.layout.ujet_psa_list_item, null)

            val smartActionIconView =
                smartActionView.findViewById<ImageView>(R.id.smart_action_icon)

            val smartActionViewText =
                smartActionView.findViewById<TextView>(R.id.smart_action_name)
            smartActionViewText.setTextColor(
                DesignUtil.getColorStateList(
                    ujetStyle().colorPrimary,
                    DesignUtil.getColor(context, R.color.ujet_white)
                )
            )

            // Each type maps to a fixed view id, icon and fallback label. setSmartActionCompleted
            // relies on the same ids to find a row again. Any other type throws.
            val (viewId, iconId, name) = when (smartActionType) {
                SmartActionType.PHOTO -> {
                    Triple(R.id.ujet_psa_photo_layout, R.drawable.ujet_psa_photo_request_icon, "Send Photo(s)")
                }
                SmartActionType.VIDEO -> {
                    Triple(R.id.ujet_psa_video_layout, R.drawable.ujet_psa_video_request_icon, "Send Video(s)")
                }
                SmartActionType.SCREENSHOT -> {
                    Triple(R.id.ujet_psa_screenshot_layout, R.drawable.ujet_psa_screenshot_request_icon, "Send Screenshot")
                }
                SmartActionType.TEXT -> {
                    Triple(R.id.ujet_psa_text_layout, R.drawable.ujet_psa_text_request_icon, "Send Text Input")
                }
                SmartActionType.VERIFY -> {
                    Triple(R.id.ujet_psa_verification_layout, R.drawable.ujet_psa_verification_request_icon, "Verification")
                }
                else -> {
                    throw IllegalArgumentException("Invalid smart action type: $smartActionType")
                }
            }

            smartActionIconView.setImageDrawable(
                this.context?.let { ContextCompat.getDrawable(it, iconId) }?.run {
                    constantState?.run {
                        DesignUtil.getStateListDrawable(
                            newDrawable(),
                            newDrawable().also {
                                it.colorFilter = PorterDuffColorFilter(ujetStyle().channelIconColor, PorterDuff.Mode.SRC_ATOP)
                            }
                        )
                    }
                }
            )
            // Applies imageTintColor to whatever drawable is now on the icon view.
            DrawableCompat.setTint(smartActionIconView.drawable, ujetStyle().imageTintColor)
            // The title comes from the matching action in SmartActionManager, falling back to the
            // fixed label when it is null. first() throws if no action of this type is held.
            smartActionViewText.text =
                SmartActionManager.filterSmartActionsByTypes(listOf(smartActionType)).first().title ?: name
            AccessibilityUtil.addButtonRole(smartActionViewText)

            // The id set here is what setSmartActionCompleted searches for inside the container.
            smartActionView.id = viewId
            smartActionView.setOnClickListener {
                onSmartActionClicked(smartActionType, it)
            }
            if (!skipEnabled) {
                smartActionViewText.contentDescription = "${smartActionViewText.text}. ${getString(R.string.ujet_survey_required_text)}"
            }

            container.addView(smartActionView)
        }
    }

    /**
     * Updates the row's checkmark and accessibility text, records the completion in
     * SmartActionManager, and recomputes whether Next is enabled.
     */
    override fun setSmartActionCompleted(smartActionType: SmartActionType, complete: Boolean) {
        val container = view?.findViewById<View>(R.id.smart_actions_container)
        val viewId = when (smartActionType) {
            SmartActionType.PHOTO -> R.id.ujet_psa_photo_layout
            SmartActionType.VIDEO -> R.id.ujet_psa_video_layout
            SmartActionType.SCREENSHOT -> R.id.ujet_psa_screenshot_layout
            SmartActionType.TEXT -> R.id.ujet_psa_text_layout
            SmartActionType.VERIFY -> R.id.ujet_psa_verification_layout
            else -> {
                throw IllegalArgumentException("Invalid smart action type: $smartActionType")
            }
        }

        // If the row was never rendered, every view below is null and only the shared set and the
        // Next button are updated.
        val actionView = container?.findViewById<View>(viewId)

        val completedView = actionView?.findViewById<View>(R.id.smart_action_completed)
        // INVISIBLE rather than GONE keeps the checkmark's space, so the row does not change size
        // when toggled.
        completedView?.visibility = if (complete) View.VISIBLE else View.INVISIBLE

        val nameView = actionView?.findViewById<TextView>(R.id.smart_action_name)
        if (complete) {
            // Appends the "done" string to the row name for screen readers and marks the row's
            // accessibility action as completed.
            nameView?.contentDescription = nameView?.text?.toString()?.let { "$it${getString(R.string.ujet_common_done)}" }
            actionView?.let {
                AccessibilityUtil.updateAccessibilityAction(it, true, null)
            }
        } else {
            // Undoing completion restores the "required" suffix only when skipping is not allowed,
            // matching the initial text set in renderSmartActions.
            if (!skipEnabled) {
                nameView?.contentDescription = "${nameView?.text}. ${getString(R.string.ujet_survey_required_text)}"
            } else {
                nameView?.contentDescription = nameView?.text?.toString()
            }
            actionView?.let {
                AccessibilityUtil.updateAccessibilityAction(it, false, null)
            }
        }

        // This is a live reference to the shared set, so adding or removing here changes
        // SmartActionManager's state. A set ignores duplicate adds and removing an absent type
        // does nothing.
        val completedSmartActions = SmartActionManager.pendingSmartActionSet
        if (complete) {
            completedSmartActions.add(smartActionType)
        } else {
            completedSmartActions.remove(smartActionType)
        }
        // Next is enabled when skipping is allowed, or when the counts match. For example, with 3
        // pending actions and 2 recorded, Next stays disabled until the third completes.
        presenter.view.setNextButtonEnabled(
            presenter.enabled ||
                SmartActionManager.pendingSmartActionSet.size == SmartActionManager.pendingSmartActions.size
        )
    }

    override fun showBiometricsVerification(
        biometricsVerification: BiometricsVerification,
        smartActionType: SmartActionType,
        isChat: Boolean
    ) {
        // Showing a dialog needs the parent fragment manager, which is unavailable once detached.
        if (!isAdded) return
        SmartActionDialogPresenter.showSmartAction(
            biometricsVerification, parentFragmentManager, smartActionType, isChat
        )
    }

    /**
     * Handles the confirmation dialog opened by requestExit. It acts only on RESULT_OK for one of
     * the two request codes and when the first button, labelled yes, was clicked.
     */
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        if (requestKey == PSA_DIALOG_REQUEST) {
            val requestCode = result.getInt("request_code")
            val resultCode = result.getInt("result_code")
            if (
                (requestCode == CONFIRMATION_FINISH_ACTIVITY_REQUEST_CODE ||
                        requestCode == CONFIRMATION_POP_BACK_STACK_REQUEST_CODE) &&
                resultCode == Activity.RESULT_OK
            ) {
                if (result.getBoolean("extras_first_button_clicked", false)) {
                    // Request code 1 came from the exit menu item and finishes the activity; code
                    // 2 came from home/up and pops the back stack.
                    finishPsa(requestCode == CONFIRMATION_FINISH_ACTIVITY_REQUEST_CODE)
                }
            }
        }
    }

    /**
     * Internal so code elsewhere in the module can trigger the same exit path as the menu.
     */
    internal fun requestExit(finishActivity: Boolean) {
        // A non-empty set means at least one action was recorded as completed, so the user
        // confirms before that progress is discarded. With nothing recorded, the screen closes at
        // once.
        if (SmartActionManager.pendingSmartActionSet.isNotEmpty()) {
            val title = getString(R.string.ujet_psa_end_dialog_title)
            val message = getString(R.string.ujet_psa_end_dialog_message)
            val firstButton = getString(R.string.ujet_common_yes)
            val secondButton = getString(R.string.ujet_common_no)
            val requestCode = if (finishActivity) {
                CONFIRMATION_FINISH_ACTIVITY_REQUEST_CODE
            } else {
                CONFIRMATION_POP_BACK_STACK_REQUEST_CODE
            }
            ConfirmationDialogFragment
                .Factory.newInstance(requestCode, PSA_DIALOG_REQUEST, title, message, firstButton, secondButton)
                .show(parentFragmentManager, CONFIRMATION_DIALOG_TAG)
        } else {
            finishPsa(finishActivity)
        }
    }

    /**
     * Returns silently without an activity or when detached, so a late dialog result cannot act on
     * a dead fragment.
     */
    private fun finishPsa(finishActivity: Boolean) {
        val activity = activity ?: return
        if (!isAdded) return
        val context = activity.applicationContext

        // Clearing the saved config means a later launch without arguments restores defaults
        // instead of this session's settings.
        PsaPreferences.clearConfig(context)
        presenter.localRepository.setOngoingPsa(false)

        // Selected and pending media waiting for upload are discarded along with the session.
        presenter.uploadRepository.removeByStatus(MediaFile.Status.Selected)
        presenter.uploadRepository.removeByStatus(MediaFile.Status.Pending)

        // Resets the shared smart action state in SmartActionManager that this session used.
        SmartActionManager.resetSmartActions()

        if (finishActivity) {
            activity.finish()
        } else {
            // The back-button flag is set before popping so that AccessibilityUtil records that
            // this exit came from a back navigation.
            AccessibilityUtil.setBackButtonClicked(true)
            parentFragmentManager.popBackStack()
        }
    }

}
