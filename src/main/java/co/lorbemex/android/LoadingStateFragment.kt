/*
 * Builds a presenter for a loading screen and then acts on its callbacks, turning each outcome
 * into a screen change, an external intent, a service start or a saved preference. onCreate reads
 * the channel type and fetch flag from the arguments, wires repositories into the presenter, and
 * registers the dialog result listener. onResume starts the presenter each time the screen comes
 * back. The presenter reports through the view methods below, most of which check that the
 * fragment is still attached before finishing the host activity or replacing this fragment.
 * Dialogs shown here post results under the "LoadingStateFragment" key, which handleDialogResult
 * routes by request code, while permission results go to startChannel or handleMenu.
 */
package co.lorbemex.android

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import co.lorbemex.android.activity.UjetActivity
import co.lorbemex.android.activity.incomingcall.UjetScheduleTimePickerActivity
import co.lorbemex.android.app.call.phonenumber.PhoneNumberInputFragment
import co.lorbemex.android.app.call.scheduled.timepicker.ScheduleTimePickerFragment
import co.lorbemex.android.app.confirmation.ConfirmationDialogFragment
import co.lorbemex.android.app.error.AlertDialogFragment
import co.lorbemex.android.clean.presentation.psa.PsaFragment
import co.lorbemex.android.common.ui.CircleImageView
import co.lorbemex.android.common.util.VoipAvailability
import co.lorbemex.android.data.LocalRepository
import co.lorbemex.android.internal.DependencyProvider
import co.lorbemex.android.service.UjetCallService
import co.lorbemex.android.service.UjetChatService
import co.lorbemex.android.ui.style.UjetViewStyler
import java.lang.ref.WeakReference
import java.util.Locale

/**
 * Loading screen shown while a menu channel is resolved. It acts as the view for LoadingStatePresenter
 * and as the callback for the host's VoipAvailability, so it either starts the chosen channel or
 * hands off to another screen.
 */
internal class LoadingStateFragment() : BaseFragment(), ConferenceView, VoipAvailability.Callback {

    /**
     * Stays null when onCreate finds no activity, so every use goes through a null check, and
     * onResume's start call then does nothing.
     */
    internal var presenter: LoadingStatePresenter? = null
    /**
     * Assigned first in onCreate, before any early return, so onCreateView, onPause and onResume
     * can always read it.
     */
    private lateinit var channelType: ChannelType
    /**
     * Read from the arguments and handed to the presenter once, at construction; changing it later
     * has no effect.
     */
    private var fetchMenuDetails = false
    /**
     * Set by showNotice after a link has been handed to another app; the next onResume then
     * finishes the host instead of restarting the presenter.
     */
    private var externalLinkOpened = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val channelTypePref = arguments?.getString("channel_type")
        // A missing argument gives ChannelNone. A string that is not an exact constant name makes
        // valueOf throw IllegalArgumentException, so callers must pass ChannelType.name.
        channelType = if (channelTypePref != null) ChannelType.valueOf(channelTypePref) else ChannelType.ChannelNone
        fetchMenuDetails = arguments?.getBoolean("fetch_menu_details", false) ?: false

        // Returning here also skips registerResultListener, so this instance then never receives
        // dialog results.
        val context = activity ?: return
        val configuration = DependencyProvider.getConfiguration()
        val localRepository = LocalRepository.getInstance(context, DependencyProvider.getConfiguration())
        val apiClient = apiManager()
        val repository = ujetContext()
        val useCaseHandler = DependencyProvider.provideUseCaseHandler()
        val companyCache = CompanyCache.getInstance(context, DependencyProvider.provideSerializer())
        val companyApiClient = DependencyProvider.provideApiManager(context)

