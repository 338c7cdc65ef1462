/*
 * Drives a RecyclerView feed that keeps date headers, schedules, direct booking requests and Braze
 * content cards together in one untyped list, walks. getItemViewType inspects each element and
 * returns a layout resource ID. onCreateViewHolder switches on that same ID to build the matching
 * holder, passing in the session manager, request listener, requested-only flag and persistent
 * data manager. The StickyHeaderInterface methods let FeedListStickyDecoration find and bind the
 * nearest header above any row. New lists arrive through updateFeedItemList.
 */
package com.galtara.walker.view.adapter

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.braze.models.cards.Card
import com.galtara.walker.R
import com.galtara.walker.databinding.CardTaskBinding
import com.galtara.walker.databinding.CardTaskDirectBookingRequestBinding
import com.galtara.walker.databinding.CardTaskFeaturedBinding
import com.galtara.walker.databinding.CardTaskPreTippingBinding
import com.galtara.walker.databinding.ItemBrazeContentCardLayoutBinding
import com.galtara.walker.databinding.ItemDecorationDateTimeBinding
import com.galtara.walker.helper.PersistentDataManager
import com.galtara.walker.helper.SessionManager
import com.galtara.walker.model.FeedHeader
import com.galtara.walker.model.bindData
import com.galtara.walker.model.headerType
import com.galtara.walker.model.helper.FeedItem
import com.galtara.walker.model.viewmodel.feedModel.BookingRequest
import com.galtara.walker.model.viewmodel.feedModel.Schedule
import com.galtara.walker.view.item.FeedListBrazeViewHolder
import com.galtara.walker.view.item.FeedListCardTaskViewHolder
import com.galtara.walker.view.item.FeedListDirectBookingViewHolder
import com.galtara.walker.view.item.FeedListFeaturedTask
import com.galtara.walker.view.item.FeedListItemDecorationDateTimeViewHolder
import com.galtara.walker.view.item.FeedListPreTipViewHolder
import com.galtara.walker.view.item.FeedListStickyDecoration
import com.galtara.walker.view.item.FeedListViewHolderWalk
import com.galtara.walker.view_model.TaskType
import com.galtara.walker.view_model.WalkType

import timber.log.Timber

import app.util2.IndexCheckResult
import app.util2.validateIndex

/**
 * contentCardClick is handed to each Braze content card holder when it is bound.
 */
