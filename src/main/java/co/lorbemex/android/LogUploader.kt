/*
 * Collects structured log entries in an in-memory buffer and uploads them in batches to a logging
 * proxy. log() builds a LogData with app, company and user fields plus the current call or chat,
 * appends it under the buffer's lock, and calls flush() once the buffer reaches flushThreshold.
 * flush() takes a snapshot, swaps in a fresh list, serializes the snapshot as JSON and hands an
 * HTTP task to the I/O executor, where LogUploadCallback receives the outcome. The proxy URL and
 * token come from the authenticator at construction, and both must be set for any upload.
 */
package co.lorbemex.android

import android.content.Context
import android.os.Build
import androidx.annotation.VisibleForTesting
import co.lorbemex.android.data.LocalRepository
import co.lorbemex.android.internal.DependencyProvider
import co.lorbemex.android.internal.UjetConfig
import co.lorbemex.android.modulemanager.EntryPointFactory
import co.lorbemex.android.modulemanager.entrypoints.chat.ChatTransportFactory
import java.io.PrintWriter
import java.io.StringWriter
import java.net.UnknownHostException

class LogUploader(
        context: Context,
        configuration: UjetConfig,
        private val appExecutors: ExecutorHolder,
        private val localRepository: LocalRepository
) {

    /**
     * When false, flush() returns without sending, but log() keeps adding entries to the buffer.
     */
    var enabled: Boolean
    internal val logBuffer = MessageQueue()
    internal val bufferCapacity: Int
    private val appVersion = configuration.appVersionName
    var endUserId: String? = null
    var subdomain: String?
    internal var proxyUrl: String?
    internal var proxyAuthToken: String?
    internal var flushThreshold: Int
    internal val retryCount: Int

    /**
     * The subdomain and proxy details are read only here, so later changes in the repository or
     * authenticator take effect only if these vars are set again.
     */
    init {
        subdomain = localRepository.subdomain
        val authenticator = DependencyProvider.provideAuthenticator(context)
        enabled = true
        bufferCapacity = 100
        flushThreshold = 100
        retryCount = 10
        proxyUrl = authenticator.logProxyUrl
        proxyAuthToken = authenticator.logProxyAuthToken
    }

    fun log(logLevel: String, message: String, throwable: Throwable?) {

        // Stays empty when there is no throwable or when any cause in its chain is an
        // UnknownHostException. For example, an IOException caused by an UnknownHostException
        // stops the loop at that cause, leaving t non-null and sending no stack trace.
        var exception = ""
        if (throwable != null) {
            var t: Throwable? = throwable
            //look for an UnknownHostException in the cause chain
            while (t != null) {
                if (t is UnknownHostException) {
                    //no stack trace is attached for an UnknownHostException
                    break
                }
                t = t.cause
            }
            if (t == null) { //no UnknownHostException was found, so attach the stack trace
                val sw = StringWriter()
                val pw = PrintWriter(sw)
                throwable.printStackTrace(pw)
                pw.flush()
                exception = sw.toString()
            }
        }

        val logData = LogData(logLevel, message).apply {
            addField(appVersion, "app_version")
            addField(exception, "throwable")
            addField(subdomain, "company")
            addField(endUserId, "end_user_id")

            // The SDK level is added for error entries and for any entry that carries a throwable,
            // so an info entry with an exception also gets it.
            if ("error" == logLevel || throwable != null) {
                addField(Build.VERSION.SDK_INT, "android_sdk")
            }

            // A current call takes precedence, and chat fields are added only when there is no
            // call. The tracker id is the kind plus the id, so call 42 gives call_42, and the
            // transport version is stored under the transport type as its key.
            val call = localRepository.call
            if (call != null) {
                val id = call.id.toString()
                val transportFactory: co.lorbemex.android.modulemanager.entrypoints.call.CallTransportFactory =
                        EntryPointFactory.provideEntryPoint(co.lorbemex.android.modulemanager.entrypoints.call.CallTransportFactory::class.java)

                addField(id, "call_id")
                addField("call_$id", "tracker_id")
                addField(transportFactory.transportVersion, transportFactory.transportType)
            } else {
                val chat = localRepository.chat
                if (chat != null) {
                    val chatId = chat.id.toString()
                    val transportFactory: ChatTransportFactory =
                            EntryPointFactory.provideEntryPoint(ChatTransportFactory::class.java)

                    addField(chatId, "chat_id")
                    addField("chat_$chatId", "tracker_id")
                    addField(transportFactory.transportVersion, transportFactory.transportType)
                }
            }
        }

        // Adding under the buffer's lock keeps the append from overlapping the list swap in
        // flush(), which takes the same lock.
        synchronized(logBuffer) {
            logBuffer.messages.add(logData)
        }

        // With flushThreshold at 100, the entry that brings the buffer to 100 messages starts an
        // upload.
        if (logBuffer.getMessages().size >= flushThreshold) {
            flush()
        }
    }

    @VisibleForTesting
    @Synchronized
    fun flush() {
        val snapshot = logBuffer.getMessages()

        // Returning here, or for missing proxy details below, leaves the entries buffered so a
        // later flush can still send them.
        if (snapshot.isEmpty() || !enabled) return

        val proxyUrl = proxyUrl
        val proxyAuthToken = proxyAuthToken
        if (proxyUrl == null || proxyAuthToken == null) {
            AppLogger.sink.log(android.util.Log.ERROR, null, "ERROR: Invalid Logger Proxy details")
            return
        }

        val url = "$proxyUrl/log"
        val authHeader = "Authorization" to "Bearer $proxyAuthToken"

        // Clear the buffer before sending
        synchronized(logBuffer) { logBuffer.messages = ArrayList<Any?>() }
        // Serialize the log data to json format
        val payload = CallLogsRequest(snapshot)
        val json = CallLogsRequest.serializer.serialize(payload)

        val requestBuilder = HttpRequest.Builder(url)
        // Headers already on the builder are kept, and the bearer token is added to them; a new
        // map is made when there are none.
        val headers = requestBuilder.headers ?: HashMap()
        headers[authHeader.first] = authHeader.second
        requestBuilder.headers = headers
        val request = requestBuilder
                .withJsonContent(json)
                .build()
        // The callback receives this batch's snapshot together with LogsSentAction and
        // LogErrorCallback, so it knows which entries the request carried.
        val task = HttpRequestTask(request, false, LogUploadCallback(
                LogsSentAction,
                this,
                snapshot,
                LogErrorCallback
        ))
        // The request runs on the I/O executor, so flush() returns before the upload finishes.
        appExecutors.ioExecutor.execute(task)
    }
}
