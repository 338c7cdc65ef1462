package co.lorbemex.android.app.call.incall

/**
 * Ends the call as the end-call button does, when the connectivity dialog is dismissed. It does
 * nothing when the fragment has no presenter.
 */
internal class EndCallAction(private val fragment: InCallFragment) : () -> Unit {
    override fun invoke() {
        fragment.presenter?.endCallClicked()
    }
}
