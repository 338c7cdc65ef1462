package co.lorbemex.android

import co.lorbemex.android.clean.entity.menu.Menu
import co.lorbemex.android.commons.domain.MediaFile
import co.lorbemex.android.commons.util.FileUtil
import co.lorbemex.android.data.LocalRepository

/**
 * Presenter of the email form. It loads the menu the email is sent for, the end user's name and
 * address and the language, keeps the form's validity, and tracks the attachments. Up to five
 * attachments of 18 MB in all are sent.
 */
internal class EmailController(
    @JvmField val deviceConfig: SessionPreferences,
    @JvmField val view: EmailView,
    @JvmField val useCaseHandler: UseCaseExecutor,
    @JvmField val showMenuAction: ShowMenuAction,
    @JvmField val menuPathHandler: MenuPathHandler,
    @JvmField val getMenus: GetMenus,
    @JvmField val connectChatRequest: ConnectChatRequest,
    @JvmField val loadEndUserAction: LoadEndUserAction,
    @JvmField val uploadRepository: UploadRepository,
    @JvmField val localRepository: LocalRepository,
    @JvmField val sendEmailHandler: SendEmailHandler,
    @JvmField val chatSession: ChatSession,
    @JvmField val customerEmail: String?,
    @JvmField val emailDeflectionType: String?,
    @JvmField val deflectedFromCall: Boolean
) {
    val chatView: EmailView
        get() = view

    lateinit var menu: Menu

    @JvmField
    var menuId = 0

    @JvmField
    var menuPath = ""

    @JvmField
    var menuLoaded = false

    @JvmField
    var endUserLoaded = false

    @JvmField
    var isSingleChannelMode = false

    /**
     * Whether the menu's pre-session smart actions apply to this email.
     */
    @JvmField
    var smartAction = false

    /**
     * The language the email is written in, as the language use case reports it.
     */
    @JvmField
    var chatId: String? = null

    @JvmField
    var isEmailValid = false

    @JvmField
    var isMessageValid = false

    @JvmField
    var verificationRequired = false

    @JvmField
    var emailSent = false

    val isSendEnabled: Boolean
        get() = menuLoaded && isEmailValid && isMessageValid

    fun attachmentCount(): Int = uploadRepository.filterByStatuses(ATTACHMENT_STATUSES).size

    fun onResumed() {
        if (!menuLoaded) {
            useCaseHandler.executeWithCallback(showMenuAction,
                    ShowMenuAction.ShowMenuParams(deviceConfig.userEmail), ChannelsLoadCallback(this))
        }
        if (!endUserLoaded) {
            useCaseHandler.executeWithCallback(loadEndUserAction,
                    LoadEndUserAction.LoadEndUserArgs(), ChatNameCallback(this))
        }
        if (chatId == null) {
            useCaseHandler.executeWithCallback(connectChatRequest,
                    ConnectChatRequest.ConnectChatEvent(), EmailChatIdCallback(this))
        }
        val email = customerEmail
        if (!email.isNullOrEmpty() && view.isActive) {
            view.setEndUserEmail(email)
            isEmailValid = EmailValidator.isValid(email)
        }
        updateAttachmentState()
        if (view.isActive) {
            view.setSendEnabled(isSendEnabled)
        }
    }

    fun updateAttachmentState() {
        uploadRepository.loadFromStorage()
        if (!view.isActive) {
            return
        }
        val count = attachmentCount()
        val usedSize = uploadRepository.getSelectedFilesSize(ATTACHMENT_STATUSES)
        view.updateAttachmentLabels(
                FileUtil.getFileSizeInMB(MAX_TOTAL_SIZE - usedSize), FileUtil.getFileSizeInMB(usedSize), count)
        view.setAddAttachmentVisible(count < MAX_ATTACHMENTS && usedSize < MAX_TOTAL_SIZE)
        view.refreshAttachments()
    }

    /**
     * Leaving with a typed message, or with verification pending, asks first.
     */
    fun onBackPressed() {
        if (!view.isActive) {
            return
        }
        if (view.hasMessageText() || verificationRequired) {
            view.showEmailResultDialog(true, false)
        } else {
            goBack()
        }
    }

    /**
     * After a sent email any chat is stopped and a pending rating or survey is offered; the screen
     * then closes. Otherwise a screen reached from the channel list goes back to it.
     */
    fun goBack() {
        if (!view.isActive) {
            return
        }
        if (emailSent) {
            view.stopChatService()
            val rateRepository = localRepository.rateRepository
            if (rateRepository.isRateAvailable) {
                if (rateRepository.storedRating?.surveyEnabled == true) {
                    view.showSurvey()
                } else {
                    view.showCsat()
                    view.finish()
                }
                return
            }
        }
        view.closeOrPop(emailSent || deflectedFromCall || emailDeflectionType != null)
    }

    companion object {
        private const val MAX_ATTACHMENTS = 5
        private const val MAX_TOTAL_SIZE = 18000000L
        private val ATTACHMENT_STATUSES = listOf(MediaFile.Status.Selected, MediaFile.Status.Pending)
    }
}
