/*
 * When invoked, closes the chat through the fragment's presenter; a null presenter means nothing
 * happens.
 */
package co.lorbemex.android

import co.lorbemex.android.app.chat.ChatFragment

internal class ChatFragmentActionLambda(private val fragment: ChatFragment): () -> Unit {
    override operator fun invoke() {
        fragment.presenter?.closeChat()
    }
}
