/*
 * Lists yearly payout summaries, one row per year, with each year's total formatted as US dollars.
 * updatePastPaymentList replaces the list contents in place and then redraws every row.
 */
package com.galtara.walker.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util2.formatUsdCurrency
import com.galtara.walker.databinding.ItemViewWalkerPastPayByYearBinding
import com.galtara.walker.model.WalkerYearlySummary

class WalkerPayoutByYearAdapter : RecyclerView.Adapter<WalkerPayoutByYearAdapter.WalkerPastPayByYearViewHolder>() {

    /**
     * This list is public and mutable. Changing it directly needs a notify call before the rows
     * update.
     */
    var yearlySummaryList: MutableList<WalkerYearlySummary> = ArrayList()

    override fun onBindViewHolder(holder: WalkerPastPayByYearViewHolder, position: Int) {
        yearlySummaryList[position].let { holder.bind(it, position) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): WalkerPastPayByYearViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemViewWalkerPastPayByYearBinding = ItemViewWalkerPastPayByYearBinding.inflate(inflater, parent, false)
        return WalkerPastPayByYearViewHolder(itemViewWalkerPastPayByYearBinding)
    }

    override fun getItemCount(): Int {
        return yearlySummaryList.size
    }

    /**
     * Holds the views of one yearly payout row
     */
    inner class WalkerPastPayByYearViewHolder(
            val itemBinding: ItemViewWalkerPastPayByYearBinding
    ) : RecyclerView.ViewHolder(itemBinding.root) {

        fun bind(walkerYearlySummary: WalkerYearlySummary, position: Int) {
            itemBinding.yearTextView.text = walkerYearlySummary.year?.toString()
            // The amount is divided by 100 before formatting. A null year or amount leaves the
            // text view empty.
            itemBinding.totalPriceTextView.text = walkerYearlySummary.amount?.div(100)?.formatUsdCurrency()
        }
    }

    /**
     * Passing this adapter's own yearlySummaryList leaves it empty, because the list is cleared
     * before it is copied.
     */
    fun updatePastPaymentList(yearlySummaryList: List<WalkerYearlySummary>) {
        this.yearlySummaryList.clear()
        this.yearlySummaryList.addAll(yearlySummaryList)
        notifyDataSetChanged()
    }
}
