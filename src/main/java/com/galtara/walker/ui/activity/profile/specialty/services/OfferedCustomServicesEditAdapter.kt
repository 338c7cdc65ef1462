/*
 * Shows an editable row for each allowed custom service, and reports the row's add, delete and
 * field edits to a listener as request objects. addItems replaces the backing list, and each bind
 * first pulls the latest offered data for the item from SpecialtyServicesData into the item, then
 * fills the fields. It then attaches debounced text listeners that validate the description and
 * the payouts, write them back formatted, and send an EditCustomServiceRequest. The checkbox sends
 * an AddCustomServiceRequest built from the current field text, or a delete with the offered uuid.
 * All rows share one edit request and one add request, and a per-holder bind counter silences
 * listeners left over from earlier binds.
 */
package com.galtara.walker.ui.activity.profile.specialty.services

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import app.image.addTopPadding
import app.image.addDebouncedTextListener
import app.image.setGone
import app.image.setVisible
import app.util2.formatTwoDecimals
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.galtara.walker.R
import com.galtara.walker.databinding.SpecialtyServicesCustomServiceEditRowItemBinding
import com.galtara.walker.model.specialty.services.AllowedCustomServiceItem
import com.galtara.walker.model.specialty.services.request.AddCustomServiceRequest
import com.galtara.walker.model.specialty.services.request.EditCustomServiceRequest
import com.galtara.walker.model.viewmodel.specialty.services.SpecialtyServicesData
import com.galtara.walker.util.NumberUtilKotlin
import com.galtara.walker.util.getOfferedCustomService
import timber.log.Timber
import kotlin.math.roundToInt

/**
 * The listener is nullable, so every callback is made with a safe call, and with no listener the
 * edits are only validated and shown.
 */
