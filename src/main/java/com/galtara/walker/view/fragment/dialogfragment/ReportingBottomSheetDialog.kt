/*
 * Shows a reporting questionnaire's answers in a bottom sheet and reports the chosen one.
 * newInstance sets the questionnaire and listener as plain fields, not arguments. The adapter is
 * given this dialog as its listener, so a tap on a reason comes back through
 * onReportingReasonSelected, which stores the answer and enables Report now. That button then
 * passes the questionnaire id and the stored answer to the listener and closes.
 */
package com.galtara.walker.view.fragment.dialogfragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.galtara.walker.databinding.DialogFragmentReportingBinding
import com.galtara.walker.model.reporting.ReportingAnswer
import com.galtara.walker.model.reporting.ReportingQuestionnaire
import com.galtara.walker.view.adapter.ReportingReasonAdapter

/**
 * Shows one reporting questionnaire as a list of reasons. Report now stays disabled until a reason
 * is picked, then hands the questionnaire id and the answer to the listener.
 */
class ReportingBottomSheetDialog : BottomSheetDialogFragment(), ReportingReasonAdapter.Listener {

    interface ItemClickListener {
        fun onEmergencyBellClick()
        fun onReportNowClick(questionnaireId: Int, answeredReportingQuestion: ReportingAnswer)
    }

    /**
     * These three are not saved with the fragment's state, so a re-created dialog starts with all
     * of them null.
     */
    private var questionnaire: ReportingQuestionnaire? = null
    private var listener: ItemClickListener? = null
    private var selectedAnswer: ReportingAnswer? = null

    private var _binding: DialogFragmentReportingBinding? = null
    val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogFragmentReportingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Re-created without its questionnaire (after process death) there is nothing to show.
        val questionnaire = questionnaire ?: return dismiss()
        binding.titleTextView.text = questionnaire.title
        binding.subtitleTextView.text = questionnaire.subtitle
        binding.reportReasonsRecyclerView.adapter = ReportingReasonAdapter(this).apply {
            // A null answer list shows an empty list, and then Report now can never be enabled.
            updateReportingQuestions(questionnaire.answers.orEmpty())
        }
        binding.reportNowButton.isEnabled = false
        binding.emergencyBell.setOnClickListener {
            listener?.onEmergencyBellClick()
            dismiss()
        }
        binding.cancelReportButton.setOnClickListener { dismiss() }
        binding.reportNowButton.setOnClickListener {
            // A questionnaire without an id reports 0; without a selected answer nothing is sent,
            // but the sheet still closes.
            selectedAnswer?.let { listener?.onReportNowClick(questionnaire.id ?: 0, it) }
            dismiss()
        }
    }

    override fun onReportingReasonSelected(reportingAnswer: ReportingAnswer) {
        // A later tap replaces the earlier answer.
        selectedAnswer = reportingAnswer
        binding.reportNowButton.isEnabled = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        /**
         * Lets Java callers call newInstance directly on the class.
         */
        @JvmStatic
        fun newInstance(questionnaire: ReportingQuestionnaire, listener: ItemClickListener) =
            ReportingBottomSheetDialog().apply {
                this.questionnaire = questionnaire
                this.listener = listener
            }
    }
}
