/*
 * Shows a list of priced sub items, each with a description, an editable price and a suggested
 * price range, and sends price edits to a PricingItemClicked callback. Prices are stored in cents
 * and shown in dollars multiplied by the item's payoutMultiplier. Entered prices are turned back
 * into the owner's price by dividing by that multiplier. Each bind checks the current price
 * against the range. Later edits check the range again, report the new price and then either clear
 * focus or show the save button.
 */
package com.galtara.walker.ui.adapter.dynamicpricing

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.image.setFormattedText
import app.image.addDelayedTextListener
import app.image.setEnabledState
import app.util2.HtmlFormatter.colorSpan
import com.google.android.material.textfield.TextInputEditText
import com.galtara.walker.R
import com.galtara.walker.databinding.DymamicPriceSubItemBinding
import com.galtara.walker.model.dynamicpricing.SubComponentsItem
import com.galtara.walker.util.NumberUtilKotlin.Companion.formatInternationalPriceToDouble
import com.galtara.walker.util.NumberUtilKotlin.Companion.getPriceRangeInclusiveOfMinAndMax

/**
 * The list may be swapped through the public dynamicPriceSubItems property. The adapter's focus
 * handling is reached only through the view holders' listeners.
 */
class DynamicPriceSubViewAdapter(
    private val context: Context,
    var dynamicPriceSubItems: List<SubComponentsItem>?,
    private val pricingItemClicked: PricingItemClicked
) :
    RecyclerView.Adapter<DynamicPriceSubViewAdapter.SubComponentViewHolder>() {

    /**
     * Set in onCreateViewHolder each time a binding is inflated.
     */
    var subComponentViewHolder: SubComponentViewHolder? = null

    /**
     * A null or empty list binds nothing, and a null item at a position falls into the holder's
     * reset branch.
     */
    override fun onBindViewHolder(viewHolder: SubComponentViewHolder, position: Int) {
        if (!dynamicPriceSubItems.isNullOrEmpty()) {
            val itemListHolder =
                dynamicPriceSubItems?.get(position)
            viewHolder.setSubComponentDetails(itemListHolder, position)
        }
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): SubComponentViewHolder {
        val itemListBinding: DymamicPriceSubItemBinding = DymamicPriceSubItemBinding
            .inflate(
                LayoutInflater.from(viewGroup.context),
                viewGroup,
                false
            )
        subComponentViewHolder = SubComponentViewHolder(itemListBinding)
        // The holder is an inner class, so it can reach context, pricingItemClicked and
        // onPriceFocusChanged of this adapter.
        return SubComponentViewHolder(itemListBinding)
    }

    /**
     * Handles the Focus state of the [TextInputEditText].  Called by the SubComponentViewHolder
     */
    private fun onPriceFocusChanged(
        hasFocus: Boolean,
        serviceTypePrice: TextInputEditText,
        dollarPrice: Double?
    ) {
        // Gaining focus only shows the save button, and losing focus reformats the field. Any text
        // whose value is zero or that isn't a plain number, or empty text, falls back to
        // dollarPrice.
        if (hasFocus) {
            pricingItemClicked.showSaveButton()
        } else if (serviceTypePrice.text?.length == 0 || (serviceTypePrice.text.toString()
                .toFloatOrNull() ?: 0f) == 0f
        ) {
            // With no dollarPrice, the field keeps the text that was entered.
            dollarPrice?.let {
                serviceTypePrice.setFormattedText(
                    R.string.dynamic_price,
                    dollarPrice
                )
            }
        } else {
            // This branch is reached only when the text parses to a nonzero float, so toFloat
            // cannot throw here.
            serviceTypePrice.setFormattedText(
                R.string.dynamic_price,
                serviceTypePrice.text.toString().toFloat()
            )
        }
    }

    override fun getItemCount(): Int {
        return dynamicPriceSubItems?.size!!
    }

    /**
     * Each bind replaces the focus listener and the price text, because a recycled holder keeps
     * the state of the item it showed before.
     */
    inner class SubComponentViewHolder(val itemBinding: DymamicPriceSubItemBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        private val anotherPetServiceView: TextView = itemBinding.serviceAnotherPet
        private val servicePriceInput: TextInputEditText = itemBinding.servicePriceAnotherPet
        private val averagePriceView: TextView = itemBinding.serviceAveragePriceAnotherPet
        /**
         * Passed to verifyError so the callback can show or hide the warning icon.
         */
        private val rangeWarningView: ImageView = itemBinding.subServicePriceRangeWarning

        /**
         * Passes the entered price and the suggested price range to [PricingItemClicked.verifyError].
         */
        private fun verifyPriceRange(
            subComponentsItem: SubComponentsItem,
            minSubAveragePrice: Double?,
            maxSubAveragePrice: Double?,
            position: Int
        ) {
            // Both ends of the range are already in dollars after the payoutMultiplier has been
            // applied.
            val priceRange =
                getPriceRangeInclusiveOfMinAndMax(minSubAveragePrice, maxSubAveragePrice)
            // Reads the text that is in the field right now, so calling this after
            // setFormattedText checks the formatted value.
            val formattedPrice =
                formatInternationalPriceToDouble(servicePriceInput.text.toString())
            pricingItemClicked.verifyError(
                subComponentsItem,
                servicePriceInput,
                priceRange,
                formattedPrice,
                rangeWarningView,position
            )
        }

        /**
         * Forwards focus changes of the price input to the adapter
         */
        private fun onFocusChange(
            adapter: DynamicPriceSubViewAdapter,
            subViewHolder: SubComponentViewHolder,
            dollarPrice: Double?,
            view: View,
            hasFocus: Boolean
        ) {
            // The field comes from the holder passed in, not from the View argument.
            adapter.onPriceFocusChanged(
                hasFocus, subViewHolder.servicePriceInput,
                dollarPrice
            )
        }

        /**
         * Enables the price input only when the item is configurable
         */
        private fun applyConfigurableState(dynamicPriceSubItem: SubComponentsItem) {
            // A null isConfigurable counts as not configurable and disables the input.
            if (dynamicPriceSubItem.isConfigurable == true) {
                servicePriceInput?.setEnabledState(true)
            } else {
                servicePriceInput.setEnabledState(false)
            }
        }

        /**
         * Fills in the description, price and suggested price range of a visible sub item
         * and listens for price changes entered by the user
         */
        fun setSubComponentDetails(dynamicPriceSubItem: SubComponentsItem?, position: Int) {
            // A null item or one that is not visible clears the row's text and focus listener
            // instead.
            if (dynamicPriceSubItem != null && dynamicPriceSubItem.isVisible == true) {
                // Cents become dollars and are then scaled; for example 1500 cents with a
                // multiplier of 0.8 gives 15.0 × 0.8 = 12.0. Missing suggested amounts or a
                // missing multiplier throw here.
                val minSubSuggestedPrice = dynamicPriceSubItem.minSuggestedAmountInCents?.div(100f)
                val minSubAveragePrice =
                    minSubSuggestedPrice!! * dynamicPriceSubItem.payoutMultiplier!!
                val maxSubSuggestedPrice = dynamicPriceSubItem.maxSuggestedAmountInCents?.div(100f)
                val maxSubAveragePrice =
                    maxSubSuggestedPrice!! * dynamicPriceSubItem.payoutMultiplier!!
                // For example 2000 cents with a multiplier of 0.8 gives 16.0. This is null when
                // amountInCents is null, and then the field is not filled.
                val dollarPrice =
                    dynamicPriceSubItem.amountInCents?.div(100f)?.times(dynamicPriceSubItem.payoutMultiplier!!)
                applyConfigurableState(dynamicPriceSubItem)
                anotherPetServiceView.text = dynamicPriceSubItem.description
                dollarPrice?.let {
                    servicePriceInput.setFormattedText(
                        R.string.dynamic_price,
                        it
                    )
                }
                // Checks the price shown at bind time against the range, so the warning is correct
                // before the user makes any edit.
                verifyPriceRange(
                    dynamicPriceSubItem,
                    minSubAveragePrice,
                    maxSubAveragePrice,
                    position
                )

                val adapter = this@DynamicPriceSubViewAdapter

                averagePriceView.setFormattedText(
                    R.string.sub_service_average_pricing,
                    minSubAveragePrice,
                    maxSubAveragePrice
                )

                // Replaces the text that setFormattedText just wrote with a styled version of it,
                // so this must run after that call.
                averagePriceView.setText(
                    colorSpan(
                        averagePriceView.text.trim().toString(),
                        adapter.context,
                        35,
                        averagePriceView.text.length,
                        R.color.wagDsmGrey1,
                        isBoldRequired = true
                    )
                )

                // The listener captures this bind's dollarPrice, which becomes the value restored
                // when the field loses focus with empty or zero text.
                servicePriceInput.setOnFocusChangeListener { view: View, hasFocus: Boolean ->
                    onFocusChange(
                        adapter,
                        this,
                        dollarPrice,
                        view,
                        hasFocus
                    )
                }
                servicePriceInput.addDelayedTextListener(
                    delay = 1500, interval = 500
                ) { text ->
                    if (text.toString().toFloatOrNull() == 0f) {
                        servicePriceInput.text.toString().toFloat()
                        dollarPrice?.let {
                            servicePriceInput.setFormattedText(
                                R.string.dynamic_price,
                                it
                            )
                        }
                    } else if (text.isNotEmpty()) {
                        // Skips text that isn't a plain number.
                        val userEnteredPrice = servicePriceInput.text.toString().toDoubleOrNull()
                            ?: return@addDelayedTextListener
                        // This reverses the bind-time scaling, so an entry of 20.0 with a
                        // multiplier of 0.8 gives 2000 / 0.8 = 2500 pennies, and tweakedPrice is
                        // 25.0, the owner's price.
                        val priceInPennies = userEnteredPrice * 100
                        val ownersSubPrice = priceInPennies.div(dynamicPriceSubItem.payoutMultiplier!!)
                        val tweakedPrice = ownersSubPrice.div(100)

                        servicePriceInput.setFormattedText(
                            R.string.dynamic_price,
                            userEnteredPrice
                        )
                        // Check user entered text is not empty
                        if (servicePriceInput.text.toString().isNotEmpty()) {
                            // This range goes to setUpdatedSubPriceItem, and verifyPriceRange
                            // builds the same range again from the same bounds.
                            val priceRange = getPriceRangeInclusiveOfMinAndMax(
                                minSubAveragePrice,
                                maxSubAveragePrice
                            )

                            verifyPriceRange(
                                dynamicPriceSubItem,
                                minSubAveragePrice,
                                maxSubAveragePrice,
                                position
                            )
                            // Sends the owner's price in tweakedPrice and the shown price in
                            // userEnteredPrice, along with the item's position.
                            adapter.pricingItemClicked.setUpdatedSubPriceItem(
                                dynamicPriceSubItem,
                                tweakedPrice,
                                userEnteredPrice,
                                priceRange,
                                position
                            )
                            // Check if focus on Edit Text
                            if (servicePriceInput.hasFocus()) {
                                // Clearing focus fires the focus listener with hasFocus false,
                                // which reformats the field.
                                servicePriceInput.clearFocus()
                            } else {
                                // When the field has no focus, this shows the save button as
                                // gaining focus would.
                                adapter.onPriceFocusChanged(
                                    true, servicePriceInput,
                                    dollarPrice
                                )
                            }
                        }
                    }
                }
            } else {
                // Clears what a recycled holder showed before. The hidden row gets no new range
                // check.
                anotherPetServiceView.text = null
                averagePriceView.text = null
                servicePriceInput.setOnFocusChangeListener(null)
                servicePriceInput.setText(null)
            }
        }

    }
}
