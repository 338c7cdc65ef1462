/*
 * Shows walker services as checkable rows and declares the callback that both edit adapters use to
 * report check changes. onBindViewHolder passes each holder its service, its position and the
 * delegate. The holder sets the label, clears any old listener, applies is_checked and then
 * attaches a listener that forwards user taps. The delegate gets only a position and a flag, so
 * the caller maps the position back to its own services list.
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

class NewWalkerProfileEditServicesAdapter(
    var services: List<NewWalkerProfileResponse.WalkerService>,
    val delegate: OnServiceCheckClicked
) : RecyclerView.Adapter<NewWalkerProfileEditServicesAdapter.NewWalkerProfileEditViewHolder>() {

    override fun onBindViewHolder(newWalkerProfileEditViewHolder: NewWalkerProfileEditViewHolder, position: Int) {
        newWalkerProfileEditViewHolder.bind(services[position], position, delegate)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): NewWalkerProfileEditViewHolder {
        return NewWalkerProfileEditViewHolder(
            LayoutInflater.from(viewGroup.context).inflate(R.layout.item_new_walker_profile_edit, viewGroup, false)
        )
    }

    override fun getItemCount(): Int {
        return services.size
    }

    class NewWalkerProfileEditViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

        fun bind(walkerService: NewWalkerProfileResponse.WalkerService, position: Int, delegate: OnServiceCheckClicked) {
            val radioButton = itemView.findViewById<View>(R.id.radio_button) as CheckBox
            itemView.findViewById<TextView>(R.id.label)!!.text = walkerService.label
            // Detach the listener of a recycled view so setting the state does not report it for the old position
            radioButton.setOnCheckedChangeListener(null)
            radioButton.isChecked = walkerService.is_checked
            // The listener reports the position given at bind time and the new checked state.
            radioButton.setOnCheckedChangeListener { _, isChecked ->
                delegate.onServiceCheckChanged(position, isChecked)
            }
        }
    }

    /**
     * Gets the row position passed to bind and the box's new state, and is called only by taps
     * after bind has attached the listener.
     */
    interface OnServiceCheckClicked {
        fun onServiceCheckChanged(position: Int, checked: Boolean)
    }
}
