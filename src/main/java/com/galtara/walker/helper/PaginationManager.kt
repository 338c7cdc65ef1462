/*
 * Holds mutable paging state for list requests and decides whether another page may be requested.
 */
package com.galtara.walker.helper

data class PaginationManager(
    var perPage: Int = 10,
    var page:Int = 1,
    var total:Int? = null,
    var lastPage:Int? = null,
    var lastReceivedPage:Int? = null,
    var currentTotal: Int = 0,
    var lastSentTimeStamp: String? = null
) {
    fun hasMoreDataToFetch():Boolean {
        // An unknown lastPage counts as more data; with lastPage 3, pages 1 to 3 return true and
        // page 4 false.
        return lastPage?.let {page <= it} ?:true
    }
}
