/*
 * A full-screen dialog that asks whether to cancel a pending walk request, reports the choice to a
 * listener and then dismisses itself. The schedule id travels in arguments under "schedule_id",
 * written by newInstance and read in onCreateView. The listener is set separately and kept only in
 * a field, not in arguments.
 */
package com.galtara.walker.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galtara.walker.databinding.DialogFragmentCancelPendingWalksBinding

class CancelPendingWalkDialogFragment : AbstractFullScreenDialogFragment() {

    interface CancelPendingWalkListener {
        fun cancelledPressed(scheduleId: Int)
        fun keepPendingRequest()
    }

    /**
     * Optional; when it is null, both buttons just dismiss the dialog.
     */
    private var listener: CancelPendingWalkListener? = null
    /**
     * Stays 0 until onCreateView reads the arguments, and remains 0 if no schedule_id was
     * supplied.
     */
    private var scheduleId: Int = 0
    private var _binding: DialogFragmentCancelPendingWalksBinding? = null
    val binding get() = _binding!!

    companion object {
        fun newInstance(scheduleId: Int): CancelPendingWalkDialogFragment {
            val fragment = CancelPendingWalkDialogFragment()
            val bundle = Bundle()
            bundle.putInt("schedule_id", scheduleId)
            fragment.arguments = bundle
            return fragment
        }
    }

    fun setCancelPendingWalkListener(cancelPendingWalkListener: CancelPendingWalkListener?) {
        listener = cancelPendingWalkListener
    }

    /**
     * Hands the stored schedule id to the listener, then closes the dialog.
     */
    private fun onCancelRequestClicked(view: View) {
        listener?.cancelledPressed(scheduleId)
        dismiss()
    }

    private fun onKeepPendingClicked(view: View) {
        listener?.keepPendingRequest()
        dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The key is checked first, so a fragment created without newInstance keeps 0 instead of
        // failing on !!.
        if (arguments?.containsKey("schedule_id") == true)
            scheduleId = arguments?.getInt("schedule_id")!!

        _binding = DialogFragmentCancelPendingWalksBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.cancelRequest.setOnClickListener(::onCancelRequestClicked)
        binding.keepPendingRequest.setOnClickListener(::onKeepPendingClicked)
    }
}
