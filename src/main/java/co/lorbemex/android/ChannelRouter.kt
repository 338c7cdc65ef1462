package co.lorbemex.android

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import co.lorbemex.android.app.call.phonenumber.PhoneNumberInputFragment
import co.lorbemex.android.app.call.scheduled.timepicker.ScheduleTimePickerFragment
import co.lorbemex.android.clean.entity.menu.Menu
import co.lorbemex.android.clean.entity.menu.MenuContactOption
import co.lorbemex.android.clean.entity.menu.channel.Channel
import co.lorbemex.android.clean.entity.menu.channel.ExternalDeflectionLinks
import co.lorbemex.android.commons.domain.MediaFile
import co.lorbemex.android.data.LocalRepository
import co.lorbemex.android.internal.UjetConfig
import co.lorbemex.android.service.UjetCallService
import co.lorbemex.android.service.UjetChatService

/**
 * Takes the end user from a chosen menu, channel or redirect to the screen that starts it: the
 * loading state of the entry activity, the call service, an email, an outside web page, the time
 * slots of a scheduled call or the number to be called back on.
 */
internal class ChannelRouter(
    val fragment: Fragment,
    val activity: FragmentActivity?,
    val configuration: UjetConfig,
    val apiManager: ApiManager,
    val localRepository: LocalRepository,
    val mediaStorage: UploadRepository,
    val getCompany: GetCompany,
    val ujetContext: SessionPreferences,
    val useCaseHandler: UseCaseExecutor,
    val getMenus: GetMenus,
    val menuPathHandler: MenuPathHandler,
    val showMenuAction: ShowMenuAction,
    val connectChatRequest: ConnectChatRequest,
    val chatSession: ChatSession
) {

    /**
     * The presenter of the screen the router works for.
     */
    interface Delegate {
        /** The screen is in front again: load or refresh what it shows. */
        fun onResume()

        fun onFragmentResult(requestKey: String, result: Bundle)
    }

    val mainHandler = Handler(Looper.getMainLooper())
    val connectivityChecker = NetworkMonitor()
    private var delegate: Delegate? = null

    var wasDeflected = false
    var finishAfterAction = false
    var singleLinkMode = false
    var recordingAskUser = false
    @JvmField
    var enhancedEmailSupport = false
    private var selectedEmail: String? = null
    private var selectedDeflectionType: String? = null

    fun setDelegate(delegate: Delegate) {
        this.delegate = delegate
        // The screen's dialogs answer under its tag; the answers go to its presenter.
        fragment.tag?.let { tag ->
            fragment.parentFragmentManager.setFragmentResultListener(tag, fragment) { key, result ->
                delegate.onFragmentResult(key, result)
            }
        }
    }

    fun findActivity(): FragmentActivity? = activity ?: fragment.activity

    /**
     * Runs when the screen resumes: watches connectivity again, reloads the company's email
     * setting and the menu's recording option, then lets the presenter refresh.
     */
    fun handleDismiss() {
        findActivity()?.let { connectivityChecker.register(it) }
        useCaseHandler.executeOnIo(getCompany, GetCompany.GetCompanyParams(true), CompanyCacheCallback(this))
        ujetContext.userEmail?.let {
            useCaseHandler.executeOnIo(showMenuAction, ShowMenuAction.ShowMenuParams(it), RouterRecordingOptionCallback(this))
        }
        delegate?.onResume()
    }

    fun routeChannel(menu: Menu, channel: Channel, company: Company?) {
        val channelType = channelTypeOf(channel)
        if (channel is ExternalDeflectionLinks) {
            val links = channel.getLinks()?.filter { it.enabled }
            if (links?.size == 1) {
                singleLinkMode = menu.getChannels().getEnabledChannels(company).size == 1
                openExternalLink(links[0].url, null)
                return
            }
        }
        when (channelType) {
            ChannelType.ChannelChat -> startChat(menu.id)
            ChannelType.ChannelCall -> startCall(menu.id, null)
            ChannelType.ChannelEmail -> if (enhancedEmailSupport) showEmailForm(menu, channel as EmailChannel) else showLoadingState(menu, channelType)
            ChannelType.ChannelVoiceMail -> startCall(menu.id, (channel as VoicemailChannel).mCallId)
            ChannelType.ChannelScheduleCall -> showTimePicker(menu, channel as ScheduledCallChannel)
            ChannelType.ChannelPstnCall -> showPhoneNumberInput(menu, channel as CallChannel, company)
            else -> showLoadingState(menu, channelType)
        }
    }

    /** The in-app email form for the channel's address, as the loading state opens it. */
    private fun showEmailForm(menu: Menu, channel: EmailChannel) {
        rememberMenu(menu)
        val emailFragment = EmailFragment()
        emailFragment.arguments = Bundle().apply {
            putString("customer_email", channel.email)
            putString("email_deflection_type", if (channel.labelId != 0) ChannelLabels.forId(channel.labelId) else null)
            putBoolean("deflected_from_call", false)
        }
        FragmentNavigator.replaceFragment(fragment as BaseFragment, emailFragment, "EmailFragment")
    }

    /** The time slots of the menu's scheduled call, as the loading state opens them. */
    private fun showTimePicker(menu: Menu, channel: ScheduledCallChannel) {
        rememberMenu(menu)
        val picker = ScheduleTimePickerFragment()
        picker.arguments = Bundle().apply { putString("schedule_call_deflection_type", channel.deflectionType) }
        FragmentNavigator.replaceFragment(fragment as BaseFragment, picker, "ScheduleTimePickerFragment")
    }

    /**
     * The number to be called back on, for a call to the channel's number, else the company's, else
     * the configured fallback number.
     */
    private fun showPhoneNumberInput(menu: Menu, channel: CallChannel, company: Company?) {
        rememberMenu(menu)
        val number = channel.channelId.takeUnless { it.isNullOrEmpty() }
            ?: company?.phoneNumber.takeUnless { it.isNullOrEmpty() } ?: configuration.fallbackPhoneNumber
        val input = PhoneNumberInputFragment()
        input.arguments = Bundle().apply {
            putString("call_create_type", CallType.InAppIvrCall.name)
            putString("ivr_phone_number", number)
            putBoolean("skip_button_visibility", company?.isOverridden ?: false)
            putString("phone_deflection_type", channel.label)
        }
        FragmentNavigator.replaceFragment(fragment as BaseFragment, input, "PhoneNumberInputFragment")
    }

    fun handleRedirection(menu: Menu, redirect: MenuContactOption) {
        chatSession.redirect(redirect.option, redirect.data)
        val channelType = when {
            redirect.isWebsite -> ChannelType.ChannelRedirectionWebsite
            redirect.isPhoneCall -> ChannelType.ChannelRedirectionPhoneCall
            redirect.isMessage -> ChannelType.ChannelRedirectionMessage
            redirect.isVoiceMail -> ChannelType.ChannelRedirectionVoiceMail
            else -> ChannelType.ChannelNone
        }
        showLoadingState(menu, channelType)
    }

    /**
     * The loading state loads the menu again by its key and starts the channel.
     */
    private fun showLoadingState(menu: Menu, channelType: ChannelType) {
        rememberMenu(menu)
        (findActivity() as? SessionRestoreView)?.showLoadingState(channelType)
    }

    /** The chosen menu's key, by which the next screens load it again. */
    private fun rememberMenu(menu: Menu) {
        menu.key?.let {
            ujetContext.userEmail = it
            localRepository.savedMenuKey = it
        }
    }

    fun openExternalLink(url: String?, deflectionType: String?) {
        val activity = findActivity() ?: return
        if (url.isNullOrEmpty()) {
            return
        }
        chatSession.sendMessage(deflectionType ?: "external_deflection_link", url)
        val link = if (url.contains("://")) url else "http://$url"
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        // The link was the only way offered, so nothing is left to do on this screen.
        if (singleLinkMode) {
            activity.finish()
        }
    }

    fun onEmailSelected(email: String, deflectionType: String?) {
        selectedEmail = email
        selectedDeflectionType = deflectionType
    }

    /**
     * Opens the mail app on the chosen address, with the menu path as subject.
     */
    fun startEmailChannel(email: String, subject: String?, deflectionType: String?) {
        onEmailSelected(email, deflectionType)
        val activity = findActivity() ?: return
        EmailIntentHelper.sendEmail(activity, email, subject.orEmpty())
    }

    /**
     * Sends the chosen address a mail with the media the end user picked, shared through the
     * file provider of the given authority.
     */
    fun sendEmail(authority: String) {
        val activity = findActivity() ?: return
        val email = selectedEmail ?: return
        val uris = ArrayList(mediaStorage.filterByStatus(MediaFile.Status.Selected)
            .mapNotNull { it.file?.let { file -> FileProvider.getUriForFile(activity, authority, file) } })
        val intent = Intent(Intent.ACTION_SEND_MULTIPLE)
            .setType("message/rfc822")
            .putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
            .putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivity(Intent.createChooser(intent, null))
    }

    /**
     * Starts a chat for the menu in the chat service, which opens the chat screen, and leaves this screen.
     */
    fun startChat(menuId: Int) {
        val activity = findActivity() ?: return
        activity.finish()
        ContextCompat.startForegroundService(activity, Intent(activity, UjetChatService::class.java).putExtra("menu_id", menuId))
    }

    /**
     * Starts a call for the menu (a voicemail when a reason is given) and leaves this screen.
     */
    fun startCall(menuId: Int, voicemailReason: String?) {
        val activity = findActivity() ?: return
        activity.finish()
        val intent = Intent(activity, UjetCallService::class.java)
        intent.putExtra("menu_id", menuId)
        intent.putExtra("voicemail_reason", voicemailReason)
        ContextCompat.startForegroundService(activity, intent)
    }
}

/** The type of screen or route a channel leads to. */
internal fun channelTypeOf(channel: Channel): ChannelType = when (channel) {
    is EmailChannel -> ChannelType.ChannelEmail
    is MenuChannelItem -> ChannelType.ChannelChat
    is VoiceCallChannel -> ChannelType.ChannelCall
    is CallChannel -> ChannelType.ChannelPstnCall
    is ScheduledCallChannel -> ChannelType.ChannelScheduleCall
    is VoicemailChannel -> ChannelType.ChannelVoiceMail
    is ExternalDeflectionLinks -> ChannelType.ChannelExternalDeflectionLinks
    else -> ChannelType.ChannelNone
}
