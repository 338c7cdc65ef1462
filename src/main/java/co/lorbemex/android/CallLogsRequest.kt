/*
 * Wraps a list of LogData in a serializable request body: under num_of_logs it holds the list
 * size, and under logs it holds each entry's map.
 */
package co.lorbemex.android

import co.lorbemex.android.commons.libs.uson.SerializedName
import co.lorbemex.android.commons.libs.uson.Uson
import co.lorbemex.android.internal.DependencyProvider
import java.io.Serializable

internal class CallLogsRequest(logsData: List<LogData>) : Serializable {

    companion object {
        val serializer: Uson = DependencyProvider.provideSerializer()
    }

    @SerializedName("num_of_logs")
    private val logsCount: Int = logsData.size

    @SerializedName("logs")
    private val logs: List<Map<String, Any?>> = logsData.map(LogData::getLogData)

}
