/*
 * Menu click handler for the schedule time picker. The exit item finishes the screen and home goes
 * back, each only while the view is active, and both then settle a pending rating the same way. It
 * returns true for these two ids even when the fragment has no presenter, and false for every
 * other id.
 */
package co.lorbemex.android

import co.lorbemex.android.app.call.scheduled.timepicker.ScheduleTimePickerFragment

class MenuItemSelectListener(owner: ScheduleTimePickerFragment) : Function1<Int, Boolean> {
    val owner: ScheduleTimePickerFragment

    init {
        this.owner = owner
    }

    override fun invoke(itemId: Int): Boolean {
        if (itemId == R.id.ujet_menu_item_exit) {
            val presenter = owner.presenter
            if (presenter != null) {
                if (presenter.view.isActive) {
                    presenter.view.finish()
                }
                val rateRepository = presenter.localRepository.rateRepository
                // Does nothing unless a rating is pending. If a survey is enabled, the rating is
                // cleared and the screen finishes without it. Otherwise rating is shown only when
                // enabled.
                if (rateRepository.hasPendingRating()) {
                    val pendingRating = rateRepository.getPendingRating()
                    // A null pending rating counts as no survey here and falls through to the
                    // isRatingEnabled check.
                    if (pendingRating?.surveyEnabled == true) {
                        rateRepository.setRatingPending(false)
                        rateRepository.clear()
                        // This finish runs after the rating is cleared and, unlike the one above,
                        // does not check isActive.
                        presenter.view.finish()
                    } else if (rateRepository.isRatingEnabled()) {
                        presenter.view.openCsat()
                    }
                }
            }
            return true
        } else if (itemId == android.R.id.home) {
            val presenter = owner.presenter
            if (presenter != null) {
                if (presenter.view.isActive) {
                    presenter.view.goBack()
                }
                // This is the same pending-rating handling as in the exit branch, run here after
                // goBack; its finish and openCsat calls do not check isActive.
                val rateRepository = presenter.localRepository.rateRepository
                if (rateRepository.hasPendingRating()) {
                    val pendingRating = rateRepository.getPendingRating()
                    if (pendingRating?.surveyEnabled == true) {
                        rateRepository.setRatingPending(false)
                        rateRepository.clear()
                        presenter.view.finish()
                    } else if (rateRepository.isRatingEnabled()) {
                        presenter.view.openCsat()
                    }
                }
            }
            return true
        }
        return false
    }
}
