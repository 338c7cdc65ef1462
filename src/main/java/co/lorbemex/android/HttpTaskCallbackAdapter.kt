package co.lorbemex.android

import co.lorbemex.android.common.TaskCallback
import co.lorbemex.android.data.model.MediaUploadResult
import java.net.HttpURLConnection

/**
 * Converts [ApiCallback] calls into [TaskCallback] calls.
 */
internal class HttpTaskCallbackAdapter(
    private val callback: TaskCallback<MediaUploadResult>
) : ApiCallback<MediaUploadResult> {

    override fun onFailure(request: HttpRequest, t: Throwable) {
        callback.onTaskFailure()
    }

    override fun onResponse(
        request: HttpRequest, response: HttpResponse<MediaUploadResult>
    ) {
        // Only 200 with a body succeeds. Other statuses, a missing body and transport failures all
        // call onTaskFailure.
        if (response.statusCode == HttpURLConnection.HTTP_OK) {
            response.body?.let { callback.onTaskSuccess(it) } ?: callback.onTaskFailure()
        } else {
            callback.onTaskFailure()
        }
    }
}
