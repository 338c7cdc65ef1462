/*
 * Lists service types, each row showing a colored label, an icon, an optional description and a
 * radio button that is checked only where the id equals activeServiceTypeId. Callers supply data
 * through updateWalkerService, which replaces the whole list and rebinds every row. A user press
 * on the radio button or a tap on the row stores the item's label in activeServiceLabel and passes
 * the item to the Listener. A selection does not change activeServiceTypeId; it changes only
 * through updateWalkerService or by direct assignment.
 */
package com.galtara.walker.adapters

import android.content.res.ColorStateList
import android.graphics.Color
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.image.loadUrlImageInside
import com.galtara.walker.R
import com.galtara.walker.databinding.ItemWalkerStatusAvailableTypeBinding
import com.galtara.walker.model.walker_status.AvailableType

class WalkerServiceStatusAdapter(private val listener: Listener) :
    RecyclerView.Adapter<WalkerServiceStatusAdapter.ViewHolder>() {

    interface Listener {
        fun onItemSelected(availableType: AvailableType)
    }

    val availableTypeList: MutableList<AvailableType> = ArrayList()
    /**
     * It starts at -1, so no row starts checked unless an item has id -1.
     */
    var activeServiceTypeId = -1

    /**
     * Only the two selection handlers write this value; before any selection it holds an empty
     * string.
     */
    var activeServiceLabel: String? = ""
        private set

    inner class ViewHolder(val itemBinding: ItemWalkerStatusAvailableTypeBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        fun bind(position: Int, availableType: AvailableType) {
            val isSelected = availableType.id == activeServiceTypeId
            itemBinding.apply {
                labelTextView.text = availableType.label
                // Adding '#' and then collapsing "##" accepts colors stored with or without the
                // hash, so "FF0000" and "#FF0000" both become "#FF0000". Color.parseColor throws
                // IllegalArgumentException on any other malformed value.
                labelTextView.setTextColor(
                    Color.parseColor(
                        ("#" + availableType.color).replace("##", "#", false)
                    )
                )
                // This is set before the new listener is attached. The previous listener may still
                // fire here, but the isPressed check in onRadioChecked ignores it.
                availableItemRadioButton.isChecked = isSelected
                val colorStateList = ColorStateList(
                    arrayOf(
                        intArrayOf(-android.R.attr.state_checked), // unchecked
                        intArrayOf(android.R.attr.state_checked), // checked
                    ), intArrayOf(
                        ContextCompat.getColor(itemView.context, R.color.wagDsmGrey3),
                        ContextCompat.getColor(itemView.context, R.color.wagDsmGreen5)
                    )
                )

                availableItemRadioButton.buttonTintList = colorStateList

                val size = itemView.resources.getDimensionPixelSize(R.dimen.space_medium)
                serviceIconImageView.loadUrlImageInside(
                    availableType.icon, Size(size, size), R.drawable.circle_green2_10dp
                )
                // VISIBLE must be set again in the else branch because a recycled holder may have
                // been hidden.
                if (availableType.description.isNullOrEmpty()) {
                    descriptionTextView.visibility = View.GONE
                } else {
                    descriptionTextView.visibility = View.VISIBLE
                    descriptionTextView.text = availableType.description
                }

                // Both listeners are reassigned on every bind, so they capture this row's item
                // rather than the item from an earlier use of the holder.
                availableItemRadioButton.setOnCheckedChangeListener { buttonView, isChecked ->
                    onRadioChecked(availableType, buttonView, isChecked)
                }
                mainView.setOnClickListener { onMainViewClicked(availableType, it) }
            }

        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemBinding = ItemWalkerStatusAvailableTypeBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position, availableTypeList[position])
    }

    override fun getItemCount(): Int = availableTypeList.size
    fun updateWalkerService(
        activeServiceTypeId: Int,
        availableTypeList: List<AvailableType>
    ) {
        this.activeServiceTypeId = activeServiceTypeId
        this.availableTypeList.clear()
        this.availableTypeList.addAll(availableTypeList)
        // This rebinds every row, which also refreshes which radio button is checked.
        notifyDataSetChanged()
    }

    // Only reacts to user presses, not to programmatic setChecked calls during binding
    private fun onRadioChecked(
        item: AvailableType,
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        if (buttonView.isPressed) {
            activeServiceLabel = item.label
            listener.onItemSelected(item)
        }
    }

    /**
     * Unlike onRadioChecked, this has no pressed check, so every row click records the label and
     * notifies the listener.
     */
    private fun onMainViewClicked(
        item: AvailableType,
        view: View
    ) {
        activeServiceLabel = item.label
        listener.onItemSelected(item)
    }

}
