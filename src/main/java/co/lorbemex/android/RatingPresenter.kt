package co.lorbemex.android

import co.lorbemex.android.data.LocalRepository

class RatingPresenter(val localRepository: LocalRepository, val apiManager: ApiClient2, val view: CallView) {

    private var rate: Communication?
    private var feedback: String?
    private var rating: Int

    init {
        rating = 0
        feedback = null
        rate = null
    }

    fun load() {
        // A stored rating of 0 is the same as the default, so it means no rating was saved.
        rating = localRepository.rateRepository.sharedPreferences.getInt("co.lorbemex.android.rate.rating", 0)
        feedback = localRepository.rateRepository.sharedPreferences.getString("co.lorbemex.android.rate.feedback", "")
        rate = localRepository.rateRepository.communication

        // The screen closes when there is no rating, no communication, no CSAT setting, or CSAT is
        // disabled.
        if (rating == 0 || rate == null || rate?.csatSetting == null || rate?.csatSetting?.isEnabled() == false) {
            if (view.isActive) {
                view.close()
            }
        }
    }
}
