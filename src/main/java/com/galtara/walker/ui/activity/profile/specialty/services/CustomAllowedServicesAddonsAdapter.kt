/*
 * Lists one RecyclerView row per distinct category of allowed custom add-ons, each with the number
 * of those add-ons that are offered, and forwards taps on rows that have a category to an optional
 * listener. addItems sets the rows and addOfferedCustomServiceAddonsItemCount sets a
 * category-to-count map that the inner view holder reads while binding. Neither call notifies the
 * RecyclerView, so rows already visible keep their old text until they are rebound.
 */
package com.galtara.walker.ui.activity.profile.specialty.services

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util2.format
import com.galtara.walker.R
import com.galtara.walker.databinding.SpecialtyServicesCategoriesAndAddonsRowItemBinding
import com.galtara.walker.model.specialty.services.AllowedCustomAddOnsItem
import com.galtara.walker.model.specialty.services.OfferedCustomAddOnsItem
import com.galtara.walker.model.specialty.services.OfferedCustomServiceItem
import com.galtara.walker.util.groupAndCountOfferedCustomServicesAddons
import timber.log.Timber

class CustomAllowedServicesAddonsAdapter(private val clickListener: SpecialtyServicesAllowedAddonsClickListener?) :
    RecyclerView.Adapter<CustomAllowedServicesAddonsAdapter.SpecialtyServicesViewHolder>() {
    private var items: MutableList<AllowedCustomAddOnsItem> = mutableListOf()
    private var countsByCategory: Map<String?, Int> = emptyMap()

    /**
     * Category strings; of these only MISC is compared in this class, to swap in the miscellaneous
     * label.
     */
    companion object {
        const val MISC = "misc"
        const val HOME_CARE = "home-care"
        const val GROOMING = "grooming"
        const val MEDICAL = "medical"
        const val TRANSPORTATION = "transportation"
        const val IN_HOME_TRAINING = "in-home training"
        const val EXCURSION = "excursion"
        const val DIGITAL_TRAINING = "digital training"
    }

    /**
     * Unlike the services adapter, an empty list here still clears the rows, leaving an empty
     * list. distinctBy keeps only the first add-on of each category, so a row stands for its whole
     * category.
     */
    fun addItems(
        specialtyCustomServiceAddonsItems: List<AllowedCustomAddOnsItem>,
        offeredCustomServiceItems: List<OfferedCustomServiceItem>? = null
    ) {
        items.clear()
        // One row per category
        items.addAll(specialtyCustomServiceAddonsItems.distinctBy { it.category })
        Timber.d("specialtyCustomServiceAddonsItems:${specialtyCustomServiceAddonsItems.joinToString()}")
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpecialtyServicesViewHolder {
        return SpecialtyServicesViewHolder(
            SpecialtyServicesCategoriesAndAddonsRowItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: SpecialtyServicesViewHolder, position: Int) {
        val customServiceAddonsItem = items[position]
        holder.bind(customServiceAddonsItem)
        bindCategoryText(customServiceAddonsItem, holder)
        // Reset on each bind because holders are recycled; the lambda captures this position's
        // add-on.
        holder.itemView.setOnClickListener { dispatchItemClick(customServiceAddonsItem, this, it) }
    }

    private fun dispatchItemClick(
        customServiceAddonsItem: AllowedCustomAddOnsItem,
        customAllowedServicesAddonsAdapter: CustomAllowedServicesAddonsAdapter,
        view: View?
    ) {
        // Rows whose add-on has a null category are still shown, but taps on them are not passed
        // to the listener.
        if (customServiceAddonsItem.category != null) {
            customAllowedServicesAddonsAdapter.clickListener?.onItemClicked(customServiceAddonsItem)
        }
    }

    private fun bindCategoryText(customServiceAddonsItem: AllowedCustomAddOnsItem, holder: SpecialtyServicesViewHolder) {
        val category = customServiceAddonsItem.category
        // Case-insensitive, so "Misc" and "MISC" also get the miscellaneous label. Any other
        // category goes through format(), and a null category sets null text, replacing the raw
        // text bind wrote.
        if (category != null && category.equals(MISC, true)) {
            holder.specialtyServiceCategoryTextView.text =
                holder.specialtyServiceCategoryTextView.context.getString(R.string.miscellaneous)
        } else {
            holder.specialtyServiceCategoryTextView.text = customServiceAddonsItem.category?.format()
        }
    }

    /**
     * Matches allowed add-ons by tag against each offered item's allowedCustomAddon, not by uuid
     * as the services adapter does, then stores the groupAndCountOfferedCustomServicesAddons
     * result for the matches as the count map. Null or empty input on either side leaves the
     * previous counts in place.
     */
    fun addOfferedCustomServiceAddonsItemCount(
        specialtyCustomServiceAllowedAddonsItems: List<AllowedCustomAddOnsItem?>?,
        offeredCustomServiceAddonsItems: List<OfferedCustomAddOnsItem?>?
    ) {
        if (!specialtyCustomServiceAllowedAddonsItems.isNullOrEmpty() && !offeredCustomServiceAddonsItems.isNullOrEmpty()) {
            val currentCategory = specialtyCustomServiceAllowedAddonsItems.filter { parseServiceItem ->
                val tagsIDs = offeredCustomServiceAddonsItems.map { it?.allowedCustomAddon }
                // A null allowed entry gives a null tag, which matches only if an offered entry is
                // null or has a null allowedCustomAddon.
                tagsIDs.contains(parseServiceItem?.tag)
            }
            countsByCategory = groupAndCountOfferedCustomServicesAddons(currentCategory as List<AllowedCustomAddOnsItem>)
            Timber.d("OfferedCustomServicesAddonsCountMap${countsByCategory.map { "${it.key}: ${it.value}" }.joinToString(", ")}")
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class SpecialtyServicesViewHolder(private val binding: SpecialtyServicesCategoriesAndAddonsRowItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        var specialtyServiceCategoryTextView: TextView = binding.specialtyServiceCategoryTextView
        var specialtyServiceCategoryAndAddonsCountTextView: TextView = binding.specialtyServiceCategoryAndAddonsCountTextView

        fun bind(specialtyCustomServiceAddonsItem: AllowedCustomAddOnsItem) {
            specialtyServiceCategoryTextView.text = specialtyCustomServiceAddonsItem.category
            // A category missing from the map, such as every category before counts are first set,
            // shows the zero_count string instead of a number.
            if (countsByCategory.containsKey(specialtyCustomServiceAddonsItem.category)) {
                specialtyServiceCategoryAndAddonsCountTextView.text = "${countsByCategory[specialtyCustomServiceAddonsItem.category]}"
            } else {
                specialtyServiceCategoryAndAddonsCountTextView.text =
                    specialtyServiceCategoryAndAddonsCountTextView.context.getString(R.string.zero_count)
            }
        }

        val view: SpecialtyServicesCategoriesAndAddonsRowItemBinding
            get() = binding
    }

    interface SpecialtyServicesAllowedAddonsClickListener {
        fun onItemClicked(allowedCustomAddOnsItem: AllowedCustomAddOnsItem)
    }


}
