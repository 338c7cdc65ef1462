/*
 * Forwards the two actions of the reporting bottom sheet back into ChatMessageActivity: the
 * emergency bell opens the emergency call screen, and report-now sends the chosen answer through
 * the activity's reporting view model.
 */
package com.galtara.walker.ui.chat;

import android.content.Intent;

import com.galtara.walker.model.reporting.ReportingAnswer;
import com.galtara.walker.ui.activity.EmergencyCallActivity;
import com.galtara.walker.view.fragment.dialogfragment.ReportingBottomSheetDialog;

/**
 * Defines the listeners for the Reporting items
 */
class ReportingItemClickListener implements ReportingBottomSheetDialog.ItemClickListener {
    final ChatMessageActivity activity;

    ReportingItemClickListener(ChatMessageActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onEmergencyBellClick() {
        Intent intent = EmergencyCallActivity.createIntent(activity.getApplicationContext());
        activity.startActivity(intent);
    }

    @Override
    public void onReportNowClick(int position, ReportingAnswer answer) {
        // The answer is sent with the activity's reporting id and user id; the success result
        // reaches the activity's showReportAnsweredResult observer.
        ChatMessageActivity.getReportingViewModel(activity).sendAnsweredReport(activity.getReportingId(), position, answer, activity.persistentDataManager.getUserId(), activity.apiClientKotlin);
    }
}
