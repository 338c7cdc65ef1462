package co.lorbemex.android

import android.os.Bundle

/**
 * The screen that lists the pre-session smart actions and shows the outcome of each one.
 */
interface SmartActionUiView {
    fun onRefreshRequested()

    fun onResult(type: SmartActionType, success: Boolean)

    fun onFragmentResult(requestKey: String, result: Bundle)
}
