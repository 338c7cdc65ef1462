/*
 * Shows a fixed list of sharing platforms as a grid of cells, each with the platform's icon and
 * name. A tap on a cell passes that cell's platform to the onItemClick callback given to the
 * constructor. The adapter only reads the list, and the item count follows its size.
 */
package com.galtara.walker.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galtara.walker.data.SocialSharingData
import com.galtara.walker.databinding.ItemSocialSharingGridBinding

class SocialSharingAdapter(
    val socialPlatforms: List<SocialSharingData>,
    private val onItemClick: (SocialSharingData) -> Unit
) : RecyclerView.Adapter<SocialSharingAdapter.SocialSharingViewHolder>() {

    class SocialSharingViewHolder(
        itemView: ItemSocialSharingGridBinding
    ) : RecyclerView.ViewHolder(itemView.root) {
        private val iconImageView: ImageView = itemView.socialSharingIconImageView
        private val appTitleTextView: TextView = itemView.socialSharingAppTitleTextView

        fun bind(
            position: Int,
            socialPlatform: SocialSharingData,
            onItemClick: (SocialSharingData) -> Unit
        ) {
            iconImageView.setImageResource(socialPlatform.icon)
            appTitleTextView.setText(socialPlatform.name)
            // The listener is set again on every bind, so a recycled cell reports the platform it
            // now shows rather than an earlier one.
            itemView.setOnClickListener {
                onItemClick(socialPlatform)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SocialSharingViewHolder {
        val binding =
            ItemSocialSharingGridBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SocialSharingViewHolder(binding)
    }

    override fun onBindViewHolder(viewholder: SocialSharingViewHolder, position: Int) {
        // Passes the list element at this position together with the shared click callback.
        viewholder.bind(position,socialPlatforms[position], onItemClick)
    }

    override fun getItemCount(): Int {
        return socialPlatforms.size
    }
}
