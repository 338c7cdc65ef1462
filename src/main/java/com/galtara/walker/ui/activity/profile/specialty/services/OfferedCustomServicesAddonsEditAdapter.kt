/*
 * Lets the user pick and edit custom service add-ons in a RecyclerView, with one row per allowed
 * add-on. When a row binds, it looks up whether the add-on is already offered in
 * SpecialtyServicesData.offeredCustomServiceAddonsItems, copies that offer's values into the item,
 * and sets the checkbox and edit group to match. Debounced text listeners validate the description
 * and payout and report accepted edits through the click listener. Checking or unchecking the box
 * reports an add or a delete. The adapter holds one edit request and one add request, and every
 * row overwrites them before each callback.
 */
package com.galtara.walker.ui.activity.profile.specialty.services

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import app.image.addDebouncedTextListener
import app.image.addTopPadding
import app.image.setGone
import app.image.setVisible
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.galtara.walker.R
import com.galtara.walker.databinding.SpecialtyServicesCustomServiceAddonsEditRowItemBinding
import com.galtara.walker.model.specialty.services.AllowedCustomAddOnsItem
import com.galtara.walker.model.specialty.services.request.AddCustomServiceAddonsRequest
import com.galtara.walker.model.specialty.services.request.EditCustomServiceAddonsRequest
import com.galtara.walker.model.viewmodel.specialty.services.SpecialtyServicesData
import com.galtara.walker.util.NumberUtilKotlin
import com.galtara.walker.util.getOfferedCustomServiceAddonItem
import timber.log.Timber
import app.util2.formatTwoDecimals
import kotlin.math.roundToInt

/**
 * The listener may be null. Each callback is then skipped, but validation and error display still
 * run.
 */
