package com.galtara.walker.view.activity

import app.image.setGone

/**
 * This class observes the current time and checks it against the list of expiry times.
 * For every expiry time that the current time has passed,
 * it hides the service extension layout and cancels the count down timer.
 */
internal class CurrentTimeObserver(private val activity: DropInVisitActivity) :
    (Long) -> Unit {
    /**
     * Method to observe the current time.
     * If the current time is greater than an expiry time,
     * it hides the service extension layout and cancels the count down timer.
     *
     * @param currentTime The current time to be observed.
     */
    override fun invoke(currentTime: Long) {
        if (activity.expiryTimes.isNotEmpty()) {
            // Each expiry time already passed repeats the hide and cancel, so two expired entries
            // run both twice. Equal times do not count, since the test is strict.
            activity.expiryTimes.forEach { expiryTime ->
                if (currentTime > expiryTime) {
                    with(activity.binding.bannerServiceExtensionLayout) {
                        setGone()
                    }
                    activity.countDownTimerViewModel.cancelTimer()
                }
            }

        }
    }

}
