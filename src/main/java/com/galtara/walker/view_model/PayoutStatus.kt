package com.galtara.walker.view_model

import android.content.Context

import androidx.annotation.ColorRes
import androidx.annotation.StringRes

import com.galtara.walker.R

/**
 * Status of a payout, with the label, color and icon shown for it on screen.
 *
 * @property stringResId reflects label.
 * @property colorResId is the color of the label.
 * @property iconStatusId is the specific icon for the status, 0 when there is none.
 * @property stringDetailsResId reflects details label.
 * @property colorDetailsResId is the color of the details label.
 */
enum class PayoutStatus(
    @StringRes val stringResId: Int,
    @ColorRes val colorResId: Int,
    val iconStatusId: Int = 0,
    @StringRes val stringDetailsResId: Int,
    @ColorRes val colorDetailsResId: Int
) {

    /**
     * No icon is given, so iconStatusId stays 0; the details label and color reuse the list ones.
     */
    PROCESSING(
        stringResId = R.string.processing,
        colorResId = R.color.text_wag_asap,
        stringDetailsResId = R.string.processing,
        colorDetailsResId = R.color.text_wag_asap
    ),

    COMPLETED(
        stringResId = R.string.complete_list,
        colorResId = R.color.text_dark,
        iconStatusId = R.drawable.ic_green_checkmark_status,
        stringDetailsResId = R.string.completed_details,
        colorDetailsResId = R.color.wag_green
    ),

    /**
     * FAILED doubles as the result for any status text that payoutStatus does not recognise.
     */
    FAILED(
        stringResId = R.string.failed,
        colorResId = R.color.wag_red,
        iconStatusId = R.drawable.ic_red_error_status,
        stringDetailsResId = R.string.failed,
        colorDetailsResId = R.color.wag_red
    );

    companion object {
        /**
         * Receives a string of status of a transaction
         * and returns a enum of [PayoutStatus].
         *
         * @param status String of status.
         * @param context to retrieve resource.
         */
        fun payoutStatus(status: String, context: Context): PayoutStatus = when (status) {
            // Status is matched against resource strings resolved for the context's current
            // configuration, so the incoming text must equal them exactly; the first equal branch
            // wins and anything unmatched becomes FAILED.
            context.resources.getString(R.string.processing) -> PROCESSING
            context.resources.getString(R.string.failed) -> FAILED
            context.resources.getString(R.string.complete_list) -> COMPLETED
            else -> FAILED
        }
    }
}
