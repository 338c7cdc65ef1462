/*
 * Supplies one header row for the custom services list that only makes the layout's title and
 * subtitle views visible, leaving their text as inflated.
 */
package com.galtara.walker.ui.activity.profile.specialty.services

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.image.setVisible
import com.galtara.walker.databinding.SpecialtyServicesCategoriesHeaderViewBinding

class CustomAllowedServicesHeaderAdapter() : RecyclerView.Adapter<CustomAllowedServicesHeaderAdapter.HeaderViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeaderViewHolder {
        return HeaderViewHolder(SpecialtyServicesCategoriesHeaderViewBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: HeaderViewHolder, position: Int) {
        holder.bind()
    }

    override fun getItemCount(): Int {
        // Always one row; the adapter has no backing data.
        return 1
    }

    inner class HeaderViewHolder(private val binding: SpecialtyServicesCategoriesHeaderViewBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Unlike the add-ons header, no text is set here, so whatever the inflated layout holds is
         * what appears.
         */
        fun bind() {
            binding.specialtyServiceCategoryTitleView.setVisible()
            binding.specialtyServiceCategorySubTitleView.setVisible()
        }

        val view: SpecialtyServicesCategoriesHeaderViewBinding
            get() = binding
    }
}
