/*
 * Lists the callbacks that the pricing adapters use to report range checks, edited prices and the
 * need for a save button. Each pair of overloads takes either a top-level group item or a sub
 * item.
 */
package com.galtara.walker.ui.adapter.dynamicpricing

import android.widget.ImageView
import com.google.android.material.textfield.TextInputEditText
import com.galtara.walker.model.dynamicpricing.ComponentGroupsItem
import com.galtara.walker.model.dynamicpricing.SubComponentsItem

interface PricingItemClicked {
    fun verifyError(
        dynamicPriceItem: ComponentGroupsItem,
        textInputEditText: TextInputEditText,
        range: ClosedFloatingPointRange<Double>,
        priceEntered: Double,
        rangeWarning: ImageView,
        position: Int
    )

    /**
     * Given the field, the inclusive range, the parsed price and the warning icon, so the receiver
     * can update the row directly.
     */
    fun verifyError(
        dynamicPriceItem: SubComponentsItem,
        textInputEditText: TextInputEditText,
        range: ClosedFloatingPointRange<Double>,
        priceEntered: Double,
        rangeWarning: ImageView,
        position: Int
    )

    fun setUpdatedPriceItem(
        dynamicPriceItem: ComponentGroupsItem,
        ownersPrice: Double,
        priceEntered: Double,
        range: ClosedFloatingPointRange<Double>,
        position: Int
    )

    /**
     * ownersPrice is the entered price divided by the payoutMultiplier, and priceEntered is the
     * value shown in the field.
     */
    fun setUpdatedSubPriceItem(
        dynamicPriceSubItem: SubComponentsItem,
        ownersPrice: Double,
        priceEntered: Double,
        range: ClosedFloatingPointRange<Double>,
        position: Int
    )

    /**
     * Called when a price field gains focus, or after an edit when the field has no focus.
     */
    fun showSaveButton()
}
