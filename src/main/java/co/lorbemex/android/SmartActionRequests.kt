/*
 * Helpers for smart actions: a UTC timestamp, cancelling a cached action by type, and reporting an
 * action's status to the server. sendInSessionStatus chooses the path. While an agent smart-action
 * request is ongoing, it PUTs the status to that smart action. Otherwise it falls back to
 * sendPreSessionStatus with retry count 0, which POSTs the action's notified and ended times. Both
 * paths need an ongoing communication in the local repository and do nothing without one.
 */
package co.lorbemex.android

import co.lorbemex.android.data.LocalRepository
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object SmartActionRequests {

/**
 * A new formatter is made on each call, so no SimpleDateFormat is shared across threads. The
 * output has second precision and ends in a literal Z rather than a numeric offset.
 */
fun utcTimestamp(): String {
    val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH)
    formatter.timeZone = TimeZone.getTimeZone("UTC")
    return formatter.format(Date())
}

/**
 * An unknown type returns before saving, so only the four known types touch the cache.
 * Verification and text set their status directly, while photo and video go through cancel.
 */
fun cancelSmartAction(type: String) {
    val action: ChecklistItem
    when (type) {
        "verification" -> {
            action = SmartActionsFactory.getAction(VerificationCache::class.java)
            (action as VerificationCache).status = "canceled"
        }
        "photo" -> {
            action = SmartActionsFactory.getAction(PhotoSmartAction::class.java)
            (action as PhotoSmartAction).cancel("canceled")
        }
        "text" -> {
            action = SmartActionsFactory.getAction(TextSmartAction::class.java)
            (action as TextSmartAction).status = "canceled"
        }
        "video" -> {
            action = SmartActionsFactory.getAction(VideoSmartAction::class.java)
            (action as VideoSmartAction).cancel("canceled")
        }
        else -> return
    }

    SmartActionManager.saveToCache(action)
}

fun sendPreSessionStatus(
    apiManager: ApiManager,
    localRepository: LocalRepository,
    type: String?,
    status: String,
    retryCount: Int
) {
    val communication = localRepository.ongoingCommunication ?: return
    val channelName = communication.channelName
    val channelId = communication.id

    if (type == null) {
        return
    }

    val notifiedAt: String?
    val endedAt: String?
    when (type) {
        "photo" -> {
            val action = SmartActionsFactory.getAction(PhotoSmartAction::class.java)
            notifiedAt = action.notifiedAt
            endedAt = action.endedAt
        }
        "video" -> {
            val action = SmartActionsFactory.getAction(VideoSmartAction::class.java)
            notifiedAt = action.notifiedAt
            endedAt = action.endedAt
        }
        "verification" -> {
            val action = SmartActionsFactory.getAction(VerificationCache::class.java)
            notifiedAt = action.notifiedAt
            endedAt = action.endedAt
        }
        "text" -> {
            val action = SmartActionsFactory.getAction(TextSmartAction::class.java)
            notifiedAt = action.notifiedAt
            endedAt = action.endedAt
        }
        else -> {
            notifiedAt = null
            endedAt = null
        }
    }

    // Nothing is sent for an action that was never notified or for an unknown type. A null endedAt
    // is still sent as it is.
    notifiedAt ?: return

    val preSessionStatusRequest = PreSessionHolder()
    // Passes the inverse of SmartActionManager.sessionActive, along with the caller's retry count
    // and status.
    preSessionStatusRequest.preSessionData = preSessionStatusRequest.SmartActionData(
            type, notifiedAt, endedAt,
            SmartActionManager.sessionActive.not(), retryCount, status
        )

    val callback = PreSessionSmartActionStatusCallback()

    // The path template is resolved against baseUrl using the communication's channel name and id.
    val request = HttpRequest.Builder(
        apiManager.baseUrl,
        "{commType}/{commId}/pre_session_smart_action", HttpMethod.Post
    )
        .withPathParam(channelName, "commType")
        .withPathParam(channelId, "commId")
        .withJsonContent(apiManager.serializer.serialize(preSessionStatusRequest))
        .build()

    // The response is read as a plain map, and the outcome goes to PreSessionSmartActionStatusCallback.
    apiManager.apiRunner.enqueue(request, Map::class.java, callback)
}

fun sendInSessionStatus(
    apiManager: ApiManager,
    localRepository: LocalRepository, type: String?, status: String
) {
    // On this path type is not used; only status is sent, to the smart action id stored in the
    // repository.
    if (localRepository.isOngoingSmartActionAgentRequest) {
        val communication = localRepository.ongoingCommunication ?: return
        val channelName = communication.channelName
        val channelId = communication.id
        val smartActionId = localRepository.ongoingSmartActionId

        val inSessionStatusRequest = ChatStatusRequest(status)

        val callback = SmartActionStatusCallback(
            channelName, channelId,
            smartActionId, status
        )

        val request = HttpRequest.Builder(
            apiManager.baseUrl,
            "{commType}/{commId}/smart_actions/{smartActionId}", HttpMethod.Put
        )
            .withPathParam(channelName, "commType")
            .withPathParam(channelId, "commId")
            .withPathParam(smartActionId, "smartActionId")
            .withJsonContent(apiManager.serializer.serialize(inSessionStatusRequest))
            .build()

        apiManager.apiRunner.enqueue(request, Map::class.java, callback)

    } else {
        sendPreSessionStatus(apiManager, localRepository, type, status, 0)
    }
}
}
