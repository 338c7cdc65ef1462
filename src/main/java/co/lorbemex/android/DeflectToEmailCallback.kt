/*
 * Acts on company settings fetched for a deflect-to-email button. If the email form is enabled,
 * the chat view shows it with the button's escalation id and deflection type. Otherwise an email
 * client opens to the support address.
 */
package co.lorbemex.android

import co.lorbemex.android.commons.domain.chat.message.DeflectToEmailButton

internal class DeflectToEmailCallback(private val presenter: ChatPresenter,
                             private val button: DeflectToEmailButton)
    : UseCase.ResponseCallback<GetCompany.ApiResponse> {

    override fun onSuccess(response: GetCompany.ApiResponse) {
        val companyInfo = response.company

        if (companyInfo.isEmailFormEnabled) {
            presenter.view.showEmailForm(button.escalationId,
                                    button.deflectionType)
        } else {
            val email = companyInfo.supportEmail
            presenter.view.openEmailClient(email, button.menuPath, button.deflectionType)
            // Ending the chat happens only on the email-client path; the in-app form path leaves
            // the chat running.
            presenter.chatServiceInteractor.endChat()
        }
    }

    override fun onError() {
        presenter.view.showStringRes(R.string.ujet_error_request)
    }
}
