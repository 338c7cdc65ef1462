package com.galtara.walker.view_model

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

import com.galtara.walker.R

/**
 * Type of a payout, with the icon and color shown for it.
 *
 * @property iconResId is the specific icon for the type.
 * @property colorResId is the color for the type.
 */
enum class PayoutType(
    @DrawableRes val iconResId: Int,
    @ColorRes val colorResId: Int
) {
    /**
     * Fallback type, shown with the booked-earning icon in the regular dark text color.
     */
    DEFAULT(
        iconResId = R.drawable.ic_icon_earning_booked,
        colorResId = R.color.text_dark
    ),

    /**
     * Instant payouts get their own icon and blue color.
     */
    INSTANT(
        iconResId = R.drawable.ic_icon_earning_instant_money_blue,
        colorResId = R.color.wagDsmBlue2
    )
}
