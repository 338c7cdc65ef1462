/*
 * Shows a read-only list of add-on tag strings in a RecyclerView. addItems replaces the stored
 * list and rebinds every row, and each row displays the name that getOfferedAddOnTagItemName
 * returns for its tag.
 */
package com.galtara.walker.ui.activity.profile.specialty.services

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galtara.walker.databinding.CustomServiceInProgressAddonsRowItemBinding
import com.galtara.walker.util.getOfferedAddOnTagItemName
import timber.log.Timber

class CustomServiceInProgressAddonsAdapter :
    RecyclerView.Adapter<CustomServiceInProgressAddonsAdapter.SpecialtyServicesViewHolder>() {

    /**
     * Tags in display order. Only addItems changes this list, and getItemCount and
     * onBindViewHolder read it.
     */
    private val addonItems: MutableList<String> = mutableListOf()

    override fun onBindViewHolder(viewHolder: SpecialtyServicesViewHolder, position: Int) {
        viewHolder.bind(addonItems[position])
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): SpecialtyServicesViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        val binding = CustomServiceInProgressAddonsRowItemBinding.inflate(inflater, viewGroup, false)
        return SpecialtyServicesViewHolder(binding)
    }

    inner class SpecialtyServicesViewHolder(val view: CustomServiceInProgressAddonsRowItemBinding) :
        RecyclerView.ViewHolder(view.root) {

        var customServiceAddonItem: TextView = view.customServiceAddonItem

        fun bind(specialtyCustomServiceAddonItem: String) {
            customServiceAddonItem.text =
                getOfferedAddOnTagItemName(specialtyCustomServiceAddonItem)
        }
    }

    fun addItems(customServiceAddonsItems: List<String>) {
        // An empty list is ignored, so the previous rows stay on screen and this method cannot
        // clear the list.
        if (customServiceAddonsItems.isNotEmpty()) {
            addonItems.clear()
            addonItems.addAll(customServiceAddonsItems)
            // A full refresh is used because the whole list is replaced rather than single
            // positions changing.
            notifyDataSetChanged()
            Timber.d("customServiceAddonsItems:${customServiceAddonsItems.joinToString()}")
        }
    }

    override fun getItemCount(): Int = addonItems.size
}
