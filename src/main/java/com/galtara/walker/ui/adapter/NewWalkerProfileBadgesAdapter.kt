/*
 * Shows a walker's badges in a RecyclerView, limited to ten items until the user asks for all.
 * While collapsed with more than ten badges, the tenth slot uses a separate layout showing "+n"
 * instead of a normal badge row; tapping it sets shouldShowMore and redraws the full list.
 * getItemCount, getItemViewType, onCreateViewHolder and onBindViewHolder all branch on
 * shouldShowMore and the badge count, so they must agree on which position gets the counter
 * layout. Badge taps go to a listener held through a WeakReference.
 */
package com.galtara.walker.ui.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import com.galtara.walker.GlideApp
import com.galtara.walker.R
import com.galtara.walker.model.WalkerBadgeProfile
import java.lang.ref.WeakReference

class NewWalkerProfileBadgesAdapter(
        private var badgeList: List<WalkerBadgeProfile>,
        private var shouldShowMore: Boolean,
        private val walkerProfileListenerWeakRef: WeakReference<WalkerProfileListener>?
) : RecyclerView.Adapter<NewWalkerProfileBadgesAdapter.WalkerBadgesViewHolder>() {

    interface WalkerProfileListener {
        fun onBadgeClick(walkerBadgeProfile: WalkerBadgeProfile)
    }

    override fun onBindViewHolder(walkerBadgesViewHolder: WalkerBadgesViewHolder, position: Int) {
        when (shouldShowMore) {
            true -> //If the user wants to see the full list of badges
                walkerBadgesViewHolder.bind(badgeList[position])
            else -> {
                // While collapsed, itemCount - 1 is position 9 whenever there are more than ten
                // badges, the same slot getItemViewType marks as type 2. With 14 badges, positions
                // 0 to 8 show normally and the tenth slot reads "+5", for positions 9 to 13.
                when (position == itemCount - 1) {
                    true ->    // Last position of first 10 items
                        when (badgeList.size <= 10) {
                            true ->  // Render default view for last 10th item
                                walkerBadgesViewHolder.bind(badgeList[position])
                            else ->  // Render +(n) view if there are more than 10 badges
                                walkerBadgesViewHolder.bindPlusCounter(badgeList[position], (badgeList.size - 9), this)
                        }
                    else  // Render default view for the other positions
                    -> walkerBadgesViewHolder.bind(badgeList[position])
                }
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): WalkerBadgesViewHolder {
        return when {
            // Once expanded, every row uses the normal badge layout whatever viewType says.
            shouldShowMore -> {
                WalkerBadgesViewHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.layout_walker_badges_new_profile_item, viewGroup, false))
            } //Show all badges
            viewType == 1 -> { //Show default view
                WalkerBadgesViewHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.layout_walker_badges_new_profile_item, viewGroup, false))
            }
            else -> {
                // Type 2 inflates the layout that holds the "+n" text view.
                WalkerBadgesViewHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.layout_walker_more_badges_new_profile_item, viewGroup, false))
            }  // Show view with +(n) for the 10th item
        }
    }

    /**
     * Sets the walkers badge count
     */
    private fun setBadgeCount(currentItem: WalkerBadgeProfile, badgeCount: TextView) {
        // A count of 1 or less hides the number, so a badge earned once shows no count.
        when (currentItem.count > 1) {
            true -> {
                badgeCount.visibility = View.VISIBLE
                badgeCount.text = currentItem.count.toString()
            }
            else -> badgeCount.visibility = View.GONE
        }
    }

    inner class WalkerBadgesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(currentItem: WalkerBadgeProfile) {
            val walkerBadgesImageView = itemView.findViewById<ImageView>(R.id.walker_badges_image_view)!!
            val badgeLabel = itemView.findViewById<TextView>(R.id.badge_label)!!
            val badgeCount = itemView.findViewById<TextView>(R.id.badge_count)!!
            // For an empty or null asset, any pending Glide load on the recycled view is cleared
            // before the placeholder is set, so an older image cannot land on it later.
            when (TextUtils.isEmpty(currentItem.asset)) {
                true -> {
                    GlideApp.with(walkerBadgesImageView.context).clear(walkerBadgesImageView)
                    walkerBadgesImageView.setImageResource(R.drawable.ic_placeholder_image)
                }
                else ->
                    GlideApp
                            .with(walkerBadgesImageView.context)
                            .load(currentItem.asset)
                            .apply(RequestOptions().circleCrop())
                            .into(walkerBadgesImageView)
            }
            badgeLabel.text = currentItem.label
            setBadgeCount(currentItem, badgeCount)
            // The listener captures this bind's badge and is replaced on every bind.
            walkerBadgesImageView.setOnClickListener { view: View -> onBadgeClicked(this@NewWalkerProfileBadgesAdapter, currentItem, view) }
        }

        private fun onBadgeClicked(walkerProfileBadgesAdapter: NewWalkerProfileBadgesAdapter, currentItem: WalkerBadgeProfile, view: View) {
            // If the listener has been collected, get() returns null and the tap is dropped.
            walkerProfileBadgesAdapter.walkerProfileListenerWeakRef?.get()?.onBadgeClick(currentItem)
        }

        fun bindPlusCounter(currentItem: WalkerBadgeProfile, count: Int, adapter: NewWalkerProfileBadgesAdapter) {
            // The safe call skips the counter without error if the inflated layout has no such
            // view.
            itemView.findViewById<TextView>(R.id.walker_badges_textView)?.apply {
                this.text = "+$count"
                this.setOnClickListener { onPlusCounterClicked(adapter, it) }
            }
        }

        private fun onPlusCounterClicked(walkerProfileBadgesAdapter: NewWalkerProfileBadgesAdapter, view: View) {
            walkerProfileBadgesAdapter.shouldShowMore = true
            // After this, getItemCount covers the whole list and every position returns type 1.
            walkerProfileBadgesAdapter.notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return when (shouldShowMore) {
            true -> badgeList.size
            else -> Math.min(10, badgeList.size)
        }
    }

    override fun getItemId(position: Int): Long {
        return super.getItemId(position)
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            shouldShowMore -> 1 //Show all badges
            // Position 9 is the only slot that can get the counter layout, matching the itemCount
            // - 1 check in onBindViewHolder.
            position == 9 -> { //position 9 is the 10th item
                when {
                    badgeList.size <= 10 -> {
                        1
                    } // Show normal view if there are at most 10 badges
                    else -> {
                        2
                    } // Show view with +(n) for the 10th item if there are more than 10 badges
                }
            }
            else -> 1 // Show default view for the other positions
        }
    }
}
