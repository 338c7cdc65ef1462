/*
 * Applies a new log proxy URL and auth token. If a remote logger exists, it gets both values and
 * is flushed, and then both values are stored in AuthTokenManager.
 */
package co.lorbemex.android

internal class ProxySettingsUpdater(private val settings: AuthTokenManager) : (String, String) -> Unit {
    override fun invoke(proxyUrl: String, proxyAuthToken: String) {
        // Update on memory
        val remoteLogger = AppLogger.remoteLogger
        if (remoteLogger != null) {
            remoteLogger.proxyUrl = proxyUrl
            remoteLogger.proxyAuthToken = proxyAuthToken
            remoteLogger.flush()
        }

        settings.logProxyUrl = proxyUrl
        settings.logProxyAuthToken = proxyAuthToken
    }
}
