package co.lorbemex.android

import android.app.Activity
import androidx.core.os.bundleOf
import co.lorbemex.android.commons.domain.chat.message.DeflectToEmailButton

internal class DeflectToEmailCallback(private val presenter: ChatPresenter,
                             private val button: DeflectToEmailButton)
    : UseCase.ResponseCallback<GetCompany.ApiResponse> {

    override fun onSuccess(response: GetCompany.ApiResponse) {
        val companyInfo = response.company

        // With the email form enabled the chat stays open; otherwise the mail client opens with
        // the support address and the chat is ended.
        if (companyInfo.isEmailFormEnabled) {
            presenter.view.showEmailForm(button.escalationId,
                                    button.deflectionType)
        } else {
            val email = companyInfo.supportEmail
            presenter.view.openEmailClient(email, button.menuPath, button.deflectionType)
            presenter.chatServiceInteractor.endChat()
        }
    }

    override fun onError() {
        presenter.view.showStringRes(R.string.ujet_error_request)
    }
}

// The chat screen opens the email form the way the other screens do; escalationId has no form field.
private fun CallView3.showEmailForm(escalationId: Int, deflectionType: String) {
    val emailFragment = EmailFragment()
    emailFragment.arguments = bundleOf("email_deflection_type" to deflectionType, "deflected_from_call" to false)
    FragmentNavigator.replaceFragment(this as BaseFragment2, emailFragment, "EmailFragment")
}

private fun CallView3.openEmailClient(email: String?, subject: String?, deflectionType: String?) =
    EmailIntentHelper.sendEmail(rootView.context as Activity, email.orEmpty(), subject.orEmpty())
