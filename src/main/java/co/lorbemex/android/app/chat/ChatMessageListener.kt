package co.lorbemex.android.app.chat

import co.lorbemex.android.ProgressView

/**
 * Told when the chat transcript changes: setProgress with the number of messages a history load
 * added, finishProgress after any other change.
 */
interface ChatMessageListener : ProgressView
