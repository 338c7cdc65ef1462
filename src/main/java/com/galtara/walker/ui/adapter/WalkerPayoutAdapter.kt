/*
 * Shows a list of payouts in which each entry is either a month header with a name and total, or a
 * payout row with expected date, type icon, amount and status. The owner fills the list through
 * updatePastPaymentList and registers a payoutListener through setListener. Taps on payout rows go
 * to that listener, and header rows take no taps. The view holder is an inner class, so its click
 * handler reads the adapter's listener when tapped, and a listener set after binding still gets
 * clicks.
 */
package com.galtara.walker.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.image.setGone
import app.image.setVisible
import app.util2.formatCents
import app.util2.formatMonthDaySlash
import com.galtara.walker.R
import com.galtara.walker.databinding.ItemEarningsPastPayBinding
import com.galtara.walker.model.WalkerPayout
import com.galtara.walker.view_model.PayoutStatus
import com.galtara.walker.view_model.PayoutType
import java.util.Date

class WalkerPayoutAdapter() : RecyclerView.Adapter<WalkerPayoutAdapter.WalkerPastPayViewHolder>() {
    /**
     * Rows are read from this list by position. Replace its contents through updatePastPaymentList
     * so the view is told of the change.
     */
    var payoutsList = mutableListOf<WalkerPayout>()
    var adapterListener: payoutListener? = null

    override fun onBindViewHolder(viewHolder: WalkerPastPayViewHolder, position: Int) {
        with(viewHolder) {
            bind(payoutsList[position], position)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, position: Int): WalkerPastPayViewHolder {
        val binding = ItemEarningsPastPayBinding.inflate(
                LayoutInflater.from(viewGroup.context),
                viewGroup,
                false
        )
        return WalkerPastPayViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return payoutsList.size
    }

    fun setListener(fragment: payoutListener){
        adapterListener = fragment
    }

    /**
     * Copies the given entries into the adapter's own list, so later changes to the caller's list
     * object do not reach the adapter. notifyDataSetChanged then redraws every row.
     */
    fun updatePastPaymentList(payoutList : List<WalkerPayout>) {
        payoutsList.clear()
        payoutsList.addAll(payoutList)
        notifyDataSetChanged()
    }

    inner class WalkerPastPayViewHolder(val v : ItemEarningsPastPayBinding) :
            RecyclerView.ViewHolder(v.root){

        /**
         * The raw type is matched against the default_type and instant_type strings. Null or any
         * other text falls back to DEFAULT, which then also picks the date color and icon.
         */
        private fun resolvePayoutType(type: String?) : PayoutType {
            return when (type) {
                itemView.resources.getString(R.string.default_type) -> {
                    PayoutType.DEFAULT
                }
                itemView.resources.getString(R.string.instant_type) -> {
                    PayoutType.INSTANT
                }
                else -> PayoutType.DEFAULT
            }
        }

        /**
         * The text color follows the payout type even when there is no date, and the date text is
         * written only when a date is present.
         */
        private fun bindExpectedDate(payoutDate : Date? , payoutType: PayoutType) {
            v.earningPastDateTextView.setTextColor(
                    ContextCompat.getColor(v.earningPastDateTextView.context,
                            payoutType.colorResId)
            )
            if (payoutDate != null) {
                v.earningPastDateTextView.text = payoutDate.formatMonthDaySlash()
            }
        }

        /**
         * Both the color and the label come from resource ids carried by the PayoutStatus value.
         */
        private fun bindStatus(payoutStatus: PayoutStatus) {
            v.earningPastStatusTextView.setTextColor(
                    ContextCompat.getColor(
                            v.earningPastStatusTextView.context,
                            payoutStatus.colorResId
                    )
            )

            v.earningPastStatusTextView.text =
                    v.earningPastStatusTextView.resources.getString(payoutStatus.stringResId)
        }

        private fun bindTypeIcon(payoutType: PayoutType) {
            v.earningPastTypeImageView.setImageDrawable(itemView.resources.getDrawable(payoutType.iconResId))
        }

        /**
         * A null amount clears the text. Otherwise formatCents output is placed into
         * value_concat.
         */
        private fun setPayoutValue(payoutAmount : Int?){
            if (payoutAmount != null)
                v.earningPastValueTextView.text = itemView.resources.getString(R.string.value_concat, payoutAmount.formatCents())
            else
                v.earningPastValueTextView.text = ""
        }

        /**
         * Nothing happens when no listener is registered or the payout has no id.
         */
        private fun notifyPayoutClicked(adapter: WalkerPayoutAdapter,payoutItem: WalkerPayout, view: View) {
            adapter.adapterListener?.let {
                if (payoutItem.id != null) {
                    it.onPayoutItemClicked(payoutItem)
                }
            }
        }

        fun bind(payoutItem: WalkerPayout, position: Int) {
            // Header and detail sections are switched on every bind, because a recycled holder may
            // last have shown the other kind of row.
            if (payoutItem.isGroupHeader == true){
                v.groupLinearLayout.setVisible()
                v.paymentDetailGroup.setGone()
                v.monthTextView.text = payoutItem.monthName
                v.monthTotalAmountTextView.text = payoutItem.monthTotalAmount
                // Clearing the listener stops a header row from keeping the tap handler it had
                // when it last showed a payout.
                itemView.setOnClickListener(null)
            } else {
                v.groupLinearLayout.setGone()
                v.paymentDetailGroup.setVisible()
                bindExpectedDate(payoutItem.expectedAvailableDate,resolvePayoutType(payoutItem.type))
                bindTypeIcon(resolvePayoutType(payoutItem.type))
                setPayoutValue(payoutItem.amount)
                itemView.setOnClickListener {
                    notifyPayoutClicked(this@WalkerPayoutAdapter,payoutItem, it)
                }
                // Status is bound only when present. PayoutStatus.payoutStatus turns the raw value
                // into the status whose color and string bindStatus applies.
                payoutItem.status?.let {status->
                    bindStatus(PayoutStatus.payoutStatus(status,itemView.context))
                }
            }
        }
    }

    /**
     * Implemented by the screen that hosts the list. It is called only for payout rows whose
     * payout has a non-null id.
     */
    interface payoutListener{
        fun onPayoutItemClicked(payoutInfo: WalkerPayout)
    }
}
