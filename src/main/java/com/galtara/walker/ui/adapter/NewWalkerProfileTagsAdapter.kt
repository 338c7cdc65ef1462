package com.galtara.walker.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galtara.walker.GlideApp
import com.galtara.walker.databinding.ItemWalkerProfileTagBinding
import com.galtara.walker.model.NewWalkerProfileResponse

/**
 * Shows one row per profile tag, with its label and its image loaded through Glide into the row's
 * image view.
 */
class NewWalkerProfileTagsAdapter(
    private var tags: List<NewWalkerProfileResponse.Tag>
) : RecyclerView.Adapter<NewWalkerProfileTagsAdapter.TagViewHolder>() {

    fun updateTags(tags: List<NewWalkerProfileResponse.Tag>) {
        // No notify call is made here, so the list shows the new tags only after the caller
        // notifies the adapter or the rows are rebound.
        this.tags = tags
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): TagViewHolder {
        return TagViewHolder(ItemWalkerProfileTagBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false))
    }

    override fun onBindViewHolder(viewHolder: TagViewHolder, position: Int) {
        viewHolder.bind(tags[position])
    }

    override fun getItemCount(): Int = tags.size

    class TagViewHolder(private val binding: ItemWalkerProfileTagBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(tag: NewWalkerProfileResponse.Tag) {
            binding.tagLabelTextView.text = tag.label
            // Glide ties the load to the row's view, so it follows the view's lifecycle.
            GlideApp.with(binding.root).load(tag.image).into(binding.tagImageView)
        }
    }
}
