/*
 * Builds a map of log fields that is serialized under the key logData. At construction it is
 * filled with the message, level, platform, SDK version and a UTC timestamp. Callers chain extra
 * fields onto it and then read the map back.
 */
package co.lorbemex.android

import co.lorbemex.android.commons.libs.uson.SerializedName
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

internal class LogData(logLevel: String, message: String) {

    @SerializedName("logData")
    private val logData = HashMap<String, Any?>()

    companion object {

        private val utcDateFormat: SimpleDateFormat =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ENGLISH).also {
                it.timeZone = TimeZone.getTimeZone("UTC")
            }
    }

    init {
        logData["message"] = message
        logData["application"] = "android"
        // SimpleDateFormat is not thread-safe, so the shared formatter is used only under its own
        // lock.
        logData["orig_timestamp"] = synchronized(utcDateFormat) { utcDateFormat.format(Date()) }
        logData["loglevel"] = logLevel
        logData["sdk_version"] = "2.8.0"
    }

    /**
     * A null value is skipped and leaves any existing field as it is. A repeated key overwrites
     * the earlier value.
     */
    fun addField(data: Any?, field: String): LogData {
        data?.let {
            logData[field] = data
        }
        return this
    }

    fun getLogData() = logData
}
