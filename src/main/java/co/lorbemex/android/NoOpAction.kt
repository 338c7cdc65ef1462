/*
 * An action that does nothing when invoked, for callers that require one.
 */
package co.lorbemex.android

internal object NoOpAction : () -> Unit {

    override fun invoke() {
    }
}
