/*
 * Turns errors that endpoints report inside a 2xx body into real HTTP error responses. Transport
 * exceptions become a synthetic 500. Non-2xx responses go to NewRelicErrorLogger unchanged. Other
 * 2xx responses, outside /api/v5 and /api/v6, are parsed as WagHttpErrorResponse from a buffered
 * copy of the body. Bodies judged successful, whitelisted by URL and code, or unparsed on exempt
 * URLs pass through; the rest are logged and reported, then returned with the embedded error code
 * as their status.
 */
package com.galtara.walker.rest

import com.google.gson.Gson
import com.galtara.walker.model.WagHttpErrorResponse
import com.galtara.walker.util.FeatureLoggingSource
import com.galtara.walker.util.NewRelicErrorLogger

import java.io.IOException
import java.nio.charset.Charset

import okio.BufferedSource

import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

import timber.log.Timber

/**
 * Some API calls don't return the status code they claim, but instead,
 * a 200 with an internal code.
 *
 * This interceptor guesses what the proper error code is, and mutates the response
 * to be an appropriate error.
 */
class ErrorCorrectingInterceptor(private val gson: Gson, private val reportToSegmentListener: ErrorCorrectingInterceptor.ReportToSegmentListener?): Interceptor {

    /**
     * Receives 2xx responses judged failures, with the URL minus its query, the resolved code, the
     * message and the raw body.
     */
    interface ReportToSegmentListener {
        fun onError(
            url: String,
            errorCode: Int,
            errorMsg: String,
            errorBody: String
        )
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        var response: Response
        try {
            response = chain.proceed(request)
        } catch (e: IOException) {
            Timber.e(e)
            NewRelicErrorLogger.recordCustomErrorEvent("NETWORK_EXCEPTION", request.url.toString(), e.message.toString())
            // Callers get an HTTP error carrying the exception message instead of a thrown
            // exception.
            return Response.Builder()
                .code(500)
                .request(request)
                .protocol(Protocol.HTTP_2)
                .body("error".toResponseBody(null))
                .message(e.message.toString())
                .build()
        }

        if (response.isSuccessful) {
            // Substring test on the full URL, so any v5 or v6 path returns before its body is
            // read.
            if (request.url.toString().contains("/api/v5") || request.url.toString().contains("/api/v6")){
                return response
            }

            val responseBody: ResponseBody? = response.body
            val failed = stripQuery((request.url).toString())
            if (responseBody == null) {
                logErrorResponse(null, failed, "", response.code)
                return response
            }

            Timber.d(" doesn't have success = true $failed")


            // Read a copy of the buffered body so the original stays readable
            var errorResponse: WagHttpErrorResponse? = null
            var peekedBody: String? = null
            try {
                val source: BufferedSource? = responseBody.source()
                // Buffers the whole body; reading a clone of the buffer leaves the original unread
                // for the caller. An IllegalStateException here is reported as a body too big to
                // parse.
                source?.request(Long.MAX_VALUE) // Buffer the entire body.
                peekedBody = source?.buffer?.clone()?.readString(Charset.forName("UTF-8"))
                // A parse failure or an empty body leaves errorResponse null; the checks below
                // treat that as failure unless the URL is exempt.
                errorResponse = gson.fromJson(
                    peekedBody,
                    WagHttpErrorResponse::class.java
                )
            } catch (e: Exception) {
                if(e is IllegalStateException){
                    NewRelicErrorLogger.logError(
                        FeatureLoggingSource.ERROR_INTERCEPTOR,
                        "ErrorCorrectingInterceptor",
                        "intercept",
                        "Body too big to parse for $failed",
                        e.message ?: ""
                    )
                }
                Timber.e(e)
            }

            // For these URLs only an unparsed body passes unchanged; a parsed one still goes
            // through the checks below.
            if (errorResponse == null && (failed.contains(".com/vaccination")
                        || failed.contains("https://s3.us-west-1.amazonaws.com/assets")
                        || failed.contains("api/v4/walker/tax_documents")))
                return response

            // Example: {"success": false, "error_code": 412} at .../api/schedules/request is
            // whitelisted and passes. The same body at another URL becomes status 412. A null
            // errorResponse fails both checks and becomes a 500.
            if (isSuccessful(errorResponse) || isWhiteListedFailure(errorResponse, failed)) {
                return response
            }
            logErrorResponse(errorResponse, failed, peekedBody ?: "", response.code) // call Segment here with the following info: errorCode, errorMessage, errorSource, requestUrl
            // Taking the status from the body makes the caller's isSuccessful false; the body is
            // rebuilt from the peeked text with the original content type.
            return response.newBuilder()
                .code(resolveErrorCode(errorResponse))
                .message(errorResponse?.error ?: "")
                .body((peekedBody ?: "").toResponseBody(responseBody.contentType()))
                .build()

        } else {
            // peekBody reads a copy, so the caller's body is untouched; a read failure reports an
            // empty body.
            NewRelicErrorLogger.sendApiErrorDataToNewRelic(
                request.url.toString(),
                response.code,
                response.message,
                try { response.peekBody(Long.MAX_VALUE).string() } catch (e: IOException) { "" }
            )
            return response
        }
    }

