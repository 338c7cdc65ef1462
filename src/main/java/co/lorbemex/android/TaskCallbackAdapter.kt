/*
 * Adapts the HTTP ApiCallback to the simpler TaskCallback, which only has success or failure.
 */
package co.lorbemex.android

import co.lorbemex.android.common.TaskCallback
import java.net.HttpURLConnection

internal class TaskCallbackAdapter<T: Any>(
    private val callback: TaskCallback<T>
) : ApiCallback<T> {

    override fun onFailure(httpRequest: HttpRequest, throwable: Throwable) {
        callback.onTaskFailure()
    }

    /**
     * Only 200 or 201 with a non-null body counts as success. For example, 204 or a 200 with no
     * body goes to onTaskFailure.
     */
    override fun onResponse(httpRequest: HttpRequest, response: HttpResponse<T>) {
        if (response.statusCode != HttpURLConnection.HTTP_OK &&
                response.statusCode != HttpURLConnection.HTTP_CREATED) {
            callback.onTaskFailure()
        } else {
            response.body?.let { callback.onTaskSuccess(it) } ?: callback.onTaskFailure()
        }
    }

}
