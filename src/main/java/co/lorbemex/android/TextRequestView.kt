package co.lorbemex.android

/**
 * The dialog in which the end user types the text an agent asked for.
 */
interface TextRequestView {
    val isActive: Boolean

    fun setInputText(text: String?)

    fun setSendEnabled(enabled: Boolean)

    fun showLengthWarning(inputLength: Int)

    fun hideLengthWarning()

    fun onReset()

    fun close()
}