class OfferedCustomServicesEditAdapter(private val offeredCustomServicesListener: SpecialtyOfferedServicesClickListener?) :
    RecyclerView.Adapter<OfferedCustomServicesEditAdapter.SpecialtyServicesViewHolder>() {
    /**
     * Holds the rows in display order. refreshOfferedState changes these objects in place, so they
     * keep the latest offered values between binds.
     */
    private val customServiceItems: MutableList<AllowedCustomServiceItem> = mutableListOf()
    /**
     * One request instance is shared by every row. Before each edit is sent, its fields are
     * cleared, so it carries only the edited field.
     */
    private val editRequest = EditCustomServiceRequest()
    /**
     * Shared by every row like editRequest. fillAddRequest overwrites all four of its fields
     * before each send, so no clearing step is needed.
     */
    private val addRequest = AddCustomServiceRequest()

    override fun onBindViewHolder(viewHolder: SpecialtyServicesViewHolder, index: Int) {
        // The index is assumed to be within customServiceItems, which getItemCount bounds.
        viewHolder.bind(customServiceItems[index])
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewTypeValue: Int): SpecialtyServicesViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        val binding = SpecialtyServicesCustomServiceEditRowItemBinding.inflate(inflater, viewGroup, false)
        return SpecialtyServicesViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return customServiceItems.size
    }

    fun addItems(specialtyCustomServiceItems: List<AllowedCustomServiceItem>) {
        // An empty list is ignored, so the rows from the last non-empty call stay on screen rather
        // than being cleared.
        if (specialtyCustomServiceItems.isNotEmpty()) {
            customServiceItems.run {
                clear()
                addAll(specialtyCustomServiceItems)
                // The whole list is rebound, and each visible holder runs bind again and bumps its
                // bindCount.
                notifyDataSetChanged()
            }
            Timber.d("specialtyOfferedCustomServiceItems:" + specialtyCustomServiceItems.joinToString())
        }
    }

    /**
     * An inner class, so it can reach the adapter's shared requests and listener.
     */
    inner class SpecialtyServicesViewHolder(val view: SpecialtyServicesCustomServiceEditRowItemBinding) :
        RecyclerView.ViewHolder(view.root) {
        var customServiceEditDescriptionTextView: TextInputEditText = view.customServiceEditDescriptionText
        var customServicePayoutEditTextView: TextInputEditText = view.customServicePayoutEditText
        var customServiceAdditionalPayoutEditTextView: TextInputEditText = view.customServiceAdditionalPayoutEditText
        var customServiceCategoryTextView: TextView = view.customServiceCategoryTextView
        var customServiceAdditionalPayoutHeaderTextView: TextView = view.customServiceAdditionalPayoutHeaderTextView
        /**
         * Nullable, so every visibility toggle on the edit group is skipped when the layout has no
         * such group.
         */
        var customServiceEditGroup: Group? = view.customServiceEditGroup
        var customServiceEditCheckBox: CheckBox = view.customServiceEditCheckBox
        var customServiceDescriptionEditTextInputLayout: TextInputLayout = view.customServiceDescriptionEditTextInputLayout
        var customServicePayoutEditTextInputLayout: TextInputLayout = view.customServicePayoutEditTextInputLayout
        var customServiceAdditionalPayoutEditTextInputLayout: TextInputLayout = view.customServiceAdditionalPayoutEditTextInputLayout
        /**
         * Counts the binds of this holder. A listener created by an earlier bind captures an older
         * value and returns at once, so a recycled row never reports edits for the item it used to
         * show.
         */
        private var bindCount = 0

        private fun fillAddRequest(specialtyCustomServiceItem: AllowedCustomServiceItem) {
            // Reads the current field text, not the item, so the add request carries whatever the
            // user has typed so far.
            addRequest.description = customServiceEditDescriptionTextView.text.toString()
            addRequest.payout = parsePayoutCents(customServicePayoutEditTextView)
            addRequest.additionalDogPayout = parsePayoutCents(customServiceAdditionalPayoutEditTextView)
            addRequest.allowedCustomService = specialtyCustomServiceItem.uuid
        }

        /**
         * Only the three editable fields are reset, and any other state of the shared request is
         * left as it is.
         */
        private fun clearEditRequest() {
            editRequest.description = null
            editRequest.payout = null
            editRequest.additionalDogPayout = null
        }

        @SuppressLint("SetTextI18n")
        fun bind(specialtyCustomServiceItem: AllowedCustomServiceItem) {
            //use the global offered custom services form the viewmodel to fill in all the latest data.
            //need to handle when the item is added and then deleted. Then the data has to be refreshed.
            val bindId = ++bindCount
            // The old checkbox listener is removed before refreshOfferedState sets isChecked.
            // Otherwise restoring the state would fire a spurious add or delete. The new listener
            // is attached only at the end of bind.
            customServiceEditCheckBox.setOnCheckedChangeListener(null)
            refreshOfferedState(specialtyCustomServiceItem)
            customServiceCategoryTextView.text = specialtyCustomServiceItem.name
            customServiceEditDescriptionTextView.setText(specialtyCustomServiceItem.description)
            customServicePayoutEditTextView.setText(formatPayout(specialtyCustomServiceItem))
            customServiceAdditionalPayoutEditTextView.setText(formatAdditionalPayout(specialtyCustomServiceItem))
            updateFieldVisibility(specialtyCustomServiceItem)
            showRequiredErrors()

            //listeners are recreated due to view binding views reusage.
            // i suppose we need to do something to optimize it
            customServiceEditDescriptionTextView.addDebouncedTextListener {
                if (bindId != bindCount) return@addDebouncedTextListener
                // A description of 1 to 2000 characters clears the error. It is sent only when the
                // item already has an offered uuid, so a service that is not yet offered gets no
                // description update.
                if (it.length in 1..DESCRIPTION_MAX_COUNT) {
                    view.customServiceDescriptionEditTextInputLayout.error = null
                    specialtyCustomServiceItem.offeredCustomServiceUuid?.let { offeredCustomServiceUuid ->
                        Timber.d("offeredCustomServiceItem uuid:${offeredCustomServiceUuid}")
                        clearEditRequest()
                        editRequest.description = it
                        offeredCustomServicesListener?.onDescriptionUpdated(editRequest, offeredCustomServiceUuid)
                    }
                } else {
                    // Over 2000 characters shows the max message, and an empty field shows the
                    // required message. Neither case sends anything.
                    if (it.length > DESCRIPTION_MAX_COUNT) {
                        view.customServiceDescriptionEditTextInputLayout.error = DESCRIPTION_MAX_MESSAGE
                    } else if (it.isEmpty()) {
                        view.customServiceDescriptionEditTextInputLayout.error =
                            view.customServiceDescriptionEditTextInputLayout.context.getString(R.string.asterisk_required)
                    }
                }
            }
            customServicePayoutEditTextView.addDebouncedTextListener {
                if (bindId != bindCount) return@addDebouncedTextListener
                // A lone "." is skipped so the user can start typing a decimal without it being
                // parsed and rewritten.
                if (it == ".") return@addDebouncedTextListener
                // Strips dollar signs and commas before parsing, so "$1,250.50" becomes "1250.50".
                val payoutString = it.replace("[$,]".toRegex(), "")
                if (payoutString.isEmpty()) {
                    val context = customServicePayoutEditTextView.context
                    customServicePayoutEditTextInputLayout.error = context.getString(R.string.asterisk_required)
                    // An empty field shows the required error and writes a formatted zero back,
                    // but sends no request.
                    formatAndSetAmount(context.getString(R.string.amount_zero), customServicePayoutEditTextView)
                } else {
                    customServicePayoutEditTextInputLayout.error = null
                    val payoutToFloat = formatAndSetAmount(payoutString, customServicePayoutEditTextView)
                    // roundToInt() rounds to the nearest cent, so 12.5 becomes 1250 and the cents
                    // always match the two-decimal text written back to the field.
                    val payoutInCents = (payoutToFloat * 100).roundToInt()
                    applyPayout(payoutToFloat, payoutInCents, customServicePayoutEditTextInputLayout, specialtyCustomServiceItem)
                }
            }
            customServiceAdditionalPayoutEditTextView.addDebouncedTextListener {
                if (bindId != bindCount) return@addDebouncedTextListener
                if (it == ".") return@addDebouncedTextListener
                val additionalPayoutString = it.replace("[$,]".toRegex(), "")
                if (additionalPayoutString.isEmpty()) {
                    val context = customServiceAdditionalPayoutEditTextView.context
                    customServiceAdditionalPayoutEditTextInputLayout.error = context.getString(R.string.asterisk_required)
                    formatAndSetAmount(context.getString(R.string.amount_zero), customServiceAdditionalPayoutEditTextView)
                } else {
                    customServiceAdditionalPayoutEditTextInputLayout.error = null
                    val additionalPayoutToFloat = formatAndSetAmount(additionalPayoutString, customServiceAdditionalPayoutEditTextView)
                    // Rounds to cents the same way as the main payout, so 7.25 gives 725.
                    val additionalPayoutInCents: Int = (additionalPayoutToFloat * 100).roundToInt()
                    applyPayout(additionalPayoutToFloat, additionalPayoutInCents, customServiceAdditionalPayoutEditTextInputLayout, specialtyCustomServiceItem)
                }
            }
            // When checked, the group is shown and an add is sent. When unchecked, the group is
            // hidden and a delete is sent with the offered uuid, which may be null if the item was
            // never matched.
            customServiceEditCheckBox.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
                if (isChecked) {
                    customServiceEditGroup?.let { setVisible(it) }
                    fillAddRequest(specialtyCustomServiceItem)
                    offeredCustomServicesListener?.onServiceAdded(addRequest)
                } else {
                    customServiceEditGroup?.let { setGone(it) }
                    offeredCustomServicesListener?.onServiceDeleted(specialtyCustomServiceItem.offeredCustomServiceUuid)
                }
            }
        }

        @SuppressLint("SetTextI18n")
        private fun refreshOfferedState(specialtyCustomServiceItem: AllowedCustomServiceItem) {
            // Looks up the offered entry for this allowed item's uuid in the shared
            // SpecialtyServicesData list, so a row shows current server values even after adds and
            // deletes elsewhere.
            val offeredCustomServiceItem = getOfferedCustomService(
                specialtyCustomServiceItem.uuid, SpecialtyServicesData.offeredCustomServiceItems
            )
            offeredCustomServiceItem?.let {
                with(specialtyCustomServiceItem) {
                    // The item is only overwritten when a match exists. With no match, the item
                    // keeps whatever offered values it already held.
                    offeredCustomServiceUuid = it.uuid
                    allowedCustomServiceId = it.allowedCustomService
                    description = it.description
                    //offered custom item  payout & additionalDogPayout are in cents
                    //and it is cents here as well
                    payout = it.payout
                    additionalDogPayout = it.additionalDogPayout
                }
            }
            // Without an edit group the checked state falls back to unchecked.
            offeredCustomServiceItem?.let {
                // A found entry means the service is offered, so the box is checked and the edit
                // fields are shown. With no entry the box is unchecked and the fields are hidden.
                customServiceEditCheckBox.isChecked = true
                customServiceEditGroup?.let { group -> setVisible(group) }
            } ?: run {
                customServiceEditCheckBox.isChecked = false
                customServiceEditGroup?.let { setGone(it) }
            }
        }

        private fun formatAndSetAmount(payoutStr: String, view: TextInputEditText): Float {
            // Parses the text, writes it back with two decimals, and returns the parsed float,
            // which the callers convert to cents.
            val formatAmountStr = NumberUtilKotlin.formatInternationalPriceToFloat(payoutStr)
            val referralWag = formatTwoDecimals(formatAmountStr)
            view.setText(referralWag)
            // The cursor goes to the end of the new text for a non-zero amount. For zero it goes
            // to position 0, so typing replaces nothing and starts before the zero text.
            val text = if (formatAmountStr != 0f) view.text else null
            val textLength = text?.length ?: 0
            view.setSelection(textLength)
            return formatAmountStr
        }

        private fun formatPayout(specialtyCustomServiceItem: AllowedCustomServiceItem): String? {
            val payout =
                specialtyCustomServiceItem.payout?.toFloat()?.div(100)
            return payout?.let { formatTwoDecimals(it) }
        }

        private fun formatAdditionalPayout(specialtyCustomServiceItem: AllowedCustomServiceItem): String? {
            val payout = specialtyCustomServiceItem.additionalDogPayout?.toFloat()?.div(100)
            return payout?.let { formatTwoDecimals(it) }
        }

        private fun applyPayout(
            payoutToFloat: Float,
            payoutInCents: Int,
            payoutEditTextInputLayout: TextInputLayout,
            specialtyCustomServiceItem: AllowedCustomServiceItem
        ) {
            // The max checks come before the min check, and the field is told apart by comparing
            // the layout reference. The limits are in dollars, not cents: 1000.00 is accepted for
            // the payout, while 1000.01 is rejected, and the additional payout stops at 100.
            if (payoutToFloat > PAYOUT_MAX && payoutEditTextInputLayout == customServicePayoutEditTextInputLayout) {
                payoutEditTextInputLayout.error = PAYOUT_MAX_MESSAGE
                return
            } else if (payoutToFloat > ADDITIONAL_PAYOUT_MAX && payoutEditTextInputLayout == customServiceAdditionalPayoutEditTextInputLayout) {
                payoutEditTextInputLayout.error = ADDITIONAL_PAYOUT_MAX_MESSAGE
                return
            }
            // The min applies to both fields, so 0.50 is rejected with the payout min message even
            // when it came from the additional payout field.
            if (payoutToFloat < PAYOUT_MIN) {
                payoutEditTextInputLayout.error = PAYOUT_MIN_MESSAGE
                return
            }
            payoutEditTextInputLayout.error = null
            Timber.d("payout in cents $payoutInCents")
            // The shared editRequest is cleared, then only the matching field is set before
            // notifying. The uuid may be null when the service is not yet offered.
            clearEditRequest()
            if (payoutEditTextInputLayout == customServicePayoutEditTextInputLayout) {
                // Only payout is set on the cleared shared request, so the listener receives a
                // request whose other fields are null.
                editRequest.payout = payoutInCents
                offeredCustomServicesListener?.onPayoutUpdated(editRequest, specialtyCustomServiceItem.offeredCustomServiceUuid)
            } else if (payoutEditTextInputLayout == customServiceAdditionalPayoutEditTextInputLayout) {
                editRequest.additionalDogPayout = payoutInCents
                offeredCustomServicesListener?.onAdditionalPayoutUpdated(editRequest, specialtyCustomServiceItem.offeredCustomServiceUuid)
            }
        }

        /**
         * An unparsed or empty field gives whatever the parser returns for that text, times 100,
         * rounded to the nearest cent.
         */
        private fun parsePayoutCents(textInputEditText: TextInputEditText): Int {
            // For example, "12.34" parses to 12.34 and returns 1234.
            val payout = NumberUtilKotlin.formatInternationalPriceToFloat(textInputEditText.text.toString())
            return (payout * 100).roundToInt()
        }

        private fun showRequiredErrors() {
            // This only calls addTopPadding on the three layouts. It sets no error text.
            customServiceDescriptionEditTextInputLayout.addTopPadding()
            customServicePayoutEditTextInputLayout.addTopPadding()
            customServiceAdditionalPayoutEditTextInputLayout.addTopPadding()
        }

        private fun updateFieldVisibility(specialtyCustomServiceItem: AllowedCustomServiceItem) {
            // A null requiresPet counts as false, so the additional payout header, layout and
            // field are hidden.
            val hasPet: Boolean = specialtyCustomServiceItem.requiresPet == true
            if (hasPet) {
                setVisible(customServiceAdditionalPayoutHeaderTextView)
                setVisible(customServiceAdditionalPayoutEditTextInputLayout)
                setVisible(customServiceAdditionalPayoutEditTextView)
            } else {
                setGone(customServiceAdditionalPayoutHeaderTextView)
                setGone(customServiceAdditionalPayoutEditTextInputLayout)
                setGone(customServiceAdditionalPayoutEditTextView)
            }
        }
    }

    interface SpecialtyOfferedServicesClickListener {
        /**
         * Called with the shared add request, which is filled again on the next check.
         */
        fun onServiceAdded(addCustomServiceRequest: AddCustomServiceRequest)
        fun onServiceDeleted(customServiceId: String?)
        /**
         * These edit callbacks receive the shared edit request, which is cleared and reused on the
         * next edit, so a listener that keeps it will see later changes.
         */
        fun onDescriptionUpdated(editRequest: EditCustomServiceRequest, customServiceId: String?)
        fun onPayoutUpdated(editRequest: EditCustomServiceRequest, customServiceId: String?)
        fun onAdditionalPayoutUpdated(editRequest: EditCustomServiceRequest, customServiceId: String?)
    }

    companion object {
        /**
         * The description limit is a character count. The payout limits below are dollar amounts
         * compared with the parsed float before conversion to cents.
         */
        const val DESCRIPTION_MAX_COUNT: Int = 2000
        const val DESCRIPTION_MAX_MESSAGE: String = "Provided description must be less than 2000 characters"
        const val PAYOUT_MAX: Float = 1000f
        const val PAYOUT_MAX_MESSAGE: String = "Provided payout is more than the allowed amount: 1000.00"
        const val ADDITIONAL_PAYOUT_MAX: Float = 100f
        const val ADDITIONAL_PAYOUT_MAX_MESSAGE: String = "Provided additional dog payout is more than the allowed amount: 100.00"
        /**
         * Applies to both the payout and the additional payout in applyPayout.
         */
        const val PAYOUT_MIN: Float = 1f
        const val PAYOUT_MIN_MESSAGE: String = "Provided payout is less than the allowed amount: 1.00"
    }
}
