/*
 * Builds the reporting bottom sheet's listener: a submitted answer goes to the reporting ViewModel
 * with the stored user id, and the bell opens the emergency call screen.
 */
package com.galtara.walker.view.activity

import com.galtara.walker.model.reporting.ReportingAnswer
import com.galtara.walker.ui.activity.EmergencyCallActivity
import com.galtara.walker.view.fragment.dialogfragment.ReportingBottomSheetDialog

internal fun FeedTaskDetailActivity.reportDialog() = object :
    ReportingBottomSheetDialog.ItemClickListener {
    override fun onReportNowClick(
        questionnaireId: Int,
        answeredReportingQuestion: ReportingAnswer
    ) {
        // With no class-level schedule or reporting id, the answer is dropped without feedback.
        FeedTaskDetailActivity.schedule?.reportingId?.let {
            reportingViewModel.sendAnsweredReport(
                it,
                questionnaireId,
                answeredReportingQuestion,
                persistentDataManager.userId, apiClientKotlin
            )
        }
    }

    override fun onEmergencyBellClick() {
        startActivity(EmergencyCallActivity.createIntent(applicationContext))
    }
}
