/*
 * Lists service rates as label and price rows whose layout alternates by position. getItemViewType
 * picks a type code, and onCreateViewHolder inflates the normal or the inverted layout for that
 * code. bind fills the same two text views in either layout, so both layouts must contain
 * service_rate_textView and service_price_textView.
 */
package com.galtara.walker.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.galtara.walker.R
import com.galtara.walker.model.NewWalkerProfileResponse

class NewWalkerProfileRatesAdapter(
    var rates: List<NewWalkerProfileResponse.WalkerServiceRate>
): RecyclerView.Adapter<NewWalkerProfileRatesAdapter.NewWalkerProfileRateViewHolder>() {

    /**
     * These codes pass between getItemViewType and onCreateViewHolder, and any code other than
     * normalViewType inflates the inverted layout.
     */
    private val normalViewType = 1
    private val invertedViewType = 2

    override fun onBindViewHolder(viewHolder: NewWalkerProfileRateViewHolder, position: Int) {
        viewHolder.bind(rates[position], position, viewHolder)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): NewWalkerProfileRateViewHolder {
        return NewWalkerProfileRateViewHolder(
            if (viewType == normalViewType) {
                LayoutInflater.from(viewGroup.context).inflate(R.layout.item_new_walker_profile_rate, viewGroup, false)
            } else {
                LayoutInflater.from(viewGroup.context).inflate(R.layout.item_new_walker_profile_rate_inverted, viewGroup, false)
            }
        )
    }

    override fun getItemCount(): Int {
        return rates.size
    }

    override fun getItemViewType(position: Int): Int {
        // Even positions get the inverted layout, so position 0 gives 2 and position 3 gives 1.
        // Five rows show inverted, normal, inverted, normal, inverted.
        return if (position % 2 == 0) invertedViewType else normalViewType
    }

    class NewWalkerProfileRateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(walkerRate: NewWalkerProfileResponse.WalkerServiceRate, position: Int, viewHolder: NewWalkerProfileRateViewHolder) {
            // The views are read from the viewHolder argument, which onBindViewHolder passes as
            // this same holder, and the !! throws if either id is missing.
            val rateTextView = viewHolder.itemView.findViewById<TextView>(R.id.service_rate_textView)!!
            val priceTextView = viewHolder.itemView.findViewById<TextView>(R.id.service_price_textView)!!
            rateTextView.text = walkerRate.label
            priceTextView.text = walkerRate.price
        }
    }
}
