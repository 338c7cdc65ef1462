/*
 * Fetches a message by numeric id; ChatTransportUtil parses the raw success string as JSON.
 */
package co.lorbemex.android.modulemanager.common.chat

interface TaskVaMessageFetcher {
    fun fetch(messageId: Int,
              onSuccess: (String) -> Unit,
              onFailure: () -> Unit)
}
