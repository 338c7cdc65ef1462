/*
 * A timer task that moves to the main thread. Once the device keyguard is no longer secure, it
 * stops the fragment's timer and shows the menu for any ongoing smart action. The fragment's timer
 * field also serves as the "still waiting" flag, and refreshCallState does nothing once it is
 * null.
 */
package co.lorbemex.android

import co.lorbemex.android.app.call.incall.InCallFragment
import co.lorbemex.android.commons.util.MainLooper
import java.util.TimerTask

/**
 * Task to refresh call state.
 */
internal class CallStateRefreshTask(fragment: InCallFragment) : TimerTask() {
    private val fragment: InCallFragment

    init {
        this.fragment = fragment
    }

    override fun run() {
        fragment.let { inCallFragment ->
            MainLooper.post {
                refreshCallState(inCallFragment)
            }
        }
    }

    companion object {
        fun refreshCallState(fragment: InCallFragment) {
            if (fragment.timer == null) {
                return
            }
            // While the keyguard stays secure nothing changes, so the timer keeps firing and the
            // check repeats.
            if (!fragment.isKeyguardSecure()) {
                fragment.timer?.cancel()
                // Clearing the field makes any run that is already posted return at the null
                // check.
                fragment.timer = null
                val presenter: CallPresenter? = fragment.presenter
                if (presenter != null) {
                    val view = presenter.view
                    val smartAction: SmartActionType? = presenter.localRepository.ongoingSmartAction
                    if (smartAction != null) {
                        view.showMenu(smartAction)
                    }
                }
            }
        }
    }
}
