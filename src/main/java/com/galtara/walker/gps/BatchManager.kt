package com.galtara.walker.gps

// A class to help manage batches of data retrieving
data class BatchManager (
    var hasMore: Boolean,
    var amountReturned: Int,
    var lastReturnedId: Int)
