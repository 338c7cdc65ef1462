/*
 * Reports a problem with schedule 5001 from the report action in its detail menu. The action opens
 * ReportingBottomSheetDialog, the reason at position 1 in its list is selected and sent, and the
 * backend's reports array is checked for the schedule's reporting id and the wrong_info reason.
 */
package com.galtara.walker.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;
import com.galtara.walker.R;
import com.galtara.walker.view.FeedJobTest;
import com.galtara.walker.view.fragment.dialogfragment.ReportingBottomSheetDialog;
import com.google.gson.JsonObject;
import org.junit.Test;

public class ReportProblemTest extends FeedJobTest {

  @Test
  public void reportingAProblemWithARequestSendsTheChosenReason() throws Exception {
    FeedTaskDetailActivity detail = openDetail(5001);
    shadowOf(detail).clickMenuItem(R.id.action_report);
    idleUntil(() -> detail.getSupportFragmentManager().findFragmentByTag("ReportingBottomSheetDialog") != null);
    ReportingBottomSheetDialog report =
        (ReportingBottomSheetDialog) detail.getSupportFragmentManager().findFragmentByTag("ReportingBottomSheetDialog");
    RecyclerView reasons = report.getBinding().reportReasonsRecyclerView;
    // Measuring and laying out at 400x800 binds the reason rows, so
    // findViewHolderForAdapterPosition(1) returns a holder.
    reasons.measure(0, 0);
    reasons.layout(0, 0, 400, 800);
    reasons.findViewHolderForAdapterPosition(1).itemView.performClick();
    report.getBinding().reportNowButton.performClick();
    // has guards the array lookup, since Gson returns null for an absent member.
    idleUntil(() -> backend.state().has("reports") && backend.state().getAsJsonArray("reports").size() > 0);
    JsonObject sent = backend.state().getAsJsonArray("reports").get(0).getAsJsonObject();
    // The report identifies the schedule as sched- followed by its id, sched-5001 here.
    assertEquals("sched-5001", sent.get("reporting_id").getAsString());
    // wrong_info is searched for anywhere in the serialized report, not in one particular field.
    assertTrue(sent.toString().contains("wrong_info"));
  }
}
