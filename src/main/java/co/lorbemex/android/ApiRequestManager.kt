/*
 * Holds API requests in a queue and sends them on an IO executor once the auth manager has a
 * token, with at most two in flight at a time. enqueue adds an entry and calls drainQueue. If
 * there is no token, drainQueue asks for one; onAuthenticated drains again later.
 * dispatchWithToken adds headers and fills in the device id, then RequestCallback handles the
 * result on the IO side. It retries failures, re-queues 401s and posts the final outcome to the
 * main thread through postResponse or postFailure. There, the entry's callback is invoked once and
 * then cleared.
 */
package co.lorbemex.android

import android.net.Uri
import co.lorbemex.android.AppLogger.logDebug
import co.lorbemex.android.AppLogger.logInfo
import co.lorbemex.android.AppLogger.logTrace
import co.lorbemex.android.AppLogger.logVerbose
import co.lorbemex.android.api.lib.AuthToken
import co.lorbemex.android.commons.libs.uson.Serializer
import co.lorbemex.android.commons.libs.uson.Uson
import co.lorbemex.android.commons.util.IOUtil
import co.lorbemex.android.internal.UjetConfig
import java.io.IOException
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.ArrayDeque
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.locks.ReadWriteLock

/**
 * Queues API requests and dispatches them once an auth token is available.
 */
