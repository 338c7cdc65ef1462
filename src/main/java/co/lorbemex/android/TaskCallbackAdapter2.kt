package co.lorbemex.android

import co.lorbemex.android.common.TaskCallback
import co.lorbemex.android.data.model.ResponseItem
import java.net.HttpURLConnection

class TaskCallbackAdapter2(val callback: TaskCallback<Array<ResponseItem>>) : ApiCallback<Array<ResponseItem>> {
    override fun onFailure(httpRequest: HttpRequest, throwable: Throwable) {
        callback.onTaskFailure()
    }

    override fun onResponse(httpRequest: HttpRequest, response: HttpResponse<Array<ResponseItem>>) {
        // Only status 200 counts as success. Any other code, including other 2xx, reports failure
        // like a thrown error.
        if (response.statusCode == HttpURLConnection.HTTP_OK) {
            callback.onTaskSuccess(response.getBody())
        } else {
            callback.onTaskFailure()
        }
    }
}
