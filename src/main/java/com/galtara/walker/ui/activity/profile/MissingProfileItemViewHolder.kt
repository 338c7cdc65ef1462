/*
 * Row view holder that keeps the item text view and sets it to the missing item's value when
 * bound.
 */
package com.galtara.walker.ui.activity.profile

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galtara.walker.databinding.MissingProfileItemBinding
import com.galtara.walker.model.MissingProfileItem

class MissingProfileItemViewHolder(itemView: MissingProfileItemBinding): RecyclerView.ViewHolder(itemView.root) {
    val title: TextView = itemView.missingItemTextView

    fun bind(position: Int, missingProfileItem: MissingProfileItem) {
        title.text = missingProfileItem.value
    }

}