internal class ApiRequestManager(
    private val appConfig: UjetConfig,
    serializer: Uson,
    private val executors: ExecutorHolder,
    private val authManager: AuthTokenManager,
    private val errorHandler: UjetErrorHandler
) : AuthTokenManager.AuthTokenListener {

    companion object {
        /**
         * A mutable static reference exposed to Java; nothing in this class assigns it.
         */
        @JvmField
        var instance: ApiRequestManager? = null
    }

    /**
     * Only deserialize is called on it, so the Uson argument is kept under its Serializer type.
     */
    private val serializer: Serializer = serializer

    /**
     * ArrayDeque is not thread-safe, so every read and write synchronizes on the deque itself,
     * including the addFirst in RequestCallback.
     */
    private val pendingRequests = ArrayDeque<RequestEntry<*>>()

    /**
     * Counts tasks handed to the IO executor that have not reported back yet. It goes up in
     * dispatchWithToken and down at the start of each RequestCallback method, and drainQueue keeps
     * it below 2.
     */
    private val activeCount = AtomicInteger()

    init {
        // Registering here is what makes the token callbacks re-drain or fail the queue; without
        // it, requests queued while unauthenticated would never leave the deque.
        authManager.addListener(this)
    }

    fun <T> enqueue(httpRequest: HttpRequest, cls: Class<T>, callback: ApiCallback<T>?) {
        synchronized(pendingRequests) {
            val requestEntry = RequestEntry(httpRequest, cls, callback)
            pendingRequests.add(requestEntry)
        }

        logVerbose("%s %s", httpRequest.method, httpRequest.url)

        // The request is not necessarily sent now: it waits if no token exists or two requests are
        // already active.
        drainQueue()
    }

    /**
     * Posts failure handling to the main thread.
     */
    fun <T> postFailure(req: RequestEntry<T>, exception: Throwable) {
        // Failure handling moves to the main handler so that callbacks and the error handler run
        // on the main thread, not the IO thread.
        executors.mainExecutor.mainHandler.post(Runnable {
            handleFailure(exception, req)
        })
    }

    /**
     * Handles failure callback.
     */
    private fun handleFailure(throwable: Throwable, req: RequestEntry<*>) {
        var e = throwable

        // Connection refusals, timeouts and unknown hosts, directly or as a wrapped cause (only
        // connect and timeout are checked as a cause), are all turned into EmptyContainer before
        // choosing a code.
        if (e is ConnectException
            || e is SocketTimeoutException
            || e is UnknownHostException
            || e.cause is ConnectException
            || e.cause is SocketTimeoutException
        ) {
            e = EmptyContainer()
        }

        // Connection / name resolution errors are treated differently
        val errorCode = when (e) {
            is UjetStatusException -> UjetErrorCode.AUTHENTICATION_ERROR.errorCode
            is ErrorMessage -> UjetErrorCode.AUTHENTICATION_JWT_ERROR.errorCode
            is EmptyContainer -> {
                val path = req.httpRequest.url

                // For an EmptyContainer on a URL containing "rating", "calls" or "chats", the code
                // is 0, so the request's own callback gets the failure. For example, a
                // ConnectException on a chats URL reaches onFailure as EmptyContainer, while the
                // same error elsewhere goes to errorHandler as NETWORK_ERROR.
                if (path.contains("rating")
                    || path.contains("calls")
                    || path.contains("chats")
                ) {
                    0
                } else {
                    UjetErrorCode.NETWORK_ERROR.errorCode
                }
            }

            else -> 0
        }

        // A positive code goes only to the global error handler, and the callback is left in place
        // without being called. A code of 0 goes only to the callback.
        if (errorCode > 0) {
            errorHandler.handleError(errorCode)
        } else {
            req.responseCallback?.onFailure(req.httpRequest, e)
            // Clearing the callback makes delivery one-shot, so a later response or failure for
            // the same entry is dropped by the null check.
            req.responseCallback = null
        }
    }

    /**
     * Posts response callback.
     */
    fun <T> postResponse(req: RequestEntry<T>, statusCode: Int, rawBody: String?, headers: HttpHeaders) {
        // A null body or an already-cleared callback means nothing is posted at all, so the caller
        // gets neither a response nor a failure.
        if (req.responseCallback != null && rawBody != null) {
            executors.mainExecutor.mainHandler.post(Runnable {
                handleResponse(statusCode, rawBody, req, headers)
            })
        }
    }

    /**
     * Handles response callback.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> handleResponse(statusCode: Int, rawBody: String, req: RequestEntry<T>, headers: HttpHeaders) {
        // Status below 400 deserializes to the caller's type. Otherwise, for example on a 404, the
        // body slot carries the ErrorResponse message string, unchecked-cast to T, and may be null
        // if the body has no message.
        val response: HttpResponse<T?> = if (statusCode < 400) {
            val obj = serializer.deserialize(rawBody, req.responseType)
            HttpResponse(statusCode, rawBody, obj, headers)
        } else {
            val message = serializer.deserialize(rawBody, ErrorResponse::class.java)?.message
            logInfo("%s %s => %d %s", req.httpRequest.method, req.httpRequest.url, statusCode, message)
            HttpResponse<T?>(statusCode, rawBody, message as T?, headers)
        }

        req.responseCallback?.onResponse(req.httpRequest, response)
        req.responseCallback = null
    }

    override fun onAuthenticated(authToken: AuthToken) {
        drainQueue()
    }

    override fun onAuthenticationFailed(e: Throwable) {
        // This uses the same network-error mapping as handleFailure, but here EmptyContainer
        // always becomes NETWORK_ERROR, whatever the URL.
        val throwable = if (e is ConnectException
            || e is SocketTimeoutException
            || e is UnknownHostException
            || e.cause is ConnectException
            || e.cause is SocketTimeoutException
        ) {
            EmptyContainer()
        } else {
            e
        }

        // Connection / name resolution errors are treated differently
        val errorCode = when (throwable) {
            is UjetStatusException -> UjetErrorCode.AUTHENTICATION_ERROR.errorCode
            is ErrorMessage -> UjetErrorCode.AUTHENTICATION_JWT_ERROR.errorCode
            is EmptyContainer -> UjetErrorCode.NETWORK_ERROR.errorCode
            else -> 0
        }

        // Sync dispatch negative responses to all requests
        synchronized(pendingRequests) {
            for (req in pendingRequests) {
                val path = req.httpRequest.url
                val callback = req.responseCallback

                // Requests whose URL contains "rating" always reach their own callback, with the
                // original exception e rather than the mapped one. Other requests go to the error
                // handler once each whenever the code is positive.
                if (errorCode > 0 && !path.contains("rating")) {
                    errorHandler.handleError(errorCode)
                } else if (callback != null) {
                    val httpRequest = req.httpRequest
                    executors.mainExecutor.mainHandler.post(Runnable {
                        notifyFailure(callback, httpRequest, e, req)
                    })
                }
            }

            // Every queued request is dropped after being notified, so none of them is retried
            // when a token later arrives.
            pendingRequests.clear()
        }
    }

    private fun notifyFailure(callback: ApiCallback<*>, httpRequest: HttpRequest, exception: Throwable, req: RequestEntry<*>) {
        callback.onFailure(httpRequest, exception)
        req.responseCallback = null
    }

    /**
     * Enqueues authenticated request.
     */
    fun dispatchWithToken(token: AuthToken, req: RequestEntry<*>) {
        // Add session headers for requests to the configured endpoint
        val httpRequest = req.httpRequest
        // Only URLs under the configured endpoint get the SDK version and bearer headers and the
        // device-id substitution; any other URL is sent unchanged.
        if (httpRequest.url.startsWith(appConfig.endpointUrl)) {
            httpRequest.headers = (httpRequest.headers ?: HashMap()).also {
                it["Ujet-Sdk-Version"] = "2.8.0"
            }
            httpRequest.headers = (httpRequest.headers ?: HashMap()).also {
                val authToken = token.authToken
                it["Authorization"] = "Bearer $authToken"
            }
            // Apply new token payload
            val payload = token.payload
            // The placeholder is URL-encoded and used as a regex pattern, so it matches the
            // encoded form in the URL and content type. When the payload has no device id, the
            // placeholder is left in place.
            val who = Uri.encode("<device_id>")
            val new = payload?.deviceId?.toString()
            if (new != null) {
                httpRequest.url = Regex(who).replace(httpRequest.url, new)
                httpRequest.contentType = httpRequest.contentType?.let { Regex(who).replace(it, new) }
            }
        }

        val requestCallback = RequestCallback(req, this, token)

        val task = HttpRequestTask(httpRequest, true, requestCallback)
        // The count goes up before the task is queued, so a concurrent drainQueue already sees
        // this slot as taken.
        activeCount.incrementAndGet()
        executors.ioExecutor.execute(task)
    }

    fun drainQueue() {
        // The token is read under the auth manager's read lock, which is released before any queue
        // work so the two locks are never held together.
        val lock = authManager.lock as ReadWriteLock
        lock.readLock().lock()

        val authToken = try {
            authManager.authToken
        } finally {
            lock.readLock().unlock()
        }

        if (authToken == null) {
            // Issue a new token acquisition
            authManager.authenticate()
            return
        }

        synchronized(pendingRequests) {
            // Run max 2 parallel requests at a time
            while (pendingRequests.size > 0 && activeCount.get() < 2) {
                pendingRequests.poll()?.let {
                    dispatchWithToken(authToken, it)
                }
            }
        }
    }

    class RequestEntry<T> internal constructor(val httpRequest: HttpRequest, val responseType: Class<T>, var responseCallback: ApiCallback<T>?) {

        /**
         * One counter is shared by the IO-failure retries and the 401 path. Synchronized because
         * callbacks for the same entry may arrive on different threads.
         */
        private var retryCount = 0

        @Synchronized
        fun nextAttempt(): Int {
            return ++retryCount
        }
    }

    class RequestCallback(
        private val requestEntry: RequestEntry<*>,
        private val apiManager: ApiRequestManager,
        private val token: AuthToken
    ) : DownloadCallback {

        override fun onFailure(httpRequest: HttpRequest, exception: IOException) {
            // The slot is released first, so the retry dispatched below takes its place without
            // exceeding the limit.
            apiManager.activeCount.decrementAndGet()

            // Retry until the third failed attempt
            if (requestEntry.nextAttempt() < 3) {
                logTrace("Retry request [%s] %s", httpRequest.method, httpRequest.url)
                apiManager.dispatchWithToken(token, requestEntry)
                return
            }

            logTrace("Request failed [%s] %s", httpRequest.method, httpRequest.url)

            apiManager.postFailure(requestEntry, exception)
            apiManager.drainQueue()
        }

        override fun onResponse(httpRequest: HttpRequest, response: HttpResponseData) {
            apiManager.activeCount.decrementAndGet()

            val statusCode = response.statusCode
            val stream = response.inputStream

            // Capture response body
            val body = IOUtil.readString(stream)

            if (statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                // Keep callback
                synchronized(apiManager.pendingRequests) { apiManager.pendingRequests.addFirst(requestEntry) }
                logDebug("Unauthorized! This request will be ran after authentication")

                // Give up after the third unauthorized attempt
                if (requestEntry.nextAttempt() >= 3) {
                    apiManager.onAuthenticationFailed(UjetStatusException("Failed to authenticate"))
                    return
                }

                // The token is invalidated before draining. If the manager then reports no token,
                // drainQueue calls authenticate and the entry waits at the head of the queue.
                apiManager.authManager.invalidateAuthToken()
                apiManager.drainQueue()
                return
            }

            logVerbose("%s %s => %d %s", httpRequest.method, httpRequest.url, statusCode, body)

            apiManager.postResponse(requestEntry, statusCode, body, response.headers)
            apiManager.drainQueue()
        }
    }
}
