/*
 * Second step of a video upload: on success it reads the "key" field from the upload target and
 * builds a payload with that key as the video path, plus an optional smart action id. It POSTs the
 * payload to {commType}/{commId}/videos, and HttpTaskCallbackAdapter relays the MediaUploadResult
 * to callback. A failure of the earlier step is forwarded as is.
 */
package co.lorbemex.android

import co.lorbemex.android.common.TaskCallback
import co.lorbemex.android.data.model.MediaUploadResult

/**
 * Posts the uploaded video key to the communication once the upload url is ready
 */
internal class UrlTaskCallback(
    private val client: ApiManager,
    private val commType: String,
    private val commId: Int,
    private val tokenProvider: UploadTarget,
    private val smartActionId: Int,
    private val callback: TaskCallback<MediaUploadResult>
) : TaskCallback<String> {

    override fun onTaskFailure() {
        callback.onTaskFailure()
    }

    override fun onTaskSuccess(url: String) {
        // Without a "key" field nothing is posted, and callback receives a failure.
        (tokenProvider.fields?.get("key") ?: return callback.onTaskFailure()).let { key ->
            val payload = PhotoUploadPayload()
            // Only positive ids are set; 0 or less leaves the payload's default.
            if (smartActionId > 0) {
                payload.smartActionId = smartActionId
            }
            payload.apply {
                video = PhotoUploadPayload.PhotoFile().apply { path = key }
            }
            // withPathParam takes the value first and the placeholder name second. For example,
            // commType "x" and commId 5 give "x/5/videos".
            val apiRequest: HttpRequest = HttpRequest.Builder(
                client.baseUrl,
                "{commType}/{commId}/{mediaType}",
                HttpMethod.Post
            )
                .withPathParam(commType, "commType")
                .withPathParam(commId, "commId")
                .withPathParam("videos", "mediaType")
                .withJsonContent(client.serializer.serialize(payload))
                .build()
            client.apiRunner.enqueue(
                apiRequest,
                MediaUploadResult::class.java,
                HttpTaskCallbackAdapter(
                    callback
                )
            )
        }
    }
}
