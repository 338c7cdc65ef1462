package co.lorbemex.android.app.call.incall

/**
 * Runs as a plain function. It does nothing when the fragment has no presenter.
 */
internal class InCallFragmentReleaseAction(private val fragment: InCallFragment) : () -> Unit {
    override fun invoke() {
        fragment.presenter?.endCallClicked()
    }
}
