/*
 * Keeps the state of the current communication and turns user actions on it into smart-action
 * cache entries and HTTP calls. The lateinit repository, API manager and media uploader must all
 * be assigned before any method runs. Text and verification requests are built from
 * currentCommunication and the repository's ongoing smart-action id, then queued on the API
 * runner. Their callbacks report the outcome through sendCommunicationEvent. sendMediaFile hands
 * media to the uploader and may then record a photo or video smart action through
 * startSmartAction.
 */
package co.lorbemex.android

import co.lorbemex.android.commons.domain.MediaFile
import co.lorbemex.android.data.LocalRepository

/**
 * A singleton, so its fields are shared by every caller in the process.
 */
object CommunicationManager {
    lateinit var localRepository: LocalRepository
    lateinit var apiManager: ApiManager
    lateinit var mediaUploader: CommunicationMediaUploader
    var currentCommunication: Communication? = null

    /**
     * Builds the cached action for the given type, saves it, shows its state on the optional view
     * and then sets the upload flag. Only TEXT and VERIFY mark the action completed and finished;
     * PHOTO and VIDEO only get an end time.
     */
    fun startSmartAction(type: RequestType, text: String? = null, uiView: SmartActionUiView?) {
        val smartAction = when (type) {
            RequestType.TEXT -> {
                val cache = SmartActionsFactory.getAction(TextSmartAction::class.java)
                // A null text returns before anything is saved, so the UI is not notified.
                cache.text = text ?: return
                cache.isCompleted = true
                cache.status = "finished"
                cache.endedAt = SmartActionRequests.utcTimestamp()
                cache
            }
            RequestType.PHOTO -> {
                val cache = SmartActionsFactory.getAction(PhotoSmartAction::class.java)
                cache.endedAt = SmartActionRequests.utcTimestamp()
                cache
            }
            RequestType.VIDEO -> {
                val cache = SmartActionsFactory.getAction(VideoSmartAction::class.java)
                cache.endedAt = SmartActionRequests.utcTimestamp()
                cache
            }
            RequestType.VERIFY -> {
                val cache = SmartActionsFactory.getAction(VerificationCache::class.java)
                cache.isCompleted = true
                cache.markVerified()
                cache.status = "finished"
                cache.endedAt = SmartActionRequests.utcTimestamp()
                cache
            }
            else -> {
                // Any type without a branch is only logged; nothing is cached and the upload flag
                // stays as it was.
                AppLogger.logWarningMessage("Smart action type not supported: $type")
                return
            }
        }
        SmartActionManager.saveToCache(smartAction)
        uiView?.onResult(smartAction.createState(), true)
        SmartActionManager.uploadInProgress = true
    }

    /**
     * Does nothing unless there is a current communication with a channel name, which fills the
     * commType path segment.
     */
    fun sendVerificationRequest() {
        val communication = currentCommunication ?: return
        val type = communication.channelName ?: return
        val id = communication.id
        var actionId: Int? = null
        // An id of 0 or less is sent as null, so a missing ongoing action is never sent as 0.
        if (localRepository.ongoingSmartActionId > 0) {
            actionId = localRepository.ongoingSmartActionId
        }
        val request = VerificationRequest(actionId)
        val callback = object : ApiCallback<VerificationResponse> {

            override fun onResponse(
                httpRequest: HttpRequest,
                response: HttpResponse<VerificationResponse>
            ) {
                // Any delivered response reports "finished", whatever its status code; only a
                // transport failure reports "failed".
                sendCommunicationEvent("verification", "finished")
            }

            override fun onFailure(httpRequest: HttpRequest, throwable: Throwable) {
                sendCommunicationEvent("verification", "failed")
            }
        }
        val apiRequest = HttpRequest.Builder(apiManager.baseUrl,
                "{commType}/{commId}/verification", HttpMethod.Post
        )
            .withPathParam(type, "commType")
            .withPathParam(id, "commId")
            .withJsonContent(apiManager.serializer.serialize(request))
            .build()
        apiManager.apiRunner.enqueue(apiRequest, VerificationResponse::class.java, callback)

    }

    /**
     * Follows the same steps as sendVerificationRequest, but posts the text to the text endpoint
     * and reads the reply as a plain map.
     */
    fun sendText(text: String) {
        val communication = currentCommunication ?: return
        val type = communication.channelName ?: return
        val id = communication.id
        var actionId: Int? = null
        if (localRepository.ongoingSmartActionId > 0) {
            actionId = localRepository.ongoingSmartActionId
        }
        val request = SmartActionRequest(text, actionId)
        val callback = object : ApiCallback<Map<*, *>> {
            override fun onResponse(httpRequest: HttpRequest, response: HttpResponse<Map<*, *>>) {
                sendCommunicationEvent("text", "finished")
            }

            override fun onFailure(httpRequest: HttpRequest, throwable: Throwable) {
                sendCommunicationEvent("text", "failed")
            }
        }
        val apiRequest = HttpRequest.Builder(apiManager.baseUrl,
                "{commType}/{commId}/text", HttpMethod.Post
        )
            .withPathParam(type, "commType")
            .withPathParam(id, "commId")
            .withJsonContent(apiManager.serializer.serialize(request))
            .build()
        apiManager.apiRunner.enqueue(apiRequest, Map::class.java, callback)
    }

    fun sendMediaFile(type: MediaFile.Type?, silent: Boolean, uiView: SmartActionUiView?) {
        currentCommunication?.let {
            // let is inline, so a null type returns from sendMediaFile itself and the UI step
            // below is skipped. Here the repository id is passed as it is, without the check that
            // turns zero into null.
            mediaUploader.uploadMedia(it, type ?: return, localRepository.ongoingSmartActionId)
        } ?: AppLogger.logWarningMessage("No ongoing communication but tried to send %s", type)

        if (!silent && uiView != null) {
            // The smart action is recorded only for chat, incoming-call or email sessions and only
            // when the upload is not silent.
            if (SmartActionManager.communicationType === CommunicationType.Chat
                    || SmartActionManager.communicationType === CommunicationType.IncomingCall
                    || SmartActionManager.ongoingChannel === ChannelType.ChannelEmail) {
                val requestType = when (type) {
                    MediaFile.Type.Photo -> RequestType.PHOTO
                    MediaFile.Type.Video -> RequestType.VIDEO
                    else -> return
                }
                startSmartAction(requestType, uiView = uiView)
            }
        }
    }

    fun sendCommunicationEvent(type: String?, event: String?) {
        // A null event sends nothing; a null type is passed on as it is.
        SmartActionRequests.sendPreSessionStatus(apiManager, localRepository, type, event ?: return, 0)
    }

    fun sendCommunicationNotification(type: String, event: String) {
        SmartActionRequests.sendInSessionStatus(apiManager, localRepository, type, event)
    }
}
