/*
 * A dialog that picks its title and body string ids from two boolean arguments stored by
 * newInstance. onViewCreated reads the flags in a fixed order, so the pick-up/drop-off check runs
 * last. It then sets both texts and wires the close button to dismiss.
 */
package com.galtara.walker.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galtara.walker.R
import com.galtara.walker.databinding.FragmentDialogWalkDetailsInfoBinding

class WalkDetailsFragmentDialog : BaseDialogFragment() {

    private var _binding: FragmentDialogWalkDetailsInfoBinding? = null

    val binding: FragmentDialogWalkDetailsInfoBinding
        get() = _binding!!

    /**
     * Holds a string resource id, not text; onViewCreated assigns it from the argument flags.
     */
    var dialogBodyString = Int.MAX_VALUE

    var dialogTitleString = Int.MAX_VALUE

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDialogWalkDetailsInfoBinding
            .inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing key makes getBoolean return false, and null arguments make the expression
        // null; comparing with == true treats both cases as unset.
        if (arguments?.getBoolean(meetAndGreet) == true) {
            dialogBodyString = R.string.infoDialogDetailMeetAndGreetBody
            dialogTitleString = R.string.infoDialogDetailMeetAndGreetTitle
        }

        // Because this check comes second, it overrides meet-and-greet when both flags are true;
        // newInstance(true, true) therefore shows the pick-up/drop-off title and body.
        if (arguments?.getBoolean(pickUpDropOff) == true) {
            dialogBodyString = R.string.infoDialogDetailPickUpDropOffBody
            dialogTitleString = R.string.infoDialogDetailPickUpDropOffTitle
        }

        binding.dialogTitle.setText(getString(dialogTitleString))
        binding.dialogBody.setText(getString(dialogBodyString))
        binding.dialogClose.setOnClickListener {
            dismiss()
        }
    }

    companion object {
        /**
         * Argument keys written by newInstance and read back in onViewCreated.
         */
        const val meetAndGreet = "meetAndGreetDialog"
        const val pickUpDropOff = "pickUpDropOffDialog"

        fun newInstance(isMeetAndGreetDialog: Boolean, isPickUpDropOffDialog: Boolean): WalkDetailsFragmentDialog {
            val dialog = WalkDetailsFragmentDialog()
            val args = Bundle()
            args.putBoolean(meetAndGreet, isMeetAndGreetDialog)
            args.putBoolean(pickUpDropOff, isPickUpDropOffDialog)
            // Storing the flags in arguments lets the system restore them when it recreates the
            // fragment.
            dialog.arguments = args
            return dialog
        }
    }
}
