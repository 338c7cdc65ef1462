/*
 * Lists suggested times for declining a service as radio buttons. updateTimeList replaces the
 * backing list and redraws every row. Each view holder binds a time's text and selected state.
 * When the user presses one button, the other selected items are cleared, the chosen time is
 * recorded and the listener is told.
 */
package com.galtara.walker.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import com.galtara.walker.databinding.ItemViewDeclineSuggestTimeBinding
import com.galtara.walker.model.DeclineServiceSuggestTime

class DeclineSuggestTimeAdapter(private val listener: Listener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val suggestTimes: ArrayList<DeclineServiceSuggestTime> = arrayListOf()
    /**
     * Holds the time text of the last pressed item; it stays null until a press and is not reset
     * by updateTimeList.
     */
    var selectedSuggestTime: String? = null
        private set

    override fun getItemCount(): Int {
        return suggestTimes.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val time = suggestTimes[position]
        if(viewHolder is SuggestTimeViewHolder) {
            viewHolder.bind(time)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemViewDeclineSuggestTimeBinding.inflate(inflater, parent, false)
        return SuggestTimeViewHolder(binding)
    }

    fun updateTimeList(suggestTimeList: List<DeclineServiceSuggestTime>) {
        suggestTimes.clear()
        suggestTimes.addAll(suggestTimeList)
        notifyDataSetChanged()
    }

    inner class SuggestTimeViewHolder(private val itemBinding: ItemViewDeclineSuggestTimeBinding): RecyclerView.ViewHolder(itemBinding.root) {

        private fun handleCheckChanged(adapter: DeclineSuggestTimeAdapter, suggestTime: DeclineServiceSuggestTime,
                                       buttonView: CompoundButton, isChecked: Boolean) {
            // isPressed filters out changes made in code, such as the isChecked assignment in
            // bind, so only real user presses change the selection.
            if(buttonView.isPressed) {
                adapter.suggestTimes.forEachIndexed { index, item ->
                    if (item !== suggestTime && item.isSelected) {
                        item.isSelected = false
                        adapter.notifyItemChanged(index)
                    }
                }
                adapter.selectedSuggestTime = suggestTime.time
                suggestTime.isSelected = isChecked
                adapter.listener.onTimeSelected(suggestTime)
            }
        }

        fun getItemBinding(): ItemViewDeclineSuggestTimeBinding {
            return itemBinding
        }

        fun bind(suggestTime: DeclineServiceSuggestTime) {
            itemBinding.suggestTimeRadioButton.text = suggestTime.time
            // The state is set before the new listener is attached, so on a recycled row the
            // previous item's listener can fire here; the isPressed check turns that into a no-op.
            itemBinding.suggestTimeRadioButton.isChecked = suggestTime.isSelected

            itemBinding.suggestTimeRadioButton.setOnCheckedChangeListener { buttonView, isChecked ->
                handleCheckChanged(this@DeclineSuggestTimeAdapter, suggestTime, buttonView, isChecked)
            }
        }
    }

    interface Listener {
        fun onTimeSelected(serviceSuggestTime: DeclineServiceSuggestTime)
    }
}
