/*
 * When invoked, closes the presenter's view and then checks for a rating.
 */
package co.lorbemex.android

internal class IvrCleanupAction(private val service: CallCreatePresenter)
    : () -> Unit {

    override fun invoke() {
        service.view.finish()
        service.checkRating()
    }
}
