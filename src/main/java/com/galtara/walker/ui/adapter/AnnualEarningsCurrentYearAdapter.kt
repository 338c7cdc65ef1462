/*
 * Shows one row per EarningLineItem for the current year in a RecyclerView, each with the item's
 * description and a dollar-prefixed amount. The list is replaced as a whole through updateList,
 * and onBindViewHolder reads it by position, so getItemCount and the list must stay in step.
 */
package com.galtara.walker.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util2.formatCents
import com.galtara.walker.databinding.ItemYearlyPaymentLineItemBinding
import com.galtara.walker.model.EarningLineItem

class AnnualEarningsCurrentYearAdapter : RecyclerView.Adapter<AnnualEarningsCurrentYearAdapter.AnnualEarningsCurrentYearViewHolder>() {

    /**
     * Read by adapter position; assigning it directly skips the redraw that updateList triggers.
     */
    var earningLineItems: List<EarningLineItem> = emptyList()

    override fun onBindViewHolder(holder: AnnualEarningsCurrentYearViewHolder, position: Int) {
        holder.bind(earningLineItems[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnnualEarningsCurrentYearViewHolder {
        val itemLayout = ItemYearlyPaymentLineItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AnnualEarningsCurrentYearViewHolder(itemLayout)
    }

    override fun getItemCount(): Int = earningLineItems.size

    fun updateList(newList: List<EarningLineItem>) {
        this.earningLineItems = newList
        // Rebinds every row, since no per-item difference is computed.
        notifyDataSetChanged()
    }

    inner class AnnualEarningsCurrentYearViewHolder(val itemBinding: ItemYearlyPaymentLineItemBinding)
        : RecyclerView.ViewHolder(itemBinding.root) {

        val description = itemBinding.lineItemTitle
        val amount = itemBinding.lineItemAmount

        fun bind(earningLineItem: EarningLineItem?) {
            description.text = earningLineItem?.description
            // The amount goes through formatCents and then gets a "$" prefix.
            amount.text = "$" + earningLineItem?.let { it.amount.formatCents() }
        }
    }
}
