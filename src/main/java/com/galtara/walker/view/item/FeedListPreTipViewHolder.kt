/*
 * A feed view holder for a task card that also shows an advance tip. It binds the card task views
 * inside its own layout and lets a FeedListCardTaskViewHolder do the regular binding; setting walk
 * passes the item on, then fills the tip line.
 */
package com.galtara.walker.view.item

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.galtara.walker.databinding.CardTaskBinding
import com.galtara.walker.databinding.CardTaskPreTippingBinding
import com.galtara.walker.helper.PersistentDataManager
import com.galtara.walker.helper.SessionManager
import com.galtara.walker.model.helper.FeedItem
import com.galtara.walker.model.viewmodel.feedModel.Schedule
import com.galtara.walker.view.adapter.FeedListAdapter

/**
 * A task card whose owner tipped in advance: bound like any task card, with the tip shown on top.
 */
class FeedListPreTipViewHolder(
    val view: CardTaskPreTippingBinding,
    sessionManager: SessionManager,
    requestListener: FeedListAdapter.RequestListener,
    showRequestedOnly: Boolean,
    persistentDataManager: PersistentDataManager?
) : RecyclerView.ViewHolder(view.root), FeedListViewHolderWalk {

    /**
     * CardTaskBinding.bind looks up the card task views under this root, so the pre-tipping layout
     * has to contain them.
     */
    private val cardTask = FeedListCardTaskViewHolder(
        CardTaskBinding.bind(view.root), sessionManager, requestListener, showRequestedOnly, persistentDataManager
    )

    override var walk: FeedItem?
        get() = cardTask.walk
        set(value) {
            cardTask.walk = value
            // Only a Schedule has a tip; any other item, null, or an empty tip hides the line.
            val tipValue = (value as? Schedule)?.tipValue
            view.taskCardPreTippingTextView.text = tipValue
            view.taskCardPreTippingTextView.visibility = if (tipValue.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
}