class FeedListAdapter(val contentCardClick: (Uri) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    FeedListStickyDecoration.StickyHeaderInterface {
    /**
     * Passed by value into each card holder as it is created, so changing it affects only holders
     * created afterwards.
     */
    private var shouldShowRequestedOnly: Boolean = false
    private lateinit var sessionManager: SessionManager
    /**
     * Nullable and may still be null when holders are built; setPersistentDataManager refreshes
     * every row once it is set.
     */
    private var persistentDataManager: PersistentDataManager? = null
    /**
     * Elements are told apart at runtime by type checks (Card, BookingRequest, FeedHeader,
     * FeedItem), and every position-based method of the adapter indexes into this list.
     */
    var walks = mutableListOf<Any>()
    lateinit var requestListener: RequestListener

    /**
     * True when at least one element is a FeedItem; an empty list, or one holding only other
     * types, gives false.
     */
    fun hasFeedItems(): Boolean {
        return walks.count {
            it is FeedItem
        } > 0
    }

    /**
     * Lets callers check the lateinit sessionManager first, because reading it while unset throws
     * UninitializedPropertyAccessException.
     */
    fun isSessionManagerSet(): Boolean {
        return this::sessionManager.isInitialized
    }

    /**
     * Scans backwards from itemPosition to 0 and returns the first position whose header type is
     * not NOT_HEADER, or -1 if there is none. Example: with a header at 0 and schedules at 1 and
     * 2, item 2 checks 2, 1, then 0 and returns 0.
     */
    override fun getHeaderPositionForItem(itemPosition: Int): Int {
        return (itemPosition downTo 0).map {
            it to (getHeaderType(it) != FeedListStickyDecoration.HeaderType.NOT_HEADER)
        }
            .firstOrNull { (_, value) ->
                value
            }
            ?.first ?: -1
    }

    override fun getHeaderLayout(headerPosition: Int): Int = R.layout.item_decoration_date_time_sticky

    /**
     * A position of -1, or one the index check rejects, binds null so the sticky header is still
     * bound when no header lies above the row.
     */
    override fun bindHeaderData(header: ConstraintLayout, headerPosition: Int) {
        if (headerPosition != -1 && walks.validateIndex(headerPosition) == IndexCheckResult.VALID) {
            header.bindData(this.walks[headerPosition] as FeedItem)
        } else {
            header.bindData(null)
        }
    }

    /**
     * Elements that are not FeedHeader objects, and positions outside the list, report NOT_HEADER.
     */
    override fun getHeaderType(itemPosition: Int): FeedListStickyDecoration.HeaderType {
        return getFeedHeaderAt(itemPosition)?.run {
            headerType
        } ?: FeedListStickyDecoration.HeaderType.NOT_HEADER
    }

    /**
     * Returns null with a log line for an empty list or an invalid index, and returns null without
     * logging for any element that is not a FeedHeader.
     */
    private fun getFeedHeaderAt(itemPosition: Int): FeedHeader? {
        return if (walks.isNullOrEmpty().not()) {
            if (walks.validateIndex(itemPosition) == IndexCheckResult.VALID) {
                walks[itemPosition] as? FeedHeader
            } else {
                Timber.i("walks.size ${walks.size} invalid itemPosition $itemPosition")
                null
            }
        } else {
            Timber.i("walks.isNullOrEmpty")
            null
        }
    }

    override fun getItemCount(): Int {
        return walks.size
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Branches on the layout IDs returned by getItemViewType, so a new row type needs a
        // matching entry in both methods. The card branches read the lateinit sessionManager and
        // requestListener.
        val holder: RecyclerView.ViewHolder = when (viewType) {
            R.layout.item_decoration_date_time -> {
                val binding = ItemDecorationDateTimeBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
                FeedListItemDecorationDateTimeViewHolder(binding)
            }
            R.layout.card_task_featured -> {
                FeedListFeaturedTask(
                    CardTaskFeaturedBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false),
                    sessionManager, requestListener, shouldShowRequestedOnly, persistentDataManager
                )
            }
            R.layout.card_task -> {
                FeedListCardTaskViewHolder(
                    CardTaskBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false),
                    sessionManager, requestListener, shouldShowRequestedOnly, persistentDataManager
                )
            }
            R.layout.card_task_pre_tipping -> {
                FeedListPreTipViewHolder(CardTaskPreTippingBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false),
                    sessionManager, requestListener,
                    shouldShowRequestedOnly, persistentDataManager
                )
            }
            R.layout.item_braze_content_card_layout -> {
                val brazeContentCardBinding = ItemBrazeContentCardLayoutBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
                FeedListBrazeViewHolder(brazeContentCardBinding)
            }
            R.layout.card_task_direct_booking_request -> {
                FeedListDirectBookingViewHolder(
                    CardTaskDirectBookingRequestBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false),
                    sessionManager, requestListener, shouldShowRequestedOnly, persistentDataManager
                )
            }
            else -> {
                // An unknown view type is logged and falls back to the plain task card.
                Timber.e("Invalid viewType: $viewType")
                FeedListCardTaskViewHolder(
                    CardTaskBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false),
                    sessionManager, requestListener, shouldShowRequestedOnly, persistentDataManager
                )
            }
        }
        return holder
    }

    /**
     * Uses the element's hashCode as the ID, so two equal elements produce the same ID.
     */
    override fun getItemId(position: Int): Long {
        return walks[position].hashCode().toLong()
    }

    /**
     * The index check runs first: a position past the end maps to the plain task card, and one
     * below zero maps to the date-time decoration.
     */
    override fun getItemViewType(position: Int): Int {
        when (walks.validateIndex(position)) {
            IndexCheckResult.TOO_LARGE -> {
                Timber.e("Invalid position: $position")
                return R.layout.card_task
            }
            IndexCheckResult.TOO_SMALL -> {
                Timber.e("Invalid position: $position")
                return R.layout.item_decoration_date_time
            }
            else -> {}
        }
        // Order matters here. Card, BookingRequest and FeedHeader are tested first because every
        // remaining element is cast to Schedule.
        return when {
            walks[position] is Card -> {
                // return braze content card view
                Timber.v("braze content card displayed")
                R.layout.item_braze_content_card_layout
            }
            walks[position] is BookingRequest -> {
                R.layout.card_task_direct_booking_request
            }
            walks[position] is FeedHeader -> {
                R.layout.item_decoration_date_time
            }
            (walks[position] as Schedule).walkTypeId != TaskType.VET_QA.id && (walks[position] as Schedule).isFeatured
                    && (walks[position] as Schedule).featuredBonus > 0.0 && (walks[position] as Schedule).training == null
                    && (walks[position] as Schedule).tipValue == null -> {
                // Reached only for a featured schedule that is not VET_QA, has a bonus above 0.0,
                // and has no training and no tip value. For example, isFeatured true with
                // featuredBonus 5.0 and tipValue "2" skips this branch and becomes a pre-tip card.
                // featuredBonus 0.0 with no tip falls through to the plain card.
                Timber.v("featured card displayed")
                R.layout.card_task_featured
            }
            // A non-empty tipValue selects the pre-tip layout whether or not the schedule is
            // featured.
            !TextUtils.isEmpty((walks[position] as Schedule).tipValue) -> {
                Timber.v("pre-tip card displayed")
                R.layout.card_task_pre_tipping
            }
            else -> {
                Timber.v("normal card displayed")
                R.layout.card_task
            }
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when {
            // Positions outside the list are logged and left unbound.
            walks.validateIndex(position) != IndexCheckResult.VALID -> {
                Timber.e("Invalid position: $position")
                return
            }
            // FeedItem rows are bound by assigning walk on the holder, and Card rows get the card
            // plus contentCardClick; any other element gets no binding here.
            walks[position] is FeedItem -> {
                (viewHolder as FeedListViewHolderWalk).walk = walks[position] as FeedItem
            }
            walks[position] is Card -> {
                (viewHolder as FeedListBrazeViewHolder).bind(walks[position] as Card, contentCardClick)
            }
        }
    }

    /**
     * Needs to run before the first card holder is created, since requestListener is lateinit and
     * read in onCreateViewHolder.
     */
    fun setListener(listener: RequestListener) {
        this.requestListener = listener
    }

    /**
     * Unlike the other setters, this one triggers a full refresh of every row.
     */
    fun setPersistentDataManager(persistentDataManager: PersistentDataManager) {
        this.persistentDataManager = persistentDataManager
        notifyDataSetChanged()
    }

    fun setShouldShowRequestedOnly(shouldShowRequestedOnly: Boolean) {
        this.shouldShowRequestedOnly = shouldShowRequestedOnly
    }

    /**
     * Needs to run before the first card holder is created, since onCreateViewHolder reads this
     * lateinit field.
     */
    fun setSessionManager(sessionManager: SessionManager) {
        this.sessionManager = sessionManager
    }

    /**
     * Callbacks from the card holders. The implementation given to setListener is passed to each
     * card holder when it is created.
     */
    interface RequestListener {
        fun onClicked(schedule: Schedule, taskType: TaskType, walkType: WalkType, detailData: Bundle)

        fun onRequestSchedule(schedule: Schedule, taskType: TaskType, v: View, walkType: WalkType, detailData: Bundle)

        fun onDetailsClicked(schedule: Schedule, taskType: TaskType, walkType: WalkType, detailData: Bundle)

        fun onDirectBookingRequest(bookingRequest: BookingRequest)

        fun onCancelRequest(schedule: Schedule, view: View)
    }

    /**
     * When walks is empty, the new data is taken as is with a full refresh. Otherwise a diff
     * against the current contents is dispatched, followed by a full refresh.
     */
    fun updateFeedItemList(newData: List<Any>) {
        if (walks.isEmpty()) {
            walks.addAll(newData)
            notifyDataSetChanged()
        } else {
            val callback = FeedItemDiffCallback(walks, newData)
            // The diff is computed before walks is cleared because the callback holds the walks
            // list itself, not a copy.
            val diffResult = DiffUtil.calculateDiff(callback)
            walks.clear()
            walks.addAll(newData)
            diffResult.dispatchUpdatesTo(this)
            notifyDataSetChanged()
        }
    }

    /**
     * Both checks compare with equals, so an element whose fields changed counts as a different
     * item. It is dispatched as a removal plus an insertion, not as a change.
     */
    inner class FeedItemDiffCallback(private val oldFeedItemList: List<Any>, private val newFeedItemList: List<Any>) :
        DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldFeedItemList.size

        override fun getNewListSize(): Int = newFeedItemList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return this.oldFeedItemList[oldItemPosition] == this.newFeedItemList[newItemPosition]
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return this.oldFeedItemList[oldItemPosition] == this.newFeedItemList[newItemPosition]
        }
    }
}
