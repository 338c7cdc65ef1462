package com.galtara.walker.model.helper

// Item of the feed built by ContentManager.
interface FeedItem {
    /**
     * Headers, schedules and booking requests share this type in one list.
     */
    val uniqueId: Long
    fun toStr(): String
    val dateTimeInMilliseconds: Long
}
