/*
 * Shows owner preference notes as rows, each marked with a green check or a red cross.
 * updateOwnerPreferenceList replaces the held rows with a copy of the given list sorted by order
 * and then redraws every row.
 */
package com.galtara.walker.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galtara.walker.R
import com.galtara.walker.databinding.ItemNoteFromPetParentViewBinding
import com.galtara.walker.model.viewmodel.feedModel.OwnerPreferences

class OvernightOwnerPreferenceAdapter : androidx.recyclerview.widget.RecyclerView.Adapter<OvernightOwnerPreferenceAdapter.OvernightOwnerPreferenceViewHolder>() {
    /**
     * Holds the adapter's own copy, so later edits to the caller's list do not show until the next
     * update.
     */
    var ownerPreferencesList: MutableList<OwnerPreferences> = ArrayList()

    inner class OvernightOwnerPreferenceViewHolder(private var binding : ItemNoteFromPetParentViewBinding) : RecyclerView.ViewHolder(binding.root) {
        val itemBinding : ItemNoteFromPetParentViewBinding get() = binding

        fun bind(ownerPreference : OwnerPreferences, position : Int) {
            // Only the exact strings "true" or "1" show the check; anything else, such as "TRUE",
            // "yes" or null, shows the cross.
            binding.checkMarkImageView.setImageResource(if (ownerPreference.value == "true" || ownerPreference.value == "1") R.drawable.ic_green_check_small else R.drawable.ic_red_close_small)
            binding.noteTextView.setText(ownerPreference.text)
        }
    }

    override fun onBindViewHolder(viewHolder: OvernightOwnerPreferenceViewHolder, position: Int) {
        viewHolder.bind(ownerPreferencesList[position], position)
    }

    override fun onCreateViewHolder(viewGroup : ViewGroup, position : Int) : OvernightOwnerPreferenceViewHolder =
            OvernightOwnerPreferenceViewHolder(ItemNoteFromPetParentViewBinding.inflate(LayoutInflater.from(viewGroup.context),viewGroup,false))

    override fun getItemCount() : Int = ownerPreferencesList.size

    fun updateOwnerPreferenceList(ownerPreferencesList : List<OwnerPreferences>) {
        this.ownerPreferencesList.clear()
        this.ownerPreferencesList.addAll(ownerPreferencesList)
        // Lists with zero or one entry are already in order. sortWith is stable, so entries with
        // equal order keep their input order.
        if (this.ownerPreferencesList.size > 1) {
            this.ownerPreferencesList.sortWith(Comparator { first, second ->
                compareValues(first.order, second.order)
            })
        }
        // Rebinds every row without item animations, since the whole list may have been replaced.
        notifyDataSetChanged()
    }
}
