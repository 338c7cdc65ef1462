/*
 * Adapts an API callback to a TaskCallback. Only a 200 status with a non-null array body reaches
 * onTaskSuccess. A request failure, any other status or a null body all end in onTaskFailure.
 */
package co.lorbemex.android

import co.lorbemex.android.common.TaskCallback
import co.lorbemex.android.data.model.MediaUploadResult
import java.net.HttpURLConnection

class MediaUploadTaskCallbackAdapter(val callback: TaskCallback<Array<MediaUploadResult>>) : ApiCallback<Array<MediaUploadResult>> {
    override fun onFailure(httpRequest: HttpRequest, throwable: Throwable) {
        callback.onTaskFailure()
    }

    override fun onResponse(httpRequest: HttpRequest, response: HttpResponse<Array<MediaUploadResult>>) {
        if (response.statusCode == HttpURLConnection.HTTP_OK) {
            response.body?.let { callback.onTaskSuccess(it) } ?: callback.onTaskFailure()
        } else {
            callback.onTaskFailure()
        }
    }
}
