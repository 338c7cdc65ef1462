/*
 * Decides by its type key whether a push payload belongs to this SDK. If it does, the payload is
 * forwarded asynchronously into AppScope.flowBuffer as a PushEvent. Returns true for accepted
 * types and false otherwise, including when neither key is present or the type is empty.
 */
@file:JvmName("PushEventFilter")

package co.lorbemex.android

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

fun isUjetPushEvent(pushEventData: Map<String, String>): Boolean {
    val type = pushEventData["ujet_noti_type"] ?: pushEventData["noti_type"]

    // Prefix checks cover whole families of types, such as every call_ or chat_ status, while the
    // remaining types must match exactly.
    if (!type.isNullOrEmpty() && (type.startsWith("call_")
                || type == "connect_call"
                || type == "participant_left"
                || type.startsWith("chat_")
                || type == "custom"
                || type.startsWith("request_")
                || type == "transferred"
                || type == "barge"
                || type == "test"
                || type == "cobrowse")
    ) {
        // Hands the push over to the push event stream without blocking the caller
        CoroutineScope(SupervisorJob().plus(Dispatchers.IO)).launch {
            // Each accepted push launches in a fresh scope on the IO dispatcher, so true is
            // returned before the emit completes.
            AppScope.flowBuffer.emit(PushEvent(pushEventData))
        }

        return true
    }

    return false
}
