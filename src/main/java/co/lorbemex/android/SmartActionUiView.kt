package co.lorbemex.android

/**
 * The screen that lists the pre-session smart actions and shows the outcome of each one.
 */
interface SmartActionUiView {
    fun onResult(type: SmartActionType, success: Boolean)
}
