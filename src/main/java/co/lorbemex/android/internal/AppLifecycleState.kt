package co.lorbemex.android.internal

/**
 * Process-wide state of the SDK's screens: whether a communication screen is open and whether the
 * SDK was closed while one was.
 */
class AppLifecycleState {
    @Volatile
    var communicationActive = false

    @Volatile
    var sdkTerminated = false

    companion object {
        @JvmStatic
        @Volatile
        var instance: AppLifecycleState? = null
    }
}
