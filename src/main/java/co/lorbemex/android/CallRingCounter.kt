/*
 * Counts outstanding operations. Each onComplete decrements count, and once count reaches zero or
 * below while the view is active, the view shows sharing. Without an intentHandler, handleIntent
 * and show both switch the view straight to sharing.
 */
package co.lorbemex.android

import android.content.Intent

/**
 * Counts pending operations and tells the view once all of them are done.
 */
class CallRingCounter(val view: ScreenShareView, val intentHandler: UploadRepository?, var count: Int) : CompletionCallback {

    override fun onComplete() {
        count--
        if (count <= 0 && view.isActive()) {
            view.showSharing()
        }
    }

    fun handleIntent(intent: Intent) {
        if (intentHandler == null) {
            if (view.isActive()) {
                view.setSharing(true)
            }
        } else {
            // Adds the number that addFromIntent returns, so onComplete must run that many more
            // times before showSharing is reached.
            count += intentHandler.addFromIntent(4, intent)
        }
    }

    fun show() {
        if (intentHandler == null) {
            if (view.isActive()) {
                view.setSharing(true)
            }
        } else {
            if (view.isActive()) {
                view.showPrompt()
            }
            // Keeps this counter in shared SmartActionManager state beyond this call.
            SmartActionManager.uiCallback = this
        }
    }
}
