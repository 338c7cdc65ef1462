/*
 * Lets the adapter bind a rate without knowing which layout the holder uses.
 */
package com.galtara.walker.ui.adapter

import com.galtara.walker.model.NewWalkerProfileResponse

interface WalkerServiceRateBinder {
    fun bind(walkerService: NewWalkerProfileResponse.WalkerServiceRate, position: Int)
}
