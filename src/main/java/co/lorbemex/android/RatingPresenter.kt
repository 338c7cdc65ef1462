package co.lorbemex.android

import co.lorbemex.android.data.LocalRepository

/**
 * Restores a saved rating, feedback text and stored rating communication from the rate repository.
 * It closes the view when there is nothing to retry: no rating, no stored communication, or a CSAT
 * setting that is missing or disabled.
 */
class RatingPresenter(val localRepository: LocalRepository, val apiManager: ApiManager, val view: CsatRetryView) {

    internal var rate: Communication?
    internal var feedback: String?
    internal var rating: Int

    init {
        rating = 0
        feedback = null
        rate = null
    }

    fun load() {
        // 0 is the default when no rating was saved, and it counts as "no rating" in the check
        // below.
        rating = localRepository.rateRepository.preferences.getInt("co.lorbemex.android.rate.rating", 0)
        feedback = localRepository.rateRepository.preferences.getString("co.lorbemex.android.rate.feedback", "")
        rate = localRepository.rateRepository.storedRating

        // Any one condition is enough to close, and the view is closed only while active.
        if (rating == 0 || rate == null || rate?.getCsatSetting() == null || rate?.getCsatSetting()?.isEnabled() == false) {
            if (view.isActive) {
                view.close()
            }
        }
    }
}
