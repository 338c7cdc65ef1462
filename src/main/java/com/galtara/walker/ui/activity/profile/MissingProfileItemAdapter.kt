/*
 * RecyclerView adapter that shows one row per entry in missingItems. Each row is inflated from
 * MissingProfileItemBinding and filled by the view holder with the item at its position.
 */
package com.galtara.walker.ui.activity.profile

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galtara.walker.databinding.MissingProfileItemBinding
import com.galtara.walker.model.MissingProfileItem

class MissingProfileItemAdapter: RecyclerView.Adapter<MissingProfileItemViewHolder>() {
    /**
     * Assigning a new list does not refresh the view; the owner must call notifyDataSetChanged
     * afterwards.
     */
    var missingItems: List<MissingProfileItem> = emptyList()

    override fun onBindViewHolder(holder: MissingProfileItemViewHolder, position: Int) {
        holder.bind(position, missingItems[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MissingProfileItemViewHolder {
        return MissingProfileItemViewHolder(MissingProfileItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int {
        return missingItems.size
    }

}
