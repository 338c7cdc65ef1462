/*
 * Fetches a call access token by provider type; onFailure carries no error detail.
 */
package co.lorbemex.android.modulemanager.common.call

interface CallAccessTokenFetcher {
    fun fetch(
        providerType: String,
        onSuccess: (String) -> Unit,
        onFailure: () -> Unit
    )
}
