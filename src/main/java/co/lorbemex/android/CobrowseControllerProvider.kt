/*
 * Builds a new CobrowseController from the owner, its repository and its API manager on each
 * invoke.
 */
package co.lorbemex.android

internal class CobrowseControllerProvider(
    private val owner: CoBrowseUi
) : () -> CobrowseController {
    override fun invoke(): CobrowseController {
        return CobrowseController(
            owner,
            owner.localRepository,
            owner.apiManager
        )
    }
}
