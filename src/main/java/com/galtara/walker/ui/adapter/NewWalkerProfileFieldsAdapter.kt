/*
 * Renders field tags as read-only label rows with no click handling. The list passed to the
 * constructor is kept in a private property, and its size sets the row count. Each bind copies one
 * tag's label into the row's field_label view.
 */
package com.galtara.walker.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.galtara.walker.R
import com.galtara.walker.model.NewWalkerProfileResponse

class NewWalkerProfileFieldsAdapter(
    walkerFields: List<NewWalkerProfileResponse.FieldTag>
) : RecyclerView.Adapter<NewWalkerProfileFieldsAdapter.WalkerFieldsViewHolder>() {

    private var fieldTags = walkerFields

    override fun onBindViewHolder(viewHolder: WalkerFieldsViewHolder, position: Int) {
        val currentItem = fieldTags[position]
        viewHolder.bind(currentItem)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): WalkerFieldsViewHolder {
        return WalkerFieldsViewHolder(
            LayoutInflater.from(viewGroup.context).inflate(R.layout.layout_walker_field_tag_item, viewGroup, false)
        )
    }

    override fun getItemCount(): Int {
        return fieldTags.size
    }

    class WalkerFieldsViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

        fun bind(currentItem: NewWalkerProfileResponse.FieldTag) {
            badgeLabel.text = currentItem.label
        }

        /**
         * Each read runs findViewById again rather than caching the view, and the !! throws if the
         * inflated layout has no field_label view.
         */
        val badgeLabel: TextView
            get() = itemView.findViewById<TextView>(R.id.field_label)!!
    }
    
}