class OfferedCustomServicesAddonsEditAdapter(
    private val clickListener: OfferedCustomServicesAddonsClickListener?
) : RecyclerView.Adapter<OfferedCustomServicesAddonsEditAdapter.SpecialtyServicesViewHolder>() {

    /**
     * Rows in display order. bind mutates these objects in place when an offered match is found,
     * so the copied values stay for later binds.
     */
    private val items: MutableList<AllowedCustomAddOnsItem> = mutableListOf()
    /**
     * Shared by all rows. The description path nulls payout and the payout path nulls description
     * before calling back, so each edit callback carries one changed field.
     */
    private val editRequest = EditCustomServiceAddonsRequest()
    /**
     * Shared by all rows and refilled from the row's current field text by fillAddRequest before
     * each onServiceAdded call.
     */
    private val addRequest = AddCustomServiceAddonsRequest()

    override fun onBindViewHolder(viewHolder: SpecialtyServicesViewHolder, position: Int) {
        viewHolder.bind(items[position])
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): SpecialtyServicesViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        val binding = SpecialtyServicesCustomServiceAddonsEditRowItemBinding.inflate(
            inflater, viewGroup, false
        )
        return SpecialtyServicesViewHolder(binding)
    }

    inner class SpecialtyServicesViewHolder(val view: SpecialtyServicesCustomServiceAddonsEditRowItemBinding) :
        RecyclerView.ViewHolder(view.root) {

        var customServiceEditDescriptionTextView: TextInputEditText = view.customServiceEditDescriptionText
        var customServicePayoutEditTextView: TextInputEditText = view.customServicePayoutEditText

        var customServiceCategoryTextView: TextView = view.customServiceCategoryTextView
        var customServiceEditGroup: Group? = view.customServiceEditGroup

        var customServiceEditCheckBox: CheckBox = view.customServiceEditCheckBox
        var customServiceDescriptionEditTextInputLayout: TextInputLayout =
            view.customServiceDescriptionEditTextInputLayout
        var customServicePayoutEditTextInputLayout: TextInputLayout =
            view.customServicePayoutEditTextInputLayout

        fun bind(specialtyCustomServiceAddonItem: AllowedCustomAddOnsItem) {
            // The old listener is removed first because applyOfferedAddon sets isChecked. On a
            // recycled row, the old listener still holds the previous item and would report an add
            // or delete for it.
            customServiceEditCheckBox.setOnCheckedChangeListener(null)
            // This runs before the text fields are filled, so they show the offered description
            // and payout copied into the item.
            applyOfferedAddon(specialtyCustomServiceAddonItem)
            customServiceCategoryTextView.text = specialtyCustomServiceAddonItem.name
            customServiceEditDescriptionTextView.setText(specialtyCustomServiceAddonItem.description)
            customServicePayoutEditTextView.setText(getPayoutText(specialtyCustomServiceAddonItem))
            clearErrors()
            // A description is accepted only when it has 1 to 2000 characters. An item without an
            // offered uuid is validated but not reported.
            customServiceEditDescriptionTextView.addDebouncedTextListener { s ->
                if (s.isNotEmpty() && s.length <= DESCRIPTION_MAX_COUNT) {
                    view.customServiceDescriptionEditTextInputLayout.error = null
                    specialtyCustomServiceAddonItem.offeredCustomServiceUuid?.let { customServiceId ->
                        Timber.d("offeredCustomServiceItem uuid:$customServiceId")
                        editRequest.payout = null
                        editRequest.description = s
                        clickListener?.onDescriptionUpdated(editRequest, customServiceId)
                    }
                } else {
                    // The length check comes first. Over-long text gets DESCRIPTION_MAX_MESSAGE,
                    // and empty text gets the required-field string.
                    when {
                        s.length > DESCRIPTION_MAX_COUNT -> view.customServiceDescriptionEditTextInputLayout.error =
                            DESCRIPTION_MAX_MESSAGE
                        s.isEmpty() -> view.customServiceDescriptionEditTextInputLayout.error =
                            view.customServiceDescriptionEditTextInputLayout.context.getString(R.string.asterisk_required)
                    }
                }
            }
            customServicePayoutEditTextView.addDebouncedTextListener { s ->
                if (s == ".") {
                    return@addDebouncedTextListener
                }
                // Dollar signs and commas are stripped before parsing, e.g. "$1,234.50" becomes
                // "1234.50".
                val clean = s.cleanPayout()

                // Empty input shows the required error and rewrites the field with the zero amount
                // string in two-decimal form. No callback is sent.
                if (clean.isEmpty()) {
                    customServicePayoutEditTextInputLayout.error =
                        customServicePayoutEditTextView.context.getString(R.string.asterisk_required)
                    customServicePayoutEditTextView
                        .context.getString(R.string.amount_zero).formatPayoutField(customServicePayoutEditTextView)
                } else {
                    customServicePayoutEditTextInputLayout.error = null

                    // The field is rewritten in two-decimal form on every non-empty edit, not only
                    // when the value is valid.
                    val payoutToFloat =
                        clean.formatPayoutField(customServicePayoutEditTextView)
                    // Converts to cents, rounding to the nearest cent, e.g. 12.349 becomes 1235.
                    val payoutInCents = (payoutToFloat * 100).roundToInt()

                    // Range checks run on the currency value, and the cents value is what gets
                    // sent.
                    validatePayout(
                        payoutToFloat, payoutInCents,
                        customServicePayoutEditTextInputLayout, specialtyCustomServiceAddonItem
                    )
                }
            }
            // Attached last, so the isChecked assignment in applyOfferedAddon during this bind
            // does not trigger it.
            customServiceEditCheckBox.setOnCheckedChangeListener { button: CompoundButton, isChecked: Boolean ->
                onEditCheckChanged(
                    isChecked, specialtyCustomServiceAddonItem
                )
            }
        }

        /**
         * Checking shows the edit fields and sends an add request built from whatever the fields
         * hold. Unchecking hides them and asks for a delete by the item's offered uuid, which may
         * be null.
         */
        private fun onEditCheckChanged(
            isChecked: Boolean, specialtyCustomServiceAddonItem: AllowedCustomAddOnsItem
        ) {
            if (isChecked) {
                customServiceEditGroup?.setVisible()
                fillAddRequest(specialtyCustomServiceAddonItem)
                clickListener?.onServiceAdded(addRequest)
            } else {
                customServiceEditGroup?.setGone()
                clickListener?.onServiceDeleted(
                    specialtyCustomServiceAddonItem.offeredCustomServiceUuid
                )
            }
        }

        private fun String.cleanPayout(): String {
            return this.replace("[$,]".toRegex(), "")
        }

        /**
         * Parses with NumberUtilKotlin and writes the two-decimal form back into the field. The
         * cursor goes to the end, or to position 0 when the value is zero. Returns the parsed
         * number.
         */
        private fun String.formatPayoutField(view: TextInputEditText): Float {
            val number = NumberUtilKotlin.formatInternationalPriceToFloat(this)
            view.setText(number.formatTwoDecimals())
            view.setSelection(if (number != 0f) view.text?.length ?: 0 else 0)
            return number
        }

        /**
         * The accepted range is 1.00 to 20.00 inclusive, so 20.00 passes and 0.99 gets the minimum
         * message. Both the maximum check and the callback also require the given layout to be
         * this row's payout layout.
         */
        private fun validatePayout(
            payoutToFloat: Float, payoutInCents: Int, payoutEditTextInputLayout: TextInputLayout,
            specialtyCustomServiceAddonItem: AllowedCustomAddOnsItem
        ) {
            when {
                payoutToFloat > PAYOUT_MAX
                        && payoutEditTextInputLayout == customServicePayoutEditTextInputLayout -> {
                    payoutEditTextInputLayout.error = PAYOUT_MAX_MESSAGE
                }
                payoutToFloat < PAYOUT_MIN -> {
                    payoutEditTextInputLayout.error = PAYOUT_MIN_MESSAGE
                }
                else -> {
                    payoutEditTextInputLayout.error = null
                    Timber.d("payout in cents $payoutInCents")
                    if (payoutEditTextInputLayout == customServicePayoutEditTextInputLayout) {
                        // Only the payout is sent; the description of an earlier edit is cleared.
                        editRequest.description = null
                        editRequest.payout = payoutInCents
                        clickListener?.onPayoutUpdated(
                            editRequest,
                            specialtyCustomServiceAddonItem.offeredCustomServiceUuid
                        )
                    }
                }
            }
        }

        /**
         * Only adds top padding to both input layouts. Error values are set solely by the text
         * listeners.
         */
        private fun clearErrors() {
            customServiceDescriptionEditTextInputLayout.addTopPadding()
            customServicePayoutEditTextInputLayout.addTopPadding()
        }

        /**
         * Matches the item's tag against the shared list of offered add-ons. On a match, the item
         * receives the offer's uuid, allowed add-on id, description and payout.
         */
        private fun applyOfferedAddon(
            specialtyCustomServiceAddonItem: AllowedCustomAddOnsItem
        ) {
            val offeredCustomServiceAddonItem =
                getOfferedCustomServiceAddonItem(
                    specialtyCustomServiceAddonItem.tag, SpecialtyServicesData.offeredCustomServiceAddonsItems
                )
            offeredCustomServiceAddonItem?.let { offeredCustomServiceItem ->
                specialtyCustomServiceAddonItem.offeredCustomServiceUuid =
                    offeredCustomServiceItem.uuid
                specialtyCustomServiceAddonItem.allowedCustomServiceId =
                    offeredCustomServiceItem.allowedCustomAddon
                specialtyCustomServiceAddonItem.description =
                    offeredCustomServiceItem.description
                specialtyCustomServiceAddonItem.payout = offeredCustomServiceItem.payout
            }
            if (offeredCustomServiceAddonItem != null) {
                customServiceEditCheckBox.isChecked = true
                // Without an edit group the row falls back to the unchecked state below
                if (customServiceEditGroup?.let { itGroup -> itGroup.setVisible() } != null) {
                    return
                }
            }
            // Reached when no offer matches, leaving the row unchecked with its edit fields
            // hidden.
            customServiceEditCheckBox.isChecked = false
            customServiceEditGroup?.let { itGroup -> itGroup.setGone() }
        }

        /**
         * Reads the current field text rather than the item, so edits not yet sent are included.
         * The add-on is identified by the item's tag.
         */
        private fun fillAddRequest(
            specialtyCustomServiceItem: AllowedCustomAddOnsItem
        ) {
            addRequest.description =
                customServiceEditDescriptionTextView.text.toString()
            addRequest.payout = parsePayoutInCents(customServicePayoutEditTextView)
            addRequest.allowedCustomAddon = specialtyCustomServiceItem.tag
        }

        /**
         * Converts the field's text to cents with rounding, e.g. a parsed 5.5 gives 550.
         */
        private fun parsePayoutInCents(view: TextInputEditText): Int {
            val payout = NumberUtilKotlin.formatInternationalPriceToFloat(view.text.toString())
            return (payout * 100).roundToInt()
        }

        /**
         * The stored payout is in cents, so 1250 becomes 12.5 before formatTwoDecimals. A null
         * payout yields null text, and the field is left empty.
         */
        private fun getPayoutText(specialtyCustomServiceItem: AllowedCustomAddOnsItem): String? {
            return specialtyCustomServiceItem.payout?.toFloat()?.div(100)?.formatTwoDecimals()
        }

    }

    /**
     * An empty list is ignored and the current rows are kept. Otherwise the list is replaced and
     * every row rebinds, which runs applyOfferedAddon again.
     */
    fun addItems(specialtyCustomServiceItems: List<AllowedCustomAddOnsItem>) {
        if (specialtyCustomServiceItems.isNotEmpty()) {
            items.clear()
            items.addAll(specialtyCustomServiceItems)
            notifyDataSetChanged()
            Timber.d("specialtyOfferedCustomServiceItems:${specialtyCustomServiceItems.joinToString()}")
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * Edit callbacks receive the adapter's shared request object. A listener that keeps a
     * reference will see it change on the next edit from any row.
     */
    interface OfferedCustomServicesAddonsClickListener {
        fun onServiceDeleted(customServiceId: String?)
        fun onPayoutUpdated(
            editRequest: EditCustomServiceAddonsRequest, customServiceId: String?
        )

        fun onDescriptionUpdated(
            editRequest: EditCustomServiceAddonsRequest, customServiceId: String?
        )

        fun onServiceAdded(
            addCustomServiceAddonsRequest: AddCustomServiceAddonsRequest
        )
    }

    /**
     * Payout bounds are in currency units and are compared before conversion to cents. The
     * messages state these limits as fixed text and do not read the constants.
     */
    companion object {
        const val DESCRIPTION_MAX_COUNT = 2000
        const val PAYOUT_MAX = 20f
        const val PAYOUT_MIN = 1f

        const val DESCRIPTION_MAX_MESSAGE = "Provided description must be less than 2000 characters"
        const val PAYOUT_MAX_MESSAGE = "Provided payout is more than the allowed amount: 20.00"
        const val PAYOUT_MIN_MESSAGE = "Provided payout is less than the allowed amount: 1.00"
    }
}
