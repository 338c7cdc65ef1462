package com.galtara.walker.model.viewmodel.feedModel

/**
 * Values of a schedule's bid_status: where the walker's price sits against the request's range.
 * The default 0 is a bid inside the range.
 */
enum class BidStatus(val status: Int) {
    LOW(1),
    HIGH(2)
}
