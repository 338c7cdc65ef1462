package co.lorbemex.android

// Callback that does nothing
internal object UnitAction : () -> Unit {
    /**
     * Stateless, so the one instance can be shared by every caller.
     */
    override fun invoke() {
        return Unit
    }
}