        // Reuse the shared instances while they are still referenced elsewhere
        var remoteCompanyRepository = RemoteCompanyRepository.instance?.get()
        // A new remote repository is only built once the weak reference has been cleared or was
        // never set; storing it lets later fragments reuse it while something still holds it.
        if (remoteCompanyRepository == null) {
            remoteCompanyRepository = RemoteCompanyRepository(companyApiClient)
            RemoteCompanyRepository.instance = WeakReference(remoteCompanyRepository)
        }
        var companyRepository = CachedCompanyRepository.instance?.get()
        // An existing company repository is reused with whatever remote repository it was created
        // with. The remote repository above is only wired in when a new one is built here.
        if (companyRepository == null) {
            companyRepository = CachedCompanyRepository(companyCache, remoteCompanyRepository)
            CachedCompanyRepository.instance = WeakReference(companyRepository)
        }

        // Passing this as the view means the presenter's outcomes come back through the override
        // methods further down.
        val presenter = LoadingStatePresenter(
            configuration,
            localRepository,
            apiClient,
            this,
            repository,
            useCaseHandler,
            GetCompany(companyRepository),
            MenuPathHandler(DependencyProvider.provideMenuRepository(context), DependencyProvider.provideUserRepository(context)),
            GetMenus(DependencyProvider.provideMenuRepository(context), DependencyProvider.provideUserRepository(context)),
            ShowMenuAction(DependencyProvider.provideMenuRepository(context), DependencyProvider.provideUserRepository(context)),
            DependencyProvider.provideChatSession(context),
            fetchMenuDetails
        )
        this.presenter = presenter

