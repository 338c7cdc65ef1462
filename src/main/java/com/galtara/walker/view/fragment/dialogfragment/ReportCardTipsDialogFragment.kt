/*
 * Shows the report card tips from a string array in a list dialog. The companion's show() is the
 * way in: it filters by walk type, keeps a single copy under one tag, and stores the
 * start-of-service flag in the fragment's arguments. onViewCreated reads that flag back to show or
 * hide the continue button. The view binding lives from onCreateView to onDestroyView.
 */
package com.galtara.walker.view.fragment.dialogfragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.galtara.walker.R
import com.galtara.walker.databinding.DialogFragmentReportCardTipsBinding
import com.galtara.walker.view.adapter.ReportCardTipsAdapter
import com.galtara.walker.view_model.BookedType

/**
 * Lists the report card tips. Shown at the start of a service, its continue button closes it and
 * tells a [CloseTipsListener] host; from a report card only the close button shows.
 */
class ReportCardTipsDialogFragment : DialogFragment() {

    /**
     * Found by casting the hosting activity; an activity that does not implement it gets no
     * callback, and the dialog still closes.
     */
    interface CloseTipsListener {
        fun onCloseTips()
    }

    companion object {
        private const val TAG = "ReportCardTipsDialogFragment"
        private const val ARG_START_OF_SERVICE = "ARG_START_OF_SERVICE"

        /**
         * A service whose task type displays no tips shows nothing; without a walk type the tips
         * always show.
         */
        fun show(fragmentManager: FragmentManager, isStartOfService: Boolean, walkTypeId: Int?) {
            if (walkTypeId != null && !BookedType.getTypeFromWalkId(walkTypeId).taskType.displayTips) return
            // A tips dialog already added under TAG makes a repeated call do nothing, so two never
            // stack.
            if (fragmentManager.findFragmentByTag(TAG) != null) return
            ReportCardTipsDialogFragment().apply {
                // The flag goes into arguments, so it is restored with the fragment if the system
                // re-creates it.
                arguments = Bundle().apply { putBoolean(ARG_START_OF_SERVICE, isStartOfService) }
            }.show(fragmentManager, TAG)
        }
    }

    private var _binding: DialogFragmentReportCardTipsBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    val binding: DialogFragmentReportCardTipsBinding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogFragmentReportCardTipsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.reportCardTipsTitleTextView.setText(R.string.report_card_tips_title)
        binding.reportCardTipsRecyclerView.adapter =
            ReportCardTipsAdapter(resources.getStringArray(R.array.report_card_tips).toList())
        binding.reportCardTipCloseImageButton.setOnClickListener { dismiss() }
        val isStartOfService = requireArguments().getBoolean(ARG_START_OF_SERVICE)
        binding.reportCardTipsContinueButton.visibility = if (isStartOfService) View.VISIBLE else View.GONE
        binding.reportCardTipsContinueButton.setOnClickListener {
            dismiss()
            (activity as? CloseTipsListener)?.onCloseTips()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
