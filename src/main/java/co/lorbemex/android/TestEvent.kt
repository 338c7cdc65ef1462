package co.lorbemex.android

/**
 * The "test" push the host's backend sends to check that pushes reach the SDK.
 */
object TestEvent : AbstractBase()
