/*
 * Lets a view holder receive the feed item it displays through one mutable property.
 */
package com.galtara.walker.view.item

import com.galtara.walker.model.helper.FeedItem

interface FeedListViewHolderWalk {
    var walk: FeedItem?
}
