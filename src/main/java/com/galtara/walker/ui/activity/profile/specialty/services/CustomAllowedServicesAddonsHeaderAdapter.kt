/*
 * Supplies the single header row shown above the add-on category rows, filling its title and
 * subtitle from string resources and making both views visible.
 */
package com.galtara.walker.ui.activity.profile.specialty.services

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.image.setVisible
import com.galtara.walker.R
import com.galtara.walker.databinding.SpecialtyServicesCategoriesHeaderViewBinding

class CustomAllowedServicesAddonsHeaderAdapter() : RecyclerView.Adapter<CustomAllowedServicesAddonsHeaderAdapter.CustomAllowedServicesAddonsHeaderViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomAllowedServicesAddonsHeaderViewHolder {
        return CustomAllowedServicesAddonsHeaderViewHolder(SpecialtyServicesCategoriesHeaderViewBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: CustomAllowedServicesAddonsHeaderViewHolder, position: Int) {
        holder.bind()
    }

    override fun getItemCount(): Int {
        // Always exactly one row; this adapter holds no data of its own, so it never changes size.
        return 1
    }

    inner class CustomAllowedServicesAddonsHeaderViewHolder(private val binding: SpecialtyServicesCategoriesHeaderViewBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Texts are set on every bind, so a recycled header always shows the add-ons title and
         * subtitle; the subtitle string is looked up through the title view's context.
         */
        fun bind() {
            binding.specialtyServiceCategoryTitleView.text = binding.specialtyServiceCategoryTitleView.context.getString(R.string.add_ons)
            binding.specialtyServiceCategorySubTitleView.text = binding.specialtyServiceCategoryTitleView.context.getString(R.string.offer_with_service_above)
            binding.specialtyServiceCategoryTitleView.setVisible()
            binding.specialtyServiceCategorySubTitleView.setVisible()
        }

        val view: SpecialtyServicesCategoriesHeaderViewBinding
            get() = binding
    }

}
