// Stand-in for Mapbox Search's ServiceProvider: the shared history of picked results.
package com.mapbox.search

import com.mapbox.search.record.HistoryDataProvider

interface ServiceProvider {
    fun historyDataProvider(): HistoryDataProvider

    companion object {
        @JvmField
        val INSTANCE: ServiceProvider = object : ServiceProvider {
            private val history = HistoryDataProvider()
            override fun historyDataProvider(): HistoryDataProvider = history
        }
    }
}
