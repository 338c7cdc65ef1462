package co.lorbemex.android

/**
 * Holds the typed text of [TextRequestView]; suppressNavPath tells the view how to send it.
 */
class TextRequestPresenter(val view: TextRequestView, val suppressNavPath: Boolean) {
    var inputText: String? = null

    /**
     * Puts the text typed so far back into a view that was built again.
     */
    fun attach() {
        if (view.isActive) {
            view.setInputText(inputText)
        }
    }
}
