/*
 * Lists pricing groups, each row showing a group's main component price, suggested price range and
 * service icon above a nested list of that group's visible sub components, which
 * DynamicPriceSubViewAdapter renders. onBindViewHolder builds the nested list first, then
 * setMainComponentDetails fills the row and attaches its listeners. Prices arrive in cents and are
 * shown as cents / 100 times the payout multiplier; an edited price is divided back by the
 * multiplier before it is reported. Range checks, updated prices and the save button go through
 * the PricingItemClicked callback. Each group's open or folded state lives on its model item, so a
 * reused row shows the right state.
 */
package com.galtara.walker.ui.adapter.dynamicpricing

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.galtara.walker.R
import com.galtara.walker.databinding.DymamicPriceMainItemBinding
import com.galtara.walker.model.dynamicpricing.ComponentGroupsItem
import com.galtara.walker.model.dynamicpricing.SubComponentsItem
import com.galtara.walker.util.NumberUtilKotlin
import com.galtara.walker.view_model.TaskType
import app.util2.makeFontStyle
import app.image.setFormattedText
import app.image.addDelayedTextListener
import app.image.setEnabledState

/**
 * Adapter for the top-level pricing groups. dynamicPriceItems is read on every bind and count, and
 * its items are changed in place when the expanded flag is toggled.
 */
