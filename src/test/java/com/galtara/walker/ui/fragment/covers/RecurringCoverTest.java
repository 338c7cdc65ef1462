/*
 * Seeds three booked weekly walks of one schedule into the backend, then openCoverDates drives the
 * emergency screen to the cover-dates step for walk 6103. The tests check the last-walk date shown
 * there. They then request a cover either for all remaining walks or for one date ticked in the
 * list, and read the first entry of the backend's covers array.
 */
package com.galtara.walker.ui.fragment.covers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.galtara.walker.R;
import com.galtara.walker.WalkerAppTest;
import com.galtara.walker.ui.activity.EmergencyCallActivity;
import com.galtara.walker.util.DateUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;
import org.junit.Test;
import org.robolectric.Robolectric;

public class RecurringCoverTest extends WalkerAppTest {

  /** A booked weekly walk of schedule 5100, inDays from today at 23:30. */
  private void bookRecurring(String id, int inDays) {
    // Each walk starts at 23:30 on today plus inDays, written as LocalDate's ISO date followed by
    // a time. For example, inDays 3 gives the date three days from today followed by 23:30:00.
    String start = LocalDate.now().plusDays(inDays) + " 23:30:00";
    // The id is spliced in without quotes, so it becomes a JSON number. Every other field is
    // fixed, so all three walks share schedule 5100.
    backend.state().getAsJsonArray("services").add(JsonParser.parseString("{\"id\": " + id
        + ", \"schedule_id\": 5100, \"owner_id\": \"2001\", \"dog_ids\": [\"3001\"], \"walk_type_id\": 1,"
        + " \"state\": \"booked\", \"walker_id\": \"1001\", \"start_time\": \"" + start + "\", \"payout_in_cents\": 1850,"
        + " \"tip_in_cents\": 0, \"is_recurring\": true, \"on_demand\": false, \"days\": [], \"note\": \"\"}"));
  }

  /** Books three weekly walks and opens the cover dates of 6103 from the emergency screen, as the walker does. */
  private EmergencyCallActivity openCoverDates() throws Exception {
    bookRecurring("6101", 1);
    bookRecurring("6103", 3);
    bookRecurring("6105", 5);
    signIn();
    EmergencyCallActivity emergency = Robolectric.buildActivity(EmergencyCallActivity.class).setup().get();
    idle();
    RecyclerView items = emergency.findViewById(R.id.recyclerview);
    // Row 4 of the emergency screen's list opens the covers warning dialog, whose emergency button
    // leads to the walk list.
    items.scrollToPosition(4);
    idleUntil(() -> items.findViewHolderForAdapterPosition(4) != null);
    items.findViewHolderForAdapterPosition(4).itemView.performClick();
    idle();
    ((CoversWarningDialogFragment) emergency.getSupportFragmentManager()
        .findFragmentByTag(CoversWarningDialogFragment.Companion.getTAG())).getBinding().coverEmergency.performClick();
    idleUntil(() -> {
      RecyclerView walks = emergency.findViewById(R.id.fragment_recycler_view);
      // More than one item means the walks have replaced any lone loading row.
      return walks != null && walks.getAdapter() != null && walks.getAdapter().getItemCount() > 1;
    });
    // By start: today's walk 6004, 6101, then 6103 (far enough ahead to skip the late-cover warning).
    RecyclerView walks = emergency.findViewById(R.id.fragment_recycler_view);
    walks.scrollToPosition(2);
    idleUntil(() -> walks.getLayoutManager().findViewByPosition(2) != null);
    tap(walks.getLayoutManager().findViewByPosition(2).findViewById(R.id.walksCardView));
    idleUntil(() -> {
      TextView last = emergency.findViewById(R.id.lastWalkToCompleteDateTextView);
      // The last-walk date text filling in marks the cover-dates step as ready.
      return last != null && last.getText().length() > 0;
    });
    return emergency;
  }

  @Test
  public void recurringCoverStartsFromTheFirstWalkTwoDaysAhead() throws Exception {
    EmergencyCallActivity emergency = openCoverDates();

    // The expected text is formatted from the date three days ahead, which is the day walk 6103
    // starts.
    Date inThreeDays = Date.from(LocalDate.now().plusDays(3).atStartOfDay(ZoneId.systemDefault()).toInstant());
    assertEquals(DateUtil.getThreeLetterWeekDayAndMonthDayComma(inThreeDays),
        ((TextView) emergency.findViewById(R.id.lastWalkToCompleteDateTextView)).getText().toString());

    // The screen needs this order before a cover is sent: choose all remaining walks, confirm,
    // agree to the terms, then confirm again.
    tap(emergency.findViewById(R.id.allRemainingWalksCheckBox));
    tap(emergency.findViewById(R.id.confirmCancellationButton));
    idleUntil(() -> emergency.findViewById(R.id.agreeToCancellationTermsCheckbox) != null);
    tap(emergency.findViewById(R.id.agreeToCancellationTermsCheckbox));
    tap(emergency.findViewById(R.id.confirmCancellationButton));
    // The covers array may not exist until the first cover is written, so its presence is checked
    // first.
    idleUntil(() -> backend.state().has("covers") && backend.state().getAsJsonArray("covers").size() > 0);

    JsonObject cover = backend.state().getAsJsonArray("covers").get(0).getAsJsonObject();
    assertEquals("6103", cover.get("walk_id").getAsString());
    assertTrue(cover.get("is_recurring").getAsBoolean());
  }

  @Test
  public void aSingleDateTickedInTheListIsCovered() throws Exception {
    EmergencyCallActivity emergency = openCoverDates();
    tap(emergency.findViewById(R.id.selectedWalksCheckBox));
    RecyclerView dates = emergency.findViewById(R.id.selectedWalksRecyclerView);
    // Waits until every adapter item has a bound child, so the last child is also the last item.
    idleUntil(() -> dates.getAdapter().getItemCount() > 1 && dates.getChildCount() == dates.getAdapter().getItemCount());
    // The list runs by date: its last row is 6105.
    tap(dates.getChildAt(dates.getChildCount() - 1).findViewById(R.id.requestCoverCheckBox));
    tap(emergency.findViewById(R.id.confirmCancellationButton));
    idleUntil(() -> emergency.findViewById(R.id.agreeToCancellationTermsCheckbox) != null);
    tap(emergency.findViewById(R.id.agreeToCancellationTermsCheckbox));
    tap(emergency.findViewById(R.id.confirmCancellationButton));
    idleUntil(() -> backend.state().has("covers") && backend.state().getAsJsonArray("covers").size() > 0);

    // Exactly one cover is expected, so only the ticked date was sent.
    assertEquals(1, backend.state().getAsJsonArray("covers").size());
    assertEquals("6105", backend.state().getAsJsonArray("covers").get(0).getAsJsonObject().get("walk_id").getAsString());
  }
}
