// Stand-in for Mapbox Search's HistoryRecord and HistoryDataProvider: results the user picked before.
package com.mapbox.search.record

import com.mapbox.geojson.Point
import com.mapbox.search.result.SearchAddress

data class HistoryRecord(
    val id: String,
    val name: String,
    val address: SearchAddress?,
    val coordinate: Point,
    val timestamp: Long
)

class HistoryDataProvider {
    private val records = mutableListOf<HistoryRecord>()

    @Synchronized
    fun add(record: HistoryRecord) {
        records.removeAll { it.id == record.id }
        records.add(0, record)
    }

    @Synchronized
    fun getAll(): List<HistoryRecord> = records.toList()
}
