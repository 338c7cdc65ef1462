package com.galtara.walker.model.viewmodel.feedModel

import com.galtara.walker.model.PetsItem
import com.galtara.walker.model.helper.FeedItem
import com.galtara.walker.util.DateUtil
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * A pet parent's direct booking request listed in the feed. The times are ISO-8601 strings;
 * editStartsAt is set when the parent has asked to move the start.
 */
data class BookingRequest(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("starts_at") val startsAt: String? = null,
    @SerializedName("edit_starts_at") val editStartsAt: String? = null,
    @SerializedName("expires_at") val expiresAt: String? = null,
    @SerializedName("pets") val pets: List<PetsItem> = listOf()
) : FeedItem {

    fun startsAtDate(): Date? = startsAt?.let { DateUtil.getDateFromIso8601String(it) }

    fun expiresAtDate(): Date? = expiresAt?.let { DateUtil.getDateFromIso8601String(it) }

    override val uniqueId: Long
        get() = (id ?: 0).toLong()

    override val dateTimeInMilliseconds: Long
        get() = startsAtDate()?.time ?: 0L

    override fun toStr(): String = "BookingRequest $id starts $startsAt"
}
