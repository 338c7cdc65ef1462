/*
 * Shows one RecyclerView row per distinct category of allowed custom services, with a count of
 * that category's offered services, and passes row taps to an optional listener. addItems fills
 * the row list and addOfferedCustomServiceItemCount fills a category-to-count map, which the inner
 * view holder reads while binding. Neither method notifies the RecyclerView, so rows already on
 * screen keep their old text until they are bound again.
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
import com.galtara.walker.model.specialty.services.AllowedCustomServiceItem
import com.galtara.walker.model.specialty.services.OfferedCustomServiceItem
import com.galtara.walker.util.groupAndCountOfferedCustomServices
import timber.log.Timber

class CustomAllowedServicesAdapter(
    private val clickListener: SpecialtyAllowedServicesClickListener?
) : RecyclerView.Adapter<CustomAllowedServicesAdapter.SpecialtyServicesViewHolder>() {
    private var items: MutableList<AllowedCustomServiceItem> = mutableListOf()
    /**
     * Offered count per category, keyed like AllowedCustomServiceItem.category, so null is a
     * possible key; while it is empty every row shows the zero_count string.
     */
    private var countsByCategory: Map<String?, Int> = emptyMap()


    /**
     * An empty list is ignored and the previous rows stay. distinctBy keeps the first item of each
     * category: grooming A, grooming B, medical C becomes A and C, so B never reaches the click
     * listener.
     */
    fun addItems(specialtyAllowedCustomServiceItems: List<AllowedCustomServiceItem>) {
        if (specialtyAllowedCustomServiceItems.isNotEmpty()) {
            items.clear()
            // One row per category
            items.addAll(specialtyAllowedCustomServiceItems.distinctBy { it.category })
            Timber.d("specialtyAllowedCustomServiceItems:${specialtyAllowedCustomServiceItems.joinToString()}")
        }
    }

    /**
     * Keeps the allowed items whose uuid appears among the offered items' allowedCustomService
     * values and stores the groupAndCountOfferedCustomServices result for them as the new count
     * map. If either list is null or empty, the previous counts stay.
     */
    fun addOfferedCustomServiceItemCount(
        specialtyCustomServiceAllowedItems: List<AllowedCustomServiceItem?>?,
        offeredCustomServiceItems: List<OfferedCustomServiceItem?>?
    ) {
        if (!specialtyCustomServiceAllowedItems.isNullOrEmpty() && !offeredCustomServiceItems.isNullOrEmpty()) {
            val currentCategory = specialtyCustomServiceAllowedItems.filter { parseServiceItem ->
                val customServicesIDs = offeredCustomServiceItems.map { it?.allowedCustomService }
                // A null allowed entry gives a null uuid, which matches only when an offered entry
                // is null or has a null allowedCustomService.
                customServicesIDs.contains(parseServiceItem?.uuid)
            }
            countsByCategory = groupAndCountOfferedCustomServices(currentCategory as List<AllowedCustomServiceItem>)
            Timber.d("OfferedCustomServicesListCountMap${countsByCategory.map { "${it.key}: ${it.value}" }.joinToString(",")}")
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpecialtyServicesViewHolder {
        return SpecialtyServicesViewHolder(
            SpecialtyServicesCategoriesAndAddonsRowItemBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: SpecialtyServicesViewHolder, position: Int) {
        val specialtyCustomServiceItem = items[position]
        // bind writes the raw category and the count, then bindCategoryText overwrites the
        // category text with its formatted form, so this order decides which text shows.
        holder.bind(specialtyCustomServiceItem)
        bindCategoryText(specialtyCustomServiceItem, holder)
        // Set on every bind because holders are reused across positions; the lambda captures this
        // position's item.
        holder.itemView.setOnClickListener { dispatchItemClick(specialtyCustomServiceItem, this, it) }
    }

    private fun dispatchItemClick(
        specialtyCustomServiceItem: AllowedCustomServiceItem,
        customAllowedServicesAdapter: CustomAllowedServicesAdapter,
        view: View
    ) {
        customAllowedServicesAdapter.clickListener?.onItemClicked(specialtyCustomServiceItem)
    }

    private fun bindCategoryText(
        specialtyCustomServiceItem: AllowedCustomServiceItem,
        holder: SpecialtyServicesViewHolder
    ) {
        with(holder.specialtyServiceCategoryTextView) {
            text = specialtyCustomServiceItem.category?.format()
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class SpecialtyServicesViewHolder(private val binding: SpecialtyServicesCategoriesAndAddonsRowItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        var specialtyServiceCategoryTextView: TextView = binding.specialtyServiceCategoryTextView
        var specialtyServiceCategoryAndAddonsCountTextView: TextView = binding.specialtyServiceCategoryAndAddonsCountTextView

        /**
         * Example: with counts {grooming=2}, a grooming row shows 2 and a medical row shows the
         * zero_count string.
         */
        fun bind(specialtyCustomServiceItem: AllowedCustomServiceItem) {
            specialtyServiceCategoryTextView.text = specialtyCustomServiceItem.category
            if (countsByCategory.containsKey(specialtyCustomServiceItem.category)) {
                specialtyServiceCategoryAndAddonsCountTextView.text = "${countsByCategory[specialtyCustomServiceItem.category]}"
            } else {
                specialtyServiceCategoryAndAddonsCountTextView.text =
                    specialtyServiceCategoryAndAddonsCountTextView.context.getString(R.string.zero_count)
            }
        }


        val view: SpecialtyServicesCategoriesAndAddonsRowItemBinding
            get() = binding
    }


    interface SpecialtyAllowedServicesClickListener {
        fun onItemClicked(allowedCustomServiceItem: AllowedCustomServiceItem)
    }


}
