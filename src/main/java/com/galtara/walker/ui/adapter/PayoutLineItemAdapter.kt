package com.galtara.walker.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.util2.centsToDollars
import app.util2.formatUsdCurrency
import com.galtara.walker.databinding.ItemEstimatePayoutLineItemBinding
import com.galtara.walker.model.PayoutLineItem

/**
 * Lists a request's payout line items, each its description and its payout in dollars.
 */
class PayoutLineItemAdapter : RecyclerView.Adapter<PayoutLineItemAdapter.LineItemViewHolder>() {

    private val lineItems: MutableList<PayoutLineItem> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = LineItemViewHolder(
        ItemEstimatePayoutLineItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindViewHolder(holder: LineItemViewHolder, position: Int) {
        val item = lineItems[position]
        holder.binding.lineItemDescription.text = item.description
        holder.binding.lineItemPrice.text = formatUsdCurrency(centsToDollars(item.payout))
    }

    override fun getItemCount() = lineItems.size

    fun updateListItem(items: List<PayoutLineItem>) {
        lineItems.clear()
        lineItems.addAll(items)
        notifyDataSetChanged()
    }

    class LineItemViewHolder(val binding: ItemEstimatePayoutLineItemBinding) : RecyclerView.ViewHolder(binding.root)
}
