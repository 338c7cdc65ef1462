/*
 * Fetches a chat access token by provider type; onFailure carries no error detail.
 */
package co.lorbemex.android.modulemanager.common.chat

interface ChatAccessTokenFetcher {

    fun fetch(
        providerType: String,
        onSuccess: (String) -> Unit,
        onFailure: () -> Unit
    )
}
