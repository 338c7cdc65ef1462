/*
 * Lists past years of earnings, one row per YearlyEarningsResponse, labelling each row with its
 * year and showing the amount of that year's payout line item. As with the current-year list, data
 * arrives through updateList, which swaps the whole list and redraws every row.
 */
package com.galtara.walker.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util2.formatCents
import com.galtara.walker.databinding.ItemPastYearlyPaymentLineItemBinding
import com.galtara.walker.model.YearlyEarningsResponse

class AnnualEarningsPastYearAdapter : RecyclerView.Adapter<AnnualEarningsPastYearAdapter.AnnualEarningsPastYearViewHolder>() {

    var pastYearsResponse: List<YearlyEarningsResponse> = emptyList()

    companion object {
        // Compared exactly, case included, against line item descriptions to pick the amount shown
        // for a year.
        const val PAYOUT = "Payout"
    }

    override fun onBindViewHolder(holder: AnnualEarningsPastYearViewHolder, position: Int) {
        holder.bind(pastYearsResponse[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnnualEarningsPastYearViewHolder {
        val itemLayout = ItemPastYearlyPaymentLineItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AnnualEarningsPastYearViewHolder(itemLayout)
    }

    override fun getItemCount(): Int = pastYearsResponse.size

    fun updateList(pastYears: List<YearlyEarningsResponse>) {
        this.pastYearsResponse = pastYears
        notifyDataSetChanged()
    }

    inner class AnnualEarningsPastYearViewHolder(val itemBinding: ItemPastYearlyPaymentLineItemBinding)
        : RecyclerView.ViewHolder(itemBinding.root) {

        val description = itemBinding.lineItemTitle
        val amount = itemBinding.lineItemAmount

        fun bind(yearlyEarningsResponse: YearlyEarningsResponse?) {
            description.text = yearlyEarningsResponse?.year.toString()
            // Takes the first line item whose description equals PAYOUT. For items Fee then
            // Payout, the Payout amount shows with a "$" prefix. A year with no such item, or with
            // no line items, shows an empty string.
            amount.text = yearlyEarningsResponse?.lineItems?.firstOrNull { it.description == PAYOUT }?.let { "$" + it.amount.formatCents() } ?: ""
        }
    }
}