class DynamicPriceMainViewAdapter(
    private val context: Context,
    var dynamicPriceItems: List<ComponentGroupsItem>,
    val pricingItemClicked: PricingItemClicked
) : RecyclerView.Adapter<DynamicPriceMainViewAdapter.MainComponentViewHolder>() {

    /**
     * Set on each onCreateViewHolder call, so it refers to a holder from the latest create.
     */
    var mainComponentViewHolder: MainComponentViewHolder? = null
    /**
     * Replaced on every bind, so it holds the nested adapter made for the most recently bound row.
     */
    var subItemAdapter: DynamicPriceSubViewAdapter? = null

    /**
     * One pool shared by every nested sub-component list, so sub rows scrolled out of one group
     * can be reused by another.
     */
    val viewPool = RecyclerView.RecycledViewPool()

    override fun onBindViewHolder(viewHolder: MainComponentViewHolder, position: Int) {
        // only the visible sub components are listed
        val serviceList =
            dynamicPriceItems[position].subComponents?.filter {
                // Null entries and entries whose isVisible is null or false are dropped.
                it?.isVisible == true
            }
        val layoutManager = LinearLayoutManager(viewHolder.subItems.context, RecyclerView.VERTICAL, false)
        // Prefetches as many rows as there are visible sub components. A group with null
        // subComponents fails here because of the !!.
        layoutManager.initialPrefetchItemCount = serviceList?.size!!

        // A new nested adapter is built on every bind, so a recycled row never keeps the previous
        // group's sub components.
        subItemAdapter = DynamicPriceSubViewAdapter(context, serviceList as List<SubComponentsItem>, pricingItemClicked)
        viewHolder.subItems.layoutManager = layoutManager
        viewHolder.subItems.adapter = subItemAdapter
        viewHolder.subItems.setRecycledViewPool(viewPool)

        // Runs after the nested list is set up, because showExpanded then sets that list's
        // visibility.
        viewHolder.setMainComponentDetails(dynamicPriceItems[position], position)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MainComponentViewHolder {
        val dynamicPriceMainViewHolderBinding = DymamicPriceMainItemBinding.inflate(
            LayoutInflater.from(viewGroup.context),
            viewGroup,
            false
        )
        mainComponentViewHolder = MainComponentViewHolder(dynamicPriceMainViewHolderBinding)
        return MainComponentViewHolder(dynamicPriceMainViewHolderBinding)
    }

    override fun getItemCount(): Int {
        return dynamicPriceItems.size
    }

    /**
     * Inner so that it can use the adapter's context, callback and onPriceFocusChanged.
     */
    inner class MainComponentViewHolder(itemBinding: DymamicPriceMainItemBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        val serviceTypeTitle: AppCompatTextView = itemBinding.serviceTitle
        val serviceTypeSubTitle: TextView = itemBinding.serviceSubtitle
        val serviceTypeImage: ImageView = itemBinding.serviceTypeImage
        val serviceTypePrice: TextInputEditText = itemBinding.servicePrice
        val serviceTypeAveragePrice: TextView = itemBinding.serviceAveragePrice
        val subItems: RecyclerView = itemBinding.dynamicPricingSubItems
        val rangeWarning: ImageView = itemBinding.priceRangeWarning
        val viewRates: TextView = itemBinding.viewRates

        // validates the entered price against the suggested range
        private fun validatePriceRange(
            dynamicPriceItem: ComponentGroupsItem,
            minAveragePrice: Double?,
            maxAveragePrice: Double?,
            position: Int
        ) {
            // Both bounds are passed through as they are, so null bounds are also handed to the
            // range helper.
            val priceRange = NumberUtilKotlin.getPriceRangeInclusiveOfMinAndMax(
                minAveragePrice,
                maxAveragePrice
            )
            // Only parses and hands over. The callback receives the field, the range, the parsed
            // value and the warning icon, and decides what to show.
            pricingItemClicked.verifyError(
                dynamicPriceItem,
                serviceTypePrice,
                priceRange,
                NumberUtilKotlin.formatInternationalPriceToDouble(serviceTypePrice.text.toString()),
                rangeWarning, position
            )
        }

        // for configurable pricing
        private fun applyConfigurableState(
            dynamicPriceItem: ComponentGroupsItem?
        ) {
            // A null item, component or flag is treated as not configurable, which disables the
            // field.
            if (dynamicPriceItem?.mainComponent?.isConfigurable == true) {
                serviceTypePrice.setEnabledState(true)
            } else {
                serviceTypePrice.setEnabledState(false)
            }
        }

        /**
         * Fills every view of the row and attaches the focus, text and rate-toggle listeners for
         * this group on each bind.
         */
        fun setMainComponentDetails(
            dynamicPriceItem: ComponentGroupsItem,
            position: Int
        ) {
            // Amount in cents / 100 times the multiplier. For example, 2500 cents with multiplier
            // 0.8 gives 20.0. The result is null when the component or amount is null, and a null
            // multiplier throws whenever an amount is present.
            val userPrice = dynamicPriceItem.mainComponent?.let {
                it
                    .amountInCents?.div(100.0f)
                    ?.times(it.payoutMultiplier!!)
            }
            val minAveragePrice = dynamicPriceItem.mainComponent?.let {
                it
                    .minSuggestedAmountInCents?.div(100.0f)
                    ?.times(it.payoutMultiplier!!)
            }
            val maxAveragePrice = dynamicPriceItem.mainComponent?.let {
                it.maxSuggestedAmountInCents?.div(100.0f)
                    ?.times(it.payoutMultiplier!!)
            }

            applyConfigurableState(dynamicPriceItem = dynamicPriceItem)

            // the twenty minute walk takes its title from the task type
            if (dynamicPriceItem.walkTypeId != null &&
                dynamicPriceItem.walkTypeId == TaskType.TWENTY_MINUTE_WALK.id
            ) {
                // The name from TaskType is used instead of the group's own title.
                serviceTypeTitle.text = TaskType.TWENTY_MINUTE_WALK.genericName
            } else {
                serviceTypeTitle.text = dynamicPriceItem.title
            }
            serviceTypeSubTitle.text = dynamicPriceItem.mainComponent?.description
            // When userPrice is null, the price field is neither written nor validated.
            userPrice?.let {
                serviceTypePrice.setFormattedText(R.string.dynamic_price, it)
                validatePriceRange(dynamicPriceItem, minAveragePrice, maxAveragePrice, position)
            }

            // There is no else branch, so a walk type that matches none of these leaves the image
            // unchanged.
            when (dynamicPriceItem.walkTypeId) {
                TaskType.TWENTY_MINUTE_WALK.id -> serviceTypeImage.setImageResource(R.drawable.ic_20_min_walk)
                TaskType.SINGLE_WALK.id -> serviceTypeImage.setImageResource(R.drawable.ic_30_min_walk)
                TaskType.DELUXE_WALK.id -> serviceTypeImage.setImageResource(R.drawable.ic_60_min_deluxe)
                TaskType.EXPRESS_DROP_IN.id -> serviceTypeImage.setImageResource(R.drawable.ic_exress_drop_in)
                TaskType.WAG_DROP_IN.id -> serviceTypeImage.setImageResource(R.drawable.ic_wag_drop_in)
                TaskType.DELUXE_DROP_IN.id -> serviceTypeImage.setImageResource(R.drawable.ic_booking_deluxe_drop_in)
                TaskType.SITTING.id -> serviceTypeImage.setImageResource(R.drawable.ic_sitting_pricing)
                TaskType.BOARDING.id -> serviceTypeImage.setImageResource(R.drawable.ic_boarding_pricing)
                TaskType.IN_HOME_TRAINING.id -> serviceTypeImage.setImageResource(R.drawable.ic_in_home_training)
            }

            // The average line is shown only when both suggested bounds are known.
            minAveragePrice?.let { minAvgPrice ->
                maxAveragePrice?.let { maxAvgPrice ->
                    serviceTypeAveragePrice.setFormattedText(R.string.average_caregiver_pricing, minAvgPrice, maxAvgPrice
                    )
                    // The text is trimmed, then styled by makeFontStyle from offset 35 to the
                    // untrimmed text length with the grey colour.
                    serviceTypeAveragePrice.text =
                        serviceTypeAveragePrice.text.trim().toString().makeFontStyle(
                            context,
                            35,
                            serviceTypeAveragePrice.text.length,
                            R.color.wagDsmGrey1,
                            true
                        )
                }
            }

            // Losing focus reformats the field; gaining it shows the save button.
            serviceTypePrice.setOnFocusChangeListener { _, hasFocus ->
                onPriceFocusChanged(hasFocus, serviceTypePrice, userPrice)
            }

            // Runs after typing pauses, with the timing set by delay and interval.
            serviceTypePrice.addDelayedTextListener(
                delay = 1500,
                interval = 500,
                afterTextChanged = { text ->
                    val textValuePrice =
                        NumberUtilKotlin.formatInternationalPriceToDouble(serviceTypePrice.text.toString())
                    if (textValuePrice == 0.0) {
                        // A zero or unparseable-to-nonzero entry is replaced by the bound price.
                        userPrice?.let {
                            serviceTypePrice.setFormattedText(R.string.dynamic_price, it)
                        }
                    } else if (text.isNotEmpty()) {
                        // Divides by the multiplier to undo the display scaling. For example, 20.0
                        // entered with multiplier 0.8 gives payoutValue 25.0, the value shown as
                        // 20.0 when the row was bound. Nothing happens when the multiplier is
                        // null.
                        dynamicPriceItem.mainComponent?.payoutMultiplier?.let { payoutMultiplier ->
                            val payoutValue =
                                textValuePrice * 100 / payoutMultiplier / 100
                            // Rewrites the field in the price format before it is validated and
                            // reported.
                            serviceTypePrice.setFormattedText(R.string.dynamic_price, textValuePrice
                            )
                            if (serviceTypePrice.text.toString().isNotEmpty()) {
                                // Built here as well because setUpdatedPriceItem needs the range
                                // itself.
                                val priceRange = NumberUtilKotlin.getPriceRangeInclusiveOfMinAndMax(
                                    minAveragePrice,
                                    maxAveragePrice
                                )
                                validatePriceRange(dynamicPriceItem, minAveragePrice, maxAveragePrice, position)
                                pricingItemClicked.setUpdatedPriceItem(
                                    dynamicPriceItem,
                                    payoutValue,
                                    textValuePrice,
                                    priceRange,
                                    position
                                )
                                // Clearing focus fires the focus listener with false, which
                                // reformats the field. Otherwise the gained-focus path runs and
                                // shows the save button.
                                if (serviceTypePrice.hasFocus()) {
                                    serviceTypePrice.clearFocus()
                                } else {
                                    onPriceFocusChanged(true, serviceTypePrice, userPrice)
                                }
                            }
                        }
                    }
                },
            )
            // Shows the group's rates opened or folded, as its flag says; a reused row shows this
            // group's own state.
            fun showExpanded() {
                // A null flag counts as folded.
                val expanded = dynamicPriceItem.expanded == true
                subItems.visibility = if (expanded) View.VISIBLE else View.GONE
                viewRates.setText(if (expanded) R.string.fewer_rates else R.string.additional_rates)
                // Shows the up arrow when the group is open and the down arrow when it is folded.
                viewRates.setCompoundDrawablesWithIntrinsicBounds(0, 0, if (expanded) R.drawable.ic_up_icon_green else R.drawable.ic_down_icon_green, 0)
            }
            // Applied on every bind, before any click.
            showExpanded()
            viewRates.setOnClickListener {
                // true becomes false and false becomes true. A null flag becomes false, so the
                // first click leaves the group folded and the second opens it.
                dynamicPriceItem.expanded = dynamicPriceItem.expanded == false
                showExpanded()
            }
        }
    }

    /**
     * Gaining focus only shows the save button. Losing it reformats the field: empty text, or text
     * whose value is zero, is replaced by the bound price, left unchanged when that price is null,
     * and any other text is parsed and rewritten in the price format.
     */
    private fun onPriceFocusChanged(hasFocus: Boolean, serviceTypePrice: TextInputEditText, userPrice: Double?) {
        // The field's text is left untouched while it gains focus.
        if (hasFocus) {
            pricingItemClicked.showSaveButton()
        } else {
            // A null text gives a null length, which is not 0, so only the parse check can route
            // null text here.
            if (serviceTypePrice.text?.length == 0 ||
                NumberUtilKotlin.formatInternationalPriceToDouble(serviceTypePrice.text.toString()) == 0.0) {
                userPrice?.let {
                    serviceTypePrice.setFormattedText(R.string.dynamic_price, it)
                }
            } else {
                // The parsed Double is converted to Float before formatting, matching the Float
                // the bind path computes.
                serviceTypePrice.setFormattedText(
                    R.string.dynamic_price,
                    NumberUtilKotlin.formatInternationalPriceToDouble(serviceTypePrice.text.toString()).toFloat()
                )
            }
        }
    }
}
