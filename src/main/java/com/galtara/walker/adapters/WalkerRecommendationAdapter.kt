/*
 * Shows a fixed list of recommendations in a RecyclerView. onCreateViewHolder inflates one item
 * binding per row, and onBindViewHolder hands the list entry at that position to the holder's
 * bind, which fills in the name, date and comment text.
 */
package com.galtara.walker.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util2.formatMonthDayYear
import app.util2.parseDateTime
import com.galtara.walker.databinding.ItemWalkerRecommendationBinding
import com.galtara.walker.model.RecommendationsItem

/**
 * The adapter never changes this list, and getItemCount reads its size on each call.
 */
class WalkerRecommendationAdapter(private val recommendationList: List<RecommendationsItem>) :
    RecyclerView.Adapter<WalkerRecommendationAdapter.RecommendationViewHolder>() {

    class RecommendationViewHolder(val itemBinding: ItemWalkerRecommendationBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        fun bind(position: Int, review: RecommendationsItem) {
            itemBinding.nameTextView.setText(review.name)
            // If timestamp is null or parseDateTime yields null, the date text is left empty for this
            // row.
            itemBinding.recommendDateTextView.setText("")
            review.timestamp?.parseDateTime()?.let {
                itemBinding.recommendDateTextView.setText(it.formatMonthDayYear())
            }
            itemBinding.recommendDescriptionTextView.setText(review.comment)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecommendationViewHolder {
        val itemBinding = ItemWalkerRecommendationBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return RecommendationViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: RecommendationViewHolder, position: Int) {
        holder.bind(position, recommendationList[position])
    }

    override fun getItemCount(): Int {
        return recommendationList.size
    }
}
