/*
 * Applies the result of a menu options request to the channel screen. On success it stores the
 * chat and voice call wait times in their local repositories and shows them. On a failure, a
 * non-200 status or a missing body it logs a warning and shows 86400 for both.
 */
package co.lorbemex.android

import java.net.HttpURLConnection

internal class DisplayWaitingTimeCallback(
    private val presenter: ChannelPresenter
) : ApiCallback<MenuOptions> {

    override fun onFailure(httpRequest: HttpRequest, throwable: Throwable) {
        AppLogger.logWarning(throwable, "displayWaitingTime error")
        // The view is touched only while it is active, so a closed screen is never updated.
        if (presenter.view.isActive) {
            presenter.view.setChatWaitTime(86400)
            presenter.view.setInstantCallWaitTime(86400)
        }
    }

    override fun onResponse(httpRequest: HttpRequest, response: HttpResponse<MenuOptions>) {
        val menuOptions = response.body
        val statusCode = response.statusCode
        // Both a 200 status and a non-null body are needed; a 200 with no body goes to the warning
        // branch.
        if (statusCode == HttpURLConnection.HTTP_OK && menuOptions != null) {
            val chatWaitTime = menuOptions.chat
            val chatRepository = presenter.localRepository.chatRepository
            // The repositories are written even when the view is inactive, so the values are still
            // kept.
            chatRepository.putInt(chatWaitTime, "chat_wait_time")

            val voiceCall = menuOptions.voiceCall
            val callRepository = presenter.localRepository.callRepository
            callRepository.putInt(voiceCall, "call_wait_time")

            if (presenter.view.isActive) {
                presenter.view.setChatWaitTime(chatWaitTime)
                presenter.view.setInstantCallWaitTime(voiceCall)
            }
        } else {
            AppLogger.logWarningMessage("displayWaitingTime error with code [%d]", statusCode)
            if (presenter.view.isActive) {
                presenter.view.setChatWaitTime(86400)
                presenter.view.setInstantCallWaitTime(86400)
            }
        }
    }

}
