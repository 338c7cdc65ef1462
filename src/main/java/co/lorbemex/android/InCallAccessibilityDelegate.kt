package co.lorbemex.android

import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import co.lorbemex.android.app.call.incall.InCallFragment

/**
 * Custom accessibility delegate to add our custom label and update [InCallFragment.isCallActive]
 * based on the focus of the accessibility element.
 */
internal class InCallAccessibilityDelegate(private val fragment: InCallFragment) :
        AccessibilityDelegateCompat() {

    /**
     * Runs whenever the node info is rebuilt; isCallActive tracks whether the duration view
     * currently holds accessibility focus.
     */
    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        // If the call duration has the accessibility focus
        if (host.isAccessibilityFocused) {
            // Nothing to do when the focus was already handled
            if (fragment.isCallActive) {
                // Only the first rebuild after focus arrives sets the state description; later
                // rebuilds while focus stays skip it.
                return
            }
            // Set an updated state description so the voiceover label remains up to date
            val durationAnnouncement = fragment.getString(R.string.ujet_call_duration_timer_annoucement)
            info.stateDescription = durationAnnouncement
            // Set the call timer to be focused
            fragment.isCallActive = true
        } else {
            // Set it to false
            fragment.isCallActive = false
        }
    }
}