        // With this fragment as lifecycle owner, results reach handleDialogResult only while it is
        // at least started, and the listener is removed when it is destroyed.
        registerResultListener()
    }

    override fun onPause() {
        val activity = activity
        val actionBarHost = if (activity is ActionBarHost) activity else null
        // Puts the action bar back for call screens so the next screen is not left without it;
        // onResume hides it again.
        if (channelType == ChannelType.ChannelCall
                && actionBarHost?.supportActionBar != null) {
            actionBarHost.supportActionBar?.show()
        }

        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Finishing here, before start, keeps the loading flow from running again when the user
        // returns from the browser opened by showNotice.
        if (externalLinkOpened) {
            finish()
            return
        }

        val activity = activity
        val actionBarHost = if (activity is ActionBarHost) activity else null
        if (channelType == ChannelType.ChannelCall
                && actionBarHost?.supportActionBar != null) {
            actionBarHost.supportActionBar?.hide()
        }

        // Runs on every resume, not only the first, so coming back from a permission prompt or
        // another activity enters the presenter again.
        presenter?.start()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // Calls and chats get their own layouts; every other channel, ChannelNone included, uses
        // the common one.
        val fragmentLayout = when (channelType) {
            ChannelType.ChannelCall -> R.layout.ujet_fragment_loading_state_call
            ChannelType.ChannelChat -> R.layout.ujet_fragment_loading_state_chat
            else -> R.layout.ujet_fragment_loading_state_common
        }
        val rootView = inflater.inflate(fragmentLayout, container, false)

        // Nullable lookup because not every layout has an avatar view.
        val avatarImage: CircleImageView? = rootView.findViewById(R.id.agent_avatar)
        val defaultImageResource = ujetStyle().defaultAvatar
        // The background and image are cleared first so that only the styled default avatar is
        // drawn.
        if (defaultImageResource != null && avatarImage != null) {
            avatarImage.background = null
            avatarImage.setImageResource(android.R.color.transparent)
            avatarImage.setImageDrawable(ujetStyle().defaultAvatar)
        }

        val title: TextView? = rootView.findViewById(R.id.title)
        if (title != null) {
            // For example, ChannelEmail shows the email loading text, while ChannelCall and
            // ChannelNone both fall through to the common text.
            val titleMessage = when {
                channelType == ChannelType.ChannelRedirectionWebsite -> getString(R.string.ujet_loading_state_website)
                channelType == ChannelType.ChannelEmail -> getString(R.string.ujet_loading_state_email)
                else -> getString(R.string.ujet_loading_state_common)
            }
            title.text = titleMessage
            UjetViewStyler.overrideTypeface(ujetStyle(), title)
            UjetViewStyler.stylePrimaryText(ujetStyle(), title)
        }

        // Chat, website and email screens fill the root with the primary background colour; the
        // rest use the styler's fragment background.
        if (channelType == ChannelType.ChannelChat
                || channelType == ChannelType.ChannelRedirectionWebsite
                || channelType == ChannelType.ChannelEmail) {
            rootView.setBackgroundColor(ujetStyle().primaryBackgroundColor)
        } else {
            UjetViewStyler.styleFragmentBackground(ujetStyle(), rootView)
        }

        // Needed so that onCreateOptionsMenu is called for this fragment.
        setHasOptionsMenu(true)
        val actionBarTitle = when {
            channelType == ChannelType.ChannelChat -> getString(R.string.ujet_chat_title)
            // Voicemail shares the call title; website redirection and ChannelNone fall through to
            // the support title.
            channelType == ChannelType.ChannelCall || channelType == ChannelType.ChannelVoiceMail -> getString(R.string.ujet_common_call)
            channelType == ChannelType.ChannelEmail -> getString(R.string.ujet_channel_menu_email)
            else -> getString(R.string.ujet_common_support)
        }

        if (isAdded) {
            val activity = activity
            val actionBarHost = if (activity is ActionBarHost) activity else null
            // The title is upper-cased with the device locale; hosts that do not implement
            // ActionBarHost keep their own bar unchanged.
            actionBarHost?.supportActionBar?.title = actionBarTitle.uppercase(Locale.getDefault())
            actionBarHost?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }

        return rootView
    }

    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        // Clearing first drops items added by the host or by earlier fragments, so only this
        // fragment's menu shows.
        menu.clear()
        if (channelType == ChannelType.ChannelChat) {
            menuInflater.inflate(R.menu.ujet_menu_chat, menu)
            // The first item of the chat menu stays disabled on this loading screen; this relies
            // on that menu resource having at least one item, since getItem throws otherwise.
            menu.getItem(0).isEnabled = false
        } else {
            menuInflater.inflate(R.menu.ujet_menu_exit, menu)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the exit item is handled here; any other item, such as those in the chat menu, goes
        // to the default handling.
        if (item.itemId == R.id.ujet_menu_item_exit) {
            activity?.finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The key must match the one passed to AlertDialogFragment and ConfirmationDialogFragment
     * below, or their results never arrive.
     */
    fun registerResultListener() {
        parentFragmentManager.setFragmentResultListener("LoadingStateFragment", this) { requestKey: String, result: Bundle ->
            handleDialogResult(requestKey, result)
        }
    }

    /**
     * Called by the host's VoIP availability check once this fragment has been set as its callback
     * in showLoading. A result above the presenter's fallbackSensitivity applies the pre-session
     * smart action settings and starts the call. A result at or below it substitutes other
     * channels when the fallback number is enabled, and otherwise shows the retry alert. Because
     * isAbove answers true when the host cannot measure, such hosts always take the call path.
     */
    override fun onFinished() {
        val presenter = presenter ?: return
        val view = presenter.view
        if (view.isActive) {
            if (view.isAbove(presenter.fallbackSensitivity)) {
                val currentMenu = presenter.currentMenu
                // With no current menu nothing happens here: no call and no retry alert, so the
                // loading screen stays up.
                if (currentMenu != null) {
                    val offlineVoiceCallChannel = currentMenu.channels?.voiceCallChannel
                    val settings = currentMenu.sdkMenuSetting.getPreSessionSmartActionSetting()
                    // Without settings, smartActionEnabled keeps whatever value it had before
                    // startCall runs.
                    if (settings != null) {
                        SmartActionManager.applyPreSessionStatuses(settings)
                        SmartActionManager.applyPreSessionSettings(settings)
                        SmartActionManager.sessionActive = settings.isSessionActive()

                        // Assigned before startCall is invoked, after the smart action manager has
                        // taken the statuses, settings and session flag in that order.
                        presenter.smartActionEnabled = settings.isSmartActionEnabled(currentMenu, offlineVoiceCallChannel)
                    }
                    presenter.startCall(currentMenu)
                }
            } else {
                when {
                    presenter.fallbackNumberEnabled -> {
                        val currentMenu = presenter.currentMenu
                        val enabledChanelList = currentMenu?.channels?.getEnabledChannels(presenter.company)
                        // With no menu or no channel list, the fallback does nothing and the
                        // loading screen remains.
                        if (enabledChanelList != null) {
                            presenter.substituteVoipCall(enabledChanelList)
                        }
                    }
                    else ->
                        view.showRetry()
                }
            }
        }
    }

    /**
     * Gives the same answer as hasPermission: false when detached, otherwise whether audio
     * permission is held.
     */
    fun isEnabled(): Boolean {
        return activity != null && PermissionUtil.hasAudioPermission(activity)
    }

    /**
     * Only registers this fragment as the availability callback; if the host is not that activity,
     * onFinished is never triggered from here.
     */
    override fun showLoading() {
        val activity = activity
        val ujetActivity = if (activity is UjetActivity) activity else null
        ujetActivity?.voipAvailability?.callback = this
    }

    override fun showTitle(type: Int, path: String?) {
        val context = activity ?: return
        if (!isAdded) return

        // Uses the application context so the saved menu state does not hold on to this activity.
        InternalPreferences.saveMenuState(type, context.applicationContext, path)
    }

    /**
     * Hands off to phone number entry for a manual redirection, with the skip button hidden. Since
     * the number goes to logEvent, a non-empty number is logged as an over_capacity text message
     * rather than as the manual_redirection message.
     */
    override fun showUrl(phoneNumber: String?) {
        logEvent("manual_redirection", "phone", phoneNumber)
        val bundle = Bundle()
        bundle.putString("call_create_type", "InAppIvrCall")
        bundle.putString("ivr_phone_number", phoneNumber)
        bundle.putBoolean("skip_button_visibility", false)
        bundle.putString("phone_deflection_type", "manual_redirection")
        val fragment = PhoneNumberInputFragment()
        fragment.arguments = bundle
        FragmentNavigator.replaceFragment(this@LoadingStateFragment, fragment, "PhoneNumberInputFragment")
    }

    /**
     * When attached, this can send two chat events: a deflection event only when deflectionType is
     * non-empty, then an email event. Each one needs a chat token and a chat id above zero after
     * refreshState, so with id 0 neither is sent. The email screen is shown afterwards whatever
     * the outcome of these checks.
     */
    override fun showHint(email: String, deflectionType: String?) {
        val context = activity
        if (context != null && isAdded) {
            if (deflectionType != null && deflectionType.isNotEmpty()) {
                val chatSession = DependencyProvider.provideChatSession(context)
                chatSession.refreshState()
                val chatToken = chatSession.chatToken
                if (chatToken != null) {
                    val chatId = chatSession.chatId
                    if (chatId > 0) {
                        val event = EventBuilder.createDeflectionEvent(chatToken, deflectionType, email, chatId)
                        chatSession.send(SendClientEvent.ClientEventParams(EventFactory.create(event)))
                    }
                }
            }

            val chatSession = DependencyProvider.provideChatSession(context)
            // The state is refreshed again, so the email event uses the token and id read after
            // any deflection event has gone out.
            chatSession.refreshState()
            val chatToken = chatSession.chatToken
            if (chatToken != null) {
                val chatId = chatSession.chatId
                if (chatId > 0) {
                    val sessionId = chatSession.available
                    // The session's available value is passed as the session id argument of the
                    // email event.
                    val event = EventBuilder.createEmailEvent(chatId, chatToken, email, deflectionType, sessionId)
                    chatSession.send(SendClientEvent.ClientEventParams(EventFactory.create(event)))
                }
            }
        }

        val fragment = EmailFragment()
        val bundle = Bundle()
        bundle.putString("customer_email", email)
        bundle.putString("email_deflection_type", deflectionType)
        bundle.putBoolean("deflected_from_call", false)
        fragment.arguments = bundle
        FragmentNavigator.replaceFragment(this@LoadingStateFragment, fragment, "EmailFragment")
    }

    /**
     * A non-empty deflection type is logged as a scheduled_call message first. With email
     * collection enabled, the host is finished and the time picker opens as its own activity;
     * otherwise the picker replaces this fragment in place.
     */
    override fun setFlag(emailDeflectionType: String?, enableEmailCollection: Boolean) {
        if (emailDeflectionType != null && emailDeflectionType.isNotEmpty()) {
            logEvent(emailDeflectionType, "scheduled_call", null)
        }
        if (enableEmailCollection) {
            val context = activity ?: return
            if (isAdded) {
                // finish only schedules the close, so the context can still start the next
                // activity right after it.
                context.finish()
                val intent = Intent(context, UjetScheduleTimePickerActivity::class.java)
                intent.putExtra("schedule_call_deflection_type", emailDeflectionType)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // REORDER_TO_FRONT brings an existing picker activity forward instead of stacking
                // a second one.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                context.startActivity(intent)
            }
        } else {
            val args = Bundle()
            args.putString("schedule_call_deflection_type", emailDeflectionType)
            val fragment = ScheduleTimePickerFragment()
            fragment.arguments = args
            FragmentNavigator.replaceFragment(this, fragment, "ScheduleTimePickerFragment")
        }
    }

    /**
     * Sends the same deflection and email events as showHint, then closes the host and hands the
     * address to an email app. For example, subject "Billing" is formatted as "[Billing]" into the
     * email subject string.
     */
    override fun showDialog(email: String, subject: String, deflectionType: String?) {
        val context = activity ?: return
        if (isAdded) {
            if (deflectionType != null && deflectionType.isNotEmpty()) {
                val chatSession = DependencyProvider.provideChatSession(context)
                chatSession.refreshState()
                val chatToken = chatSession.chatToken
                if (chatToken != null) {
                    val chatId = chatSession.chatId
                    if (chatId > 0) {
                        val event = EventBuilder.createDeflectionEvent(chatToken, deflectionType, email, chatId)
                        chatSession.send(SendClientEvent.ClientEventParams(EventFactory.create(event)))
                    }
                }
            }

            val chatSession = DependencyProvider.provideChatSession(context)
            chatSession.refreshState()
            val chatToken = chatSession.chatToken
            if (chatToken != null) {
                val chatId = chatSession.chatId
                if (chatId > 0) {
                    val sessionId = chatSession.available
                    val event = EventBuilder.createEmailEvent(chatId, chatToken, email, deflectionType, sessionId)
                    chatSession.send(SendClientEvent.ClientEventParams(EventFactory.create(event)))
                }
            }
        }
        // Runs even when the fragment is no longer added, as long as an activity was present at
        // the top.
        context.finish()

        val sendEmailMsg = getString(R.string.ujet_email_subject, String.format("[%s]", subject))
        EmailIntentHelper.sendEmail(context, email, sendEmailMsg)
    }

    /**
     * The notification goes out before the link is opened, so it is already sent when no app can
     * handle the URL. In that case the flag stays false and the screen stays open with a toast.
     * Uri.parse does not validate, so a bad URL only shows up as ActivityNotFoundException.
     */
    override fun showNotice(url: String, deflectionMessage: String?) {
        val context = activity ?: return
        if (isAdded) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            try {
                val chatSession = DependencyProvider.provideChatSession(context)
                chatSession.sendNotification(url, deflectionMessage)

                startActivity(intent)
                // Set only after startActivity returns normally, so a failed launch does not make
                // onResume close the host.
                externalLinkOpened = true
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(context, R.string.ujet_invalid_url_message, Toast.LENGTH_LONG).show()
                AppLogger.logInfo("Invalid url configured in external deflection link")
            }
        }
    }

    /**
     * Closes the host and starts the call service for the given menu; a non-empty voicemail reason
     * is first sent as a voicemail message on the chat session.
     */
    override fun showCount(menuId: Int, voiceMailReason: String?) {
        val context = activity ?: return
        if (isAdded) {
            context.finish()
            if (voiceMailReason != null && voiceMailReason.isNotEmpty()) {
                val chatSession = DependencyProvider.provideChatSession(context)
                chatSession.sendMessage(voiceMailReason, "voicemail")
            }
            UjetCallService.Launcher.start(context, menuId, voiceMailReason, false)
        }
    }

    /**
     * A non-empty phone number is sent as an over_capacity text with the channel and number;
     * otherwise the deflection type is sent for the channel. For example, ("scheduled_call"
     * channel, null number) sends the deflection type, while a number like "5551234" sends
     * over_capacity with it.
     */
    fun logEvent(deflectionType: String?, channel: String, phoneNumber: String?) {
        val context = activity ?: return
        if (isAdded) {
            if (phoneNumber != null && phoneNumber.isNotEmpty()) {
                val chatSession = DependencyProvider.provideChatSession(context)
                chatSession.sendTextMessage("over_capacity", channel, phoneNumber)
            } else {
                val chatSession = DependencyProvider.provideChatSession(context)
                chatSession.sendMessage(deflectionType, channel)
            }
        }
    }

    /**
     * Clears the back stack so back navigation cannot return to this loading screen; the title
     * argument is stored as null.
     */
    override fun showStatus(message: String) {
        val fragment = UjetMessageFragment()
        val args = Bundle()
        args.putString("title", null)
        args.putString("message", message)
        fragment.arguments = args

        FragmentNavigator.replaceFragmentClearingBackStack(this, fragment, "MessageFragment")
    }

    /**
     * Answers whether any installed activity accepts a send intent with the RFC 822 message type;
     * false when detached.
     */
    override fun isEmailClientAvailable(): Boolean {
        val context = activity ?: return false
        val testIntent = Intent(Intent.ACTION_SEND)
        testIntent.type = "message/rfc822"
        val resInfoList = context.packageManager.queryIntentActivities(testIntent, 0)
        return resInfoList.size > 0
    }

    /**
     * Code 1 comes from showProgress and leads to handleMenu; code 2 comes from showError and
     * leads to startChannel with temporary_redirection. If permission is still missing or there is
     * no current menu, nothing happens and the screen stays.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>,
                                            grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when {
            ((requestCode == 2 && PermissionUtil.hasAudioPermission(activity))) -> {
                val menu = presenter?.currentMenu
                if (menu != null) {
                    presenter?.startChannel(menu.id, "temporary_redirection")
                }
            }
            ((requestCode == 1 && PermissionUtil.hasAudioPermission(activity))) -> {
                val menu = presenter?.currentMenu
                if (menu != null) {
                    presenter?.handleMenu(menu)
                }
            }
        }
    }

    private fun handleDialogResult(requestKey: String, result: Bundle) {
        when (requestKey) {
            "LoadingStateFragment" -> {
                // Request code 1000 comes from the retry and menu-disabled alerts, and 1007 comes
                // from the recording confirmation in resetView.
                val requestCode = result.getInt("request_code")
                // A missing result code reads as 0, which equals Activity.RESULT_CANCELED, so a
                // confirmation result without one finishes the host.
                val resultCode = result.getInt("result_code")
                when {
                    (requestCode == 1000 && resultCode == Activity.RESULT_OK) -> {
                        presenter?.let { presenter ->
                            if (presenter.view.isActive) {
                                presenter.view.finish()
                            }
                        }
                    }
                    (requestCode == 1007) -> {
                        when (resultCode) {
                            Activity.RESULT_OK -> {
                                // Both flags default to false; an OK result with neither set
                                // records nothing.
                                val isFirstButton = result.getBoolean("extras_first_button_clicked", false)
                                val isSecondButton = result.getBoolean("extras_second_button_clicked", false)
                                presenter?.let { presenter ->
                                    when {
                                        isFirstButton -> {
                                            // When the presenter did not ask the user, both
                                            // buttons store recording_permission_not_asked.
                                            val recordingPermissionUser = if (presenter.recordingAskUser) "recording_permission_granted" else "recording_permission_not_asked"
                                            if (presenter.view.isActive) {
                                                // The status is stored before hideKeyboard runs, and
                                                // that method then closes the host and starts the
                                                // call service.
                                                presenter.view.showLabel(recordingPermissionUser)
                                                presenter.view.hideKeyboard()
                                            }
                                        }
                                        isSecondButton -> {
                                            val recordingPermissionUser = if (presenter.recordingAskUser) "recording_permission_denied" else "recording_permission_not_asked"
                                            if (presenter.view.isActive) {
                                                presenter.view.showLabel(recordingPermissionUser)
                                                presenter.view.hideKeyboard()
                                            }
                                        }
                                    }
                                }
                            }
                            Activity.RESULT_CANCELED -> {
                                finish()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads the menu id and voicemail reason from the private internal preferences file and starts
     * the call service with them after closing the host. When no menu id is stored, Int.MIN_VALUE
     * is passed on unchanged.
     */
    override fun hideKeyboard() {
        val context = activity ?: return
        if (!isAdded) return

        val ct = context.applicationContext
        val internalPreferences = ct.getSharedPreferences("co.lorbemex.android.preferences.app.internal_data",
                Context.MODE_PRIVATE)
        val type = internalPreferences.getInt("menu_id", Int.MIN_VALUE)
        val menuPath = internalPreferences.getString("voice_mail_reason", null)
        val activity = activity

        if (activity != null && isAdded) {
                activity.finish()
                // Only a non-empty stored reason is sent as a voicemail message; an empty or
                // missing one is skipped, but the service still starts.
                if (menuPath != null && !menuPath.isEmpty()) {
                    val chatSession = DependencyProvider.provideChatSession(activity)
                    chatSession.sendMessage(menuPath, "voicemail")
                }

                UjetCallService.Launcher.start(activity, type, menuPath, false)
        }
    }

    /**
     * Active simply means attached; presenter checks on view.isActive depend on this.
     */
    override fun isActive(): Boolean = isAdded
    /**
     * Defaults to true when the host is not that activity or has no availability object.
     */
    override fun isActive2(): Boolean {
        val activity = activity
        val ujetActivity = if (activity is UjetActivity) activity else null
        return ujetActivity?.voipAvailability?.isActive ?: true
    }
    /**
     * Also defaults to true without a host measurement, which sends onFinished down the call path.
     */
    override fun isAbove(value: Double): Boolean {
        val activity = activity
        val ujetActivity = if (activity is UjetActivity) activity else null
        return ujetActivity?.voipAvailability?.isAboveThreshold(value) ?: true
    }

    override fun showEmpty() {
        Toast.makeText(activity, R.string.ujet_error_no_email_client, Toast.LENGTH_LONG).show()
    }

    override fun showLabel(recordingPermission: String) {
        val context = activity ?: return
        if (!isAdded) return

        InternalPreferences.saveRecordingPermissionStatus(context.applicationContext, recordingPermission)
    }

    /**
     * Shares request code 1000 with clearView, so pressing OK on either alert finishes the host
     * activity.
     */
    override fun showRetry() {
        val alertMessage = getString(R.string.ujet_error_insufficient_data_connectivity)
        if (isAdded) {
            AlertDialogFragment.Factory.newInstance(1000, "LoadingStateFragment", alertMessage, true)
                    .show(parentFragmentManager, "AlertDialogFragment")
        }
    }

    override fun clearView() {
        val alertMessage = getString(R.string.ujet_menu_disabled)
        if (isAdded) {
            AlertDialogFragment.Factory.newInstance(1000, "LoadingStateFragment", alertMessage, true)
                    .show(parentFragmentManager, "AlertDialogFragment")
        }
    }

    /**
     * Opens the PSA screen for email, passing sendEmailMessage as the deflection type argument.
     */
    override fun showPair(email: String, sendEmailMessage: String?) {
        val fragment = PsaFragment()
        val args = Bundle()
        // The same string form that showItem produces from ChannelType.name.
        args.putString("psa_channel_type", "ChannelEmail")
        args.putString("psa_email", email)
        args.putString("psa_deflection_type", sendEmailMessage)

        fragment.arguments = args
        FragmentNavigator.replaceFragment(this, fragment, "PSA Fragment")
    }

    /**
     * The channel is passed by name, so PsaFragment can rebuild it with valueOf; the voicemail
     * reason is always null from here.
     */
    override fun showItem(channelType: ChannelType, menuId: Int) {
        val fragment = PsaFragment()
        val args = Bundle()
        args.putString("psa_channel_type", channelType.name)
        args.putInt("psa_menu_id", menuId)
        args.putString("psa_voice_mail_reason", null)

        fragment.arguments = args
        FragmentNavigator.replaceFragment(this, fragment, "PSA Fragment")
    }

    /**
     * False when detached, otherwise the current audio permission state.
     */
    override fun hasPermission(): Boolean = activity != null && PermissionUtil.hasAudioPermission(activity)

    /**
     * Request code 1 makes a granted permission continue with handleMenu in
     * onRequestPermissionsResult.
     */
    override fun showProgress() {
        PermissionUtil.requestAudioPermissions(this, 1)
    }
    /**
     * Request code 2 makes a granted permission continue with startChannel in
     * onRequestPermissionsResult.
     */
    override fun showError() {
        PermissionUtil.requestAudioPermissions(this, 2)
    }
    /**
     * Closes the host and starts the chat service as a foreground service with the menu id; on
     * platforms that enforce it, that service must promptly call startForeground.
     */
    override fun showStep(itemId: Int) {
        val context = activity ?: return
        if (!isAdded) return

        context.finish()
        val intent = Intent(context, UjetChatService::class.java)
        intent.putExtra("menu_id", itemId)
        ContextCompat.startForegroundService(context, intent)
    }

    /**
     * The HTML description is built with the app name and turned into plain text before it reaches
     * the dialog; its answer comes back as request 1007.
     */
    override fun resetView() {
        val context = activity ?: return
        if (!isAdded) return

        val description = Html.fromHtml(getString(R.string.ujet_ask_to_record_description,
                AppUtils.getAppName(context.applicationContext))).toString()
        val title = getString(R.string.ujet_channel_title)
        val positiveLabel = getString(R.string.ujet_common_yes)
        val negativeLabel = getString(R.string.ujet_common_no)
        ConfirmationDialogFragment.newInstance(1007, "LoadingStateFragment", title, description, positiveLabel, negativeLabel)
                .show(parentFragmentManager, "Confirmation Dialog Fragment")
    }

    /**
     * Like showUrl, but the caller decides whether the skip button is visible and which deflection
     * type is passed on and logged.
     */
    override fun setFlagWithLabel(phoneNumber: String?, skipButtonVisible: Boolean, deflectionType: String?) {
        logEvent(deflectionType, "phone", phoneNumber)

        val bundle = Bundle()
        bundle.putString("call_create_type", "InAppIvrCall")
        bundle.putString("ivr_phone_number", phoneNumber)
        bundle.putBoolean("skip_button_visibility", skipButtonVisible)
        bundle.putString("phone_deflection_type", deflectionType)
        val fragment = PhoneNumberInputFragment()
        fragment.arguments = bundle
        FragmentNavigator.replaceFragment(this@LoadingStateFragment, fragment, "PhoneNumberInputFragment")
    }

    /**
     * Unlike showNotice, this finishes only after the browser launch succeeds; if it fails, a
     * toast is shown and the screen stays.
     */
    override fun showMessage(url: String) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            finish()
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(activity, R.string.ujet_invalid_url_message, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Closes the whole host activity, not just this fragment.
     */
    override fun finish() {
        activity?.finish()
    }

    /**
     * The fragment is still attached right after finish, since finish only schedules the close, so
     * it can relaunch the saved intent.
     */
    override fun refresh() {
        val activity = activity ?: return
        // Restart the hosting activity with its original intent
        val intent = activity.intent
        activity.finish()
        startActivity(intent)
    }

    companion object {
        const val NONE = 0
    }

}
