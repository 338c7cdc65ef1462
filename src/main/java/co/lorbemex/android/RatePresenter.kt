/*
 * Decides what the confirmation view shows. When the call has a scheduled time, the view shows
 * that time. Otherwise it shows the no-scheduled-call state and then checks whether to ask for a
 * rating.
 */
package co.lorbemex.android

import co.lorbemex.android.commons.util.TimeUtil
import co.lorbemex.android.data.LocalRepository

class RatePresenter internal constructor(
    private val localRepository: LocalRepository,
    internal val view: ScheduleConfirmView
) {

    /**
     * Read once at construction, so later changes to the repository's call are not seen here.
     */
    val call: Call? = localRepository.call

    fun checkRateDialog() {
        val rateRepository = localRepository.rateRepository
        if (!rateRepository.isRatePossible) {
            return
        }

        val storedRating = rateRepository.storedRating
        // A survey-enabled stored rating uses up the single rating chance. isRatePossible is
        // cleared before the dialog is shown, so later checks return early.
        if (storedRating?.surveyEnabled == true) {
            rateRepository.isRatePossible = false
            rateRepository.markSurveyUnanswered()
            view.showRateDialog()
        } else {
            if (rateRepository.isRateAvailable) {
                view.showRatePrompt()
            }
        }
    }

    fun checkScheduledCall() {
        if (!this.view.isActive) {
            return
        }

        val scheduledCallTime = call?.getScheduledAt()
        if (scheduledCallTime == null || scheduledCallTime.isEmpty()) {
            view.showNoScheduledCall()
            checkRateDialog()
        } else {
            // If the time cannot be parsed, the method returns without updating the view.
            val scheduledCalldDate = TimeUtil.parseTime(scheduledCallTime) ?: return
            view.showScheduledCallAt(scheduledCalldDate)
        }
    }
}
