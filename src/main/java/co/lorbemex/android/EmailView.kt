/*
 * EmailController drives the form through these methods and checks isActive before most calls. It
 * reports the end user's address, attachment usage, the send button's state, and the exit and
 * result dialogs.
 */
package co.lorbemex.android

/**
 * The email form as its presenter drives it.
 */
interface EmailView : BaseView {
    fun setEndUserName(name: String)

    fun setEndUserEmail(email: String)

    fun setEmailAddress(emailAddress: String)

    fun setEmailEnabled(enabled: Boolean)

    fun updateEmailError(emptyEmail: Boolean)

    /**
     * EmailController passes the remaining and used sizes in MB out of an 18 MB total, and the
     * count of selected or pending attachments.
     */
    fun updateAttachmentLabels(remaining: Double, used: Double, count: Int)

    fun updateAttachmentLayout()

    fun showInstruction(instructionMessage: String)

    fun showMessageLength(messageLength: Int)

    fun hideMaxLengthWarning()

    fun hasMessageText(): Boolean

    fun updateSizeLimitDescription()

    fun setAttachmentMissingVisible(visible: Boolean)

    fun setAddAttachmentVisible(visible: Boolean)

    fun refreshAttachments()

    fun openMediaSourceDialog()

    fun showSendProgress()

    fun hideSendProgress()

    fun setSendEnabled(enabled: Boolean)

    /**
     * EmailController passes true after a sent email, a deflection from a call or a deflection
     * type, and false when the form was opened from the channel list.
     */
    fun closeOrPop(isEmailClicked: Boolean)

    /**
     * On a back press with typed text or pending verification, EmailController passes true and
     * false.
     */
    fun showEmailResultDialog(confirm: Boolean, succeeded: Boolean)

    fun finish()

    fun notifyEmailClicked(eventData: HashMap<String, Any>)

    fun notifyEmailSubmitted(eventData: HashMap<String, Any>)

    fun stopChatService()

    fun showCsat()

    fun showSurvey()
}
