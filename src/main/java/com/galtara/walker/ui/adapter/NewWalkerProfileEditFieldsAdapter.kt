/*
 * Shows field tags as checkable rows and reports each check change to a delegate typed with the
 * services adapter's callback interface. onCreateViewHolder inflates the same row layout the
 * services adapter uses. onBindViewHolder hands each holder its tag, its position and the
 * delegate. The holder fills the label, sets the box from is_checked and only then attaches the
 * listener, so the delegate hears only user taps.
 */
package com.galtara.walker.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.galtara.walker.R
import com.galtara.walker.model.NewWalkerProfileResponse

class NewWalkerProfileEditFieldsAdapter(
    var fieldTags: List<NewWalkerProfileResponse.FieldTag>,
    val delegate: NewWalkerProfileEditServicesAdapter.OnServiceCheckClicked
) : RecyclerView.Adapter<NewWalkerProfileEditFieldsAdapter.NewWalkerProfileEditViewHolder>() {

    override fun onBindViewHolder(newWalkerProfileEditViewHolder: NewWalkerProfileEditViewHolder, position: Int) {
        newWalkerProfileEditViewHolder.bind(fieldTags[position], position, delegate)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): NewWalkerProfileEditViewHolder {
        return NewWalkerProfileEditViewHolder(
            LayoutInflater.from(viewGroup.context).inflate(R.layout.item_new_walker_profile_edit, viewGroup, false)
        )
    }

    override fun getItemCount(): Int {
        return fieldTags.size
    }

    class NewWalkerProfileEditViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

        fun bind(fieldTag: NewWalkerProfileResponse.FieldTag, position: Int, delegate: NewWalkerProfileEditServicesAdapter.OnServiceCheckClicked) {
            // The radio_button view is cast to CheckBox, so the layout must declare a CheckBox or
            // a subclass of it, or the cast throws.
            val radioButton = itemView.findViewById<View>(R.id.radio_button) as CheckBox
            itemView.findViewById<TextView>(R.id.label)!!.text = fieldTag.label
            // Detach the listener of a recycled view so setting the state does not report it for the old position
            radioButton.setOnCheckedChangeListener(null)
            radioButton.isChecked = fieldTag.is_checked
            // The lambda keeps the position from this bind, so a row bound at position 3 keeps
            // reporting 3 until it is bound again.
            radioButton.setOnCheckedChangeListener { _, isChecked ->
                delegate.onServiceCheckChanged(position, isChecked)
            }
        }
    }
}
