/*
 * Holds the line items of an estimated payout and redraws every row when updateListItem replaces
 * them. Each row shows the item's description, and its payout in cents formatted by formatCents
 * after a dollar sign.
 */
package com.galtara.walker.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util2.formatCents
import com.galtara.walker.databinding.ItemEstimatePayoutLineItemBinding
import com.galtara.walker.model.PayoutLineItem

/**
 * One row per line item of a service's estimated payout: its description and its payout in cents,
 * formatted after a dollar sign.
 */
class PayoutLineItemAdapter : RecyclerView.Adapter<PayoutLineItemAdapter.PayoutLineItemViewHolder>() {

    /**
     * Starts empty, so no rows show until the first update.
     */
    private var lineItems: List<PayoutLineItem> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PayoutLineItemViewHolder {
        val itemBinding = ItemEstimatePayoutLineItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PayoutLineItemViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: PayoutLineItemViewHolder, position: Int) {
        holder.bind(lineItems[position])
    }

    override fun getItemCount(): Int = lineItems.size

    fun updateListItem(newList: List<PayoutLineItem>) {
        // The given list is kept as is, not copied, and the whole list is redrawn.
        lineItems = newList
        notifyDataSetChanged()
    }

    inner class PayoutLineItemViewHolder(private val itemBinding: ItemEstimatePayoutLineItemBinding)
        : RecyclerView.ViewHolder(itemBinding.root) {

        fun bind(lineItem: PayoutLineItem) {
            itemBinding.lineItemDescription.text = lineItem.description
            // The payout is in cents. formatCents formats it, and the dollar sign is prepended
            // here.
            itemBinding.lineItemPrice.text = "$" + lineItem.payout.formatCents()
        }
    }
}
