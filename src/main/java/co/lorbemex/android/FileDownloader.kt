/*
 * Returns a local file path through the callback, downloading the URL into that path only when no
 * non-empty file is already there.
 */
package co.lorbemex.android

import co.lorbemex.android.common.TaskCallback

import java.io.File
import java.util.concurrent.Executors

object FileDownloader {
    fun downloadFile(
        retryCount: Int,
        callback: TaskCallback<String>,
        url: String?,
        path: String
    ) {
        val file = File(path)
        // A missing or zero-length file counts as absent and triggers a download.
        if (file.isFile && file.exists() && file.length() > 0) {
            callback.onTaskSuccess(path)
        } else {
            if (url == null) {
                callback.onTaskFailure()
                return
            }
            val requestBuilder = HttpRequest.Builder(url, null, HttpMethod.Get)
            requestBuilder.retryCount = retryCount
            val request = requestBuilder.build()
            val httpTask = HttpRequestTask(
                request, true,
                FileDownloadCallback(file, path, url, callback)
            )
            // Each download gets its own single-thread executor; shutdown lets the queued task
            // finish and then releases the thread.
            val executorService = Executors.newSingleThreadExecutor()
            executorService.execute(httpTask)
            executorService.shutdown()
        }
    }
}
