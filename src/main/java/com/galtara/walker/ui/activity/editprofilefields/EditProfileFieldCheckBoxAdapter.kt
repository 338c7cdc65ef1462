/*
 * Shows a list of EditProfileCheckBoxItem objects as labelled checkboxes and writes each toggle
 * straight back into that item's isChecked. The list passed in therefore also holds the selection
 * state that callers read later through data.
 */
package com.galtara.walker.ui.activity.editprofilefields

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import com.galtara.walker.databinding.ItemEditProfileFieldCheckboxBinding

class EditProfileFieldCheckBoxAdapter(var data: List<EditProfileCheckBoxItem>) :
    RecyclerView.Adapter<EditProfileFieldCheckBoxAdapter.EditProfileFieldCheckBoxViewHolder>() {

    inner class EditProfileFieldCheckBoxViewHolder(itemView: ItemEditProfileFieldCheckboxBinding) :
        RecyclerView.ViewHolder(itemView.root) {
        val checkbox = itemView.editProfileCheckBox
        val title = itemView.editProfileItemText

        private fun setItemChecked(item: EditProfileCheckBoxItem, buttonView: CompoundButton, isChecked: Boolean) {
            item.isChecked = isChecked
        }

        fun bind(item: EditProfileCheckBoxItem) {
            title.text = item.label
            // Rows are recycled, so the previous item's listener is removed first; otherwise
            // setting isChecked below would fire it and overwrite the earlier item's state.
            checkbox.setOnCheckedChangeListener(null)
            checkbox.isChecked = item.isChecked
            // The new listener captures this item, so later taps change only this item.
            checkbox.setOnCheckedChangeListener { buttonView, isChecked ->
                setItemChecked(item, buttonView, isChecked)
            }
        }

    }

    override fun onBindViewHolder(holder: EditProfileFieldCheckBoxViewHolder, position: Int) {
        holder.bind(data[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): EditProfileFieldCheckBoxViewHolder {
        return EditProfileFieldCheckBoxViewHolder(
            ItemEditProfileFieldCheckboxBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int = data.size
}
