/*
 * Shows a bottom sheet that explains the cost and duration of profile promotion. show adds it only
 * when no fragment with the same tag exists, passing an optional cost in cents and an optional day
 * count through the arguments. onCreateView inflates the view binding and reads those values back.
 * onViewCreated formats them into two body texts and wires the OK button to dismiss. The binding
 * lives from onCreateView until onDestroyView clears it.
 */
package com.galtara.walker.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.galtara.walker.R
import com.galtara.walker.databinding.DialogFragmentPayToPromoteDetailsBinding
import app.image.formatPluralString
class PromoteYourProfileInfoDialogFragment : BottomSheetDialogFragment() {

    companion object {

        const val TAG = "PromoteYourProfileInfoDialogFragment"

        const val COST = "COST"
        const val DAYS = "DAYS"

        /**
         * Helper method that shows the fragment unless one with the same tag is already added
         */
        @JvmStatic
        fun show(
            fragmentManager: FragmentManager,
            costInCent: Int?,
            days: Int?
        ) {
            // showNow commits synchronously, so a second call right after the first finds the tag
            // and adds nothing.
            if (fragmentManager.findFragmentByTag(TAG) == null) {
                createFragment(
                    costInCent,
                    days
                ).showNow(
                    fragmentManager,
                    TAG
                )
            }
        }

        /**
         * Helper method that creates a new instance of the fragment
         */
        private fun createFragment(costInCent: Int?, days: Int?): PromoteYourProfileInfoDialogFragment {
            return PromoteYourProfileInfoDialogFragment().apply {
                val bundle = Bundle()
                // Keys are written only for non-null values, which lets onCreateView tell an
                // absent day count from a given one.
                if (costInCent != null) {
                    bundle.putInt(COST, costInCent)
                }
                if (days != null) {
                    bundle.putInt(DAYS, days)
                }
                arguments = bundle
            }
        }
    }

    /**
     * Both are filled in onCreateView. From then on costInCent is non-null, while days can stay
     * null.
     */
    private var costInCent: Int? = null
    private var days: Int? = null

    /**
     * Fragment's binding
     */
    private var _binding: DialogFragmentPayToPromoteDetailsBinding? = null

    /**
     * Getter that provides a non-null version of binding, use with caution!
     */
    val binding: DialogFragmentPayToPromoteDetailsBinding get() = _binding!!

    /**
     * Standard fragment creation
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogFragmentPayToPromoteDetailsBinding.inflate(inflater, container, false)

        // A missing bundle or cost key reads as 0; a missing day count stays null.
        this.costInCent = this.arguments?.getInt(COST, 0) ?: 0
        this.days = this.arguments?.takeIf { it.containsKey(DAYS) }?.getInt(DAYS)

        return binding.root
    }

    /**
     * Standard fragment cleanup
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding here releases the view, and reading binding after this point
        // throws.
        _binding = null
    }

    /**
     * Standard fragment view creation
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (String.format(
            getString(R.string.promote_body_one), (costInCent?.toFloat()?.div(100F)).toString())).
            also {
                // Cents are turned into currency units by dividing by 100 as a Float, and the
                // Float's toString form goes into promote_body_one. For example, 1999 becomes
                // "19.99" and 1500 becomes "15.0".
                binding.promoteProfileBodyOneTextView.text = it
            }

        (String.format(
            getString(R.string.promote_body_two),
            resources.formatPluralString(
                R.plurals.measurement_day_plural,
                (days ?: 30)
            ))).
        also {
            // The day count passes through the day plural resource, which picks the wording for
            // that count. With no stored value, the count used is 30.
            binding.promoteProfileBodyTwoTextView.text = it
        }

        // Closing only dismisses; nothing is reported back to the caller.
        binding.promoteInfoOkButton.setOnClickListener { onCloseClick(it) }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }
}
