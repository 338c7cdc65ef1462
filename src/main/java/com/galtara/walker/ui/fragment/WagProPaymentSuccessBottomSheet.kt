/*
 * A bottom sheet in which every way out runs dismissSheet: the okay button, the close button, and
 * cancelling with back or a tap outside. dismissSheet finishes the host activity and then
 * dismisses the sheet. The view binding exists only between onCreateView and onDestroyView.
 * Callers open the sheet through show, which adds it at once under TAG.
 */
package com.galtara.walker.ui.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.galtara.walker.databinding.DialogFragmentWagProPaymentSuccessBinding

class WagProPaymentSuccessBottomSheet : BottomSheetDialogFragment() {

    private var _binding: DialogFragmentWagProPaymentSuccessBinding? = null

    /**
     * Reading this before onCreateView or after onDestroyView throws, because the backing field is
     * null outside the view's lifetime.
     */
    val binding: DialogFragmentWagProPaymentSuccessBinding
        get() = _binding!!

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Cancelling also closes the activity, so it ends the same way as the buttons.
        dismissSheet()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogFragmentWagProPaymentSuccessBinding
            .inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference lets the destroyed view hierarchy be released while the fragment
        // instance lives on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.okayButton.setOnClickListener { dismissSheet() }
        binding.closeButton.setOnClickListener { dismissSheet() }
    }

    // Closes the hosting activity along with the sheet
    private fun dismissSheet() {
        // With no attached activity, the ?. skips finish and only dismiss runs.
        activity?.finish()
        dismiss()
    }

    companion object {
        const val TAG = "WagProPaymentSuccessBottomSheet"

        private fun newInstance(): WagProPaymentSuccessBottomSheet {
            return WagProPaymentSuccessBottomSheet()
        }

        @JvmStatic
        fun show(fragmentActivity: FragmentActivity) {
            val fragmentManager = fragmentActivity.supportFragmentManager
            // showNow commits right away, so the sheet is added before show returns; it throws if
            // the manager has already saved its state.
            newInstance().showNow(fragmentManager, TAG)
        }
    }
}
