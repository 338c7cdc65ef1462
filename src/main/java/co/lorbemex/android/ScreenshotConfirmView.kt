package co.lorbemex.android

/**
 * The dialog that asks the end user whether a screenshot may be taken.
 */
interface ScreenshotConfirmView {
    val isActive: Boolean

    fun close(clearSmartAction: Boolean)

    fun onReset()

    fun closeActivity()
}
