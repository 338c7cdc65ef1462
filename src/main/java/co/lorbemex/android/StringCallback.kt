package co.lorbemex.android

/**
 * Receives the signed token the host returns for a payload, or null when none came in time.
 */
interface StringCallback {
    fun onTokenReceived(result: String?)
}