    private fun stripQuery(url: String): String {
        val split =
            url.split("\\?".toRegex()).toTypedArray()
        return if (split.isNotEmpty()) split[0] else ""
    }

    /**
     * Prefers code over error_code, the reverse of extractErrorCode. In intercept a non-null body
     * reaching here has one of them, since a body with neither counts as successful.
     */
    private fun resolveErrorCode(errorResponse: WagHttpErrorResponse?): Int {
        return if (errorResponse != null) {
            errorResponse.code ?: errorResponse.error_code ?: Int.MIN_VALUE
        } else 500
    }

    /**
     * The listener and NewRelicErrorLogger get the error only when a listener, URL and parsed body
     * exist and the status is 2xx. The Timber line is skipped only for a message in
     * ignoredErrorMessages.
     */
    private fun logErrorResponse(
        errorResponse: WagHttpErrorResponse?,
        url: String?,
        errorBody: String,
        statusCode: Int
    ) {
        // Call Segment here with the following info: errorCode, errorMessage, errorSource, requestUrl
        if (reportToSegmentListener != null
            && url != null
            && errorResponse != null
        ) {
            val errorMessage: String = errorResponse.error ?: "Undefined Error"
            val errorCode = resolveErrorCode(errorResponse)
            if(statusCode in 200..299) {
                reportToSegmentListener.onError(url, errorCode, errorMessage, errorBody)
                NewRelicErrorLogger.sendApiErrorDataToNewRelic(
                    url,
                    errorCode,
                    errorMessage,
                    errorBody
                )
            }
        }
        if (errorResponse != null && !isNullOrEmptyText(errorResponse.error)) {
            // Ignored error messages are not logged
            if (!ignoredErrorMessages.contains(errorResponse.error as String))
                Timber.e("Call: $url: ${errorResponse.error}")
        } else {
            Timber.e("Call: $url: error message was blank or null")
        }
    }

    companion object {

        /**
         * Keys are URL substrings; listed codes in a body with success false pass through as
         * normal responses.
         */
        val mapWhiteListedUrlAndCode: Map<String, List<Int>> =
            mapOf(
                "api/schedules/request" to listOf(
                    412,
                    417
                )
            )

        /*
         * Error messages that are not logged
         */
        private val ignoredErrorMessages: HashSet<String> = object :
            HashSet<String>() {
            // Compared exactly with the error field; a match skips only the Timber log, not the
            // reports.
            init {
                add("Walk not completed")
                add("Walker is not yet allocated")
            }
        }

        private fun isNullOrEmptyText(text: CharSequence?): Boolean {
            return text == null || text.length == 0
        }

        /**
         * True when any key is a substring of the URL and that key's list holds the code.
         */
        private fun isWhiteListed(code: Int, url: String): Boolean {
            mapWhiteListedUrlAndCode.keys.forEach {
                if (url.contains(it) && mapWhiteListedUrlAndCode[it]?.contains(code) == true){
                    return true
                }
            }
            return false
        }

        /**
         * A parsed body with no error code counts as success; a null body never does.
         */
        private fun isSuccessful(errorResponse: WagHttpErrorResponse?): Boolean {
            return if(errorResponse != null) {
                val errorCode = extractErrorCode(errorResponse)
                if (errorCode == null) {
                    true
                } else {
                    isSuccessCode(errorCode, errorResponse)
                }
            } else false
        }

        /**
         * success must be exactly false; a missing success field is not whitelisted.
         */
        private fun isWhiteListedFailure(
            errorResponse: WagHttpErrorResponse?,
            failed: String
        ): Boolean {
            if (errorResponse == null)
                return false
            else {
                val errorCode = extractErrorCode(errorResponse)
                return errorCode != null && errorResponse.success == false && isWhiteListed(
                    errorCode,
                    failed
                )
            }
        }

        private fun extractErrorCode(errorResponse: WagHttpErrorResponse): Int? {
            return errorResponse.error_code ?: errorResponse.code
        }

        /**
         * Below 1000 the code must be 2xx and success true; from 1000 up only success true
         * matters. Example: 200 with success true passes, 412 with success true fails, 1005 with
         * success true passes.
         */
        private fun isSuccessCode(errorCode: Int, errorResponse: WagHttpErrorResponse): Boolean {
            return when {
                errorCode < 1000 -> errorCode in 200..299 && errorResponse.success == true
                else -> errorResponse.success == true
            }
        }
    }
}
