/*
 * Shows paid promotion durations as single-choice rows, each with a label, optional savings text,
 * a price formatted from cents and a sticker on the "1 year" row. The selection is held as a
 * position plus the matching item. Binding preselects the first row labelled "30 days" when
 * nothing is selected yet. A tap on a row or on its radio button moves the selection, reports the
 * item through onSelection and rebinds every row so that only one row stays checked, while update
 * swaps in a whole new list and redraws.
 */
package com.galtara.walker.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.image.setGone
import app.image.setVisible
import app.util2.formatCents
import com.galtara.walker.R
import com.galtara.walker.databinding.ItemPayToPromotePaymentOptionBinding
import com.galtara.walker.model.PayToPromotePaymentItemsResponse

/**
 * onSelection runs only when the user taps a row; the automatic "30 days" preselect sets the
 * selection without calling it.
 */
class PayToPromotePaymentOptionsAdapter(val onSelection: (PayToPromotePaymentItemsResponse) -> Unit) :
    RecyclerView.Adapter<PayToPromotePaymentOptionsAdapter.PayToPromotePaymentOptionsViewHolder>() {

    /**
     * Null until update is called, in which case getItemCount reports 0 and no row is bound.
     */
    var paymentOptions: List<PayToPromotePaymentItemsResponse>? = null
    /**
     * -1 means nothing is selected. update does not reset it, so when a new list arrives the same
     * index stays selected.
     */
    var selectedPosition = -1
    /**
     * Both the preselect and the click listener set this together with selectedPosition, so
     * callers can read the current choice even before any tap.
     */
    var selectedPaymentOption: PayToPromotePaymentItemsResponse? = null

    override fun onBindViewHolder(holder: PayToPromotePaymentOptionsViewHolder, position: Int) {
        val paymentOption = paymentOptions?.get(position)
        // Preselect the 30 day option until the user picks one
        if (selectedPosition == -1 && paymentOption?.label == "30 days") {
            selectedPosition = position
            selectedPaymentOption = paymentOption
        }
        // The radio state and the background both follow selectedPosition, so the full rebind
        // after a tap unchecks and recolours the previously selected row.
        holder.radioButton.isChecked = position == selectedPosition
        if (position == selectedPosition) {
            holder.paymentOptionLayout.setBackgroundResource(R.color.wagDsmGrey5)
        } else {
            holder.paymentOptionLayout.setBackgroundResource(R.color.white)
        }

        holder.duration.text = paymentOption?.label
        // A null option gives a null savings value, which counts as blank, so the savings text is
        // hidden.
        if (paymentOption?.savings.isNullOrBlank().not()) {
            holder.savings.setVisible()
            holder.savings.text = "Save ${paymentOption?.savings}"
        } else {
            holder.savings.setGone()
        }
        // The price is set only for a non-null option; the first $ in the template is a literal
        // dollar sign placed before the formatted cents.
        paymentOption?.run {
            val price = paymentOption.price.formatCents()
            holder.price.text = "$$price"
        }
        // The label must match exactly; any other label hides the sticker.
        if (paymentOption?.label == "1 year") {
            holder.bestDealSticker.setVisible()
        } else {
            holder.bestDealSticker.setGone()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PayToPromotePaymentOptionsViewHolder {
        val view = ItemPayToPromotePaymentOptionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PayToPromotePaymentOptionsViewHolder(view, onSelection)
    }

    override fun getItemCount(): Int {
        return paymentOptions?.size ?: 0
    }

    /**
     * notifyDataSetChanged rebinds every row, which runs the "30 days" preselect again while
     * selectedPosition is still -1.
     */
    fun update(newPaymentOptions: List<PayToPromotePaymentItemsResponse>?) {
        this.paymentOptions = newPaymentOptions
        this.notifyDataSetChanged()
    }

    /**
     * Declared inner so the click listener can write the adapter's selectedPosition and
     * selectedPaymentOption and call notifyDataSetChanged.
     */
    inner class PayToPromotePaymentOptionsViewHolder(
        val itemBinding: ItemPayToPromotePaymentOptionBinding,
        onSelection: (PayToPromotePaymentItemsResponse) -> Unit
    ) : RecyclerView.ViewHolder(itemBinding.root) {
        val duration: TextView = itemBinding.durationTextView
        val bestDealSticker: ImageView = itemBinding.bestDealSticker
        val savings: TextView = itemBinding.savingsTextView
        val price: TextView = itemBinding.priceTextView
        val radioButton: RadioButton = itemBinding.paymentOptionRadioButton
        val paymentOptionLayout: ConstraintLayout = itemBinding.paymentOptionLayout

        init {
            val itemClickListener = View.OnClickListener { view ->
                val position = bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) return@OnClickListener
                selectedPosition = position
                selectedPaymentOption = paymentOptions?.get(selectedPosition)
                selectedPaymentOption?.let { onSelection(it) }
                // A full redraw is needed because both the old and the new selected rows change
                // their radio state and background.
                notifyDataSetChanged()
            }

            itemView.setOnClickListener(itemClickListener)
            // The same listener is set on the row and on its radio button, so a tap on either one
            // selects the row.
            radioButton.setOnClickListener(itemClickListener)
        }
    }
}
