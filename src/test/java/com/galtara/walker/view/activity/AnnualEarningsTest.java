/*
 * Checks the annual earnings screens reached from past pay. With the PCG_1099K treatment set to
 * on, a yearly-history link appears, and it opens a breakdown of the current year plus a summary
 * row for each earlier year. The test adds a completed, paid-out walk from two years ago to the
 * backend's services, opens past pay, taps the link and builds the started activity from its
 * intent. Treatments are written straight into SplitClientManager's static treatments field.
 */
package com.galtara.walker.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.galtara.walker.R;
import com.galtara.walker.WalkerAppTest;
import com.galtara.walker.manager.SplitClientManager;
import com.galtara.walker.ui.activity.WalkerEarningPastPayActivity;
import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Collections;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

public class AnnualEarningsTest extends WalkerAppTest {

  @After
  public void clearTreatments() throws Exception {
    // treatments is static, so without this reset the PCG_1099K value would stay in place for
    // every later test in the same JVM.
    setTreatments(Collections.emptyMap());
  }

  @Test
  public void yearlyHistoryBreaksTheLatestYearDown() throws Exception {
    setTreatments(Collections.singletonMap("PCG_1099K", "on"));
    // A walk of two years ago, paid out then.
    int pastYear = Calendar.getInstance().get(Calendar.YEAR) - 2;
    // The services array is changed inside a block synchronized on backend, so the change cannot
    // interleave with other code that holds the same lock.
    synchronized (backend) {
      backend.state().getAsJsonArray("services").add(com.google.gson.JsonParser.parseString("{\"id\": 6090, \"schedule_id\": 5090, "
          + "\"owner_id\": \"2002\", \"dog_ids\": [\"3003\"], \"walk_type_id\": 1, \"state\": \"completed\", \"walker_id\": \"1001\", "
          + "\"start_time\": \"" + pastYear + "-06-01 10:00:00\", \"walk_end\": \"" + pastYear + "-06-01 10:31:00\", "
          + "\"payout_in_cents\": 1850, \"tip_in_cents\": 0, \"payout_id\": 7001}"));
    }
    signIn();
    WalkerEarningPastPayActivity past = Robolectric.buildActivity(WalkerEarningPastPayActivity.class).setup().get();
    View history = past.findViewById(R.id.yearlyPaymentHistoryTextView);
    idleUntil(() -> history.getVisibility() == View.VISIBLE);
    assertEquals(app.getString(R.string.yearly_payment_history), ((TextView) history).getText().toString());
    tap(history);

    AnnualEarningsByYearActivity annual = Robolectric.buildActivity(AnnualEarningsByYearActivity.class,
        shadowOf(past).getNextStartedActivity()).setup().get();
    // The expected totals come from two dates, two and nine days back. When both dates fall in the
    // same calendar year, both walks count; otherwise only the newer one does. For example, on
    // January 5 the date nine days back is in the previous year, so Services shows $18.50 and Tips
    // $5.00.
    Calendar twoDaysAgo = Calendar.getInstance();
    twoDaysAgo.add(Calendar.DAY_OF_MONTH, -2);
    Calendar nineDaysAgo = Calendar.getInstance();
    nineDaysAgo.add(Calendar.DAY_OF_MONTH, -9);
    boolean bothWalksThisYear = twoDaysAgo.get(Calendar.YEAR) == nineDaysAgo.get(Calendar.YEAR);
    TextView title = annual.findViewById(R.id.currentYearBreakdownTitle);
    idleUntil(() -> title.getText().length() > 0);
    // The title is the year of the newer date followed by " breakdown".
    assertEquals(twoDaysAgo.get(Calendar.YEAR) + " breakdown", title.getText().toString());
    RecyclerView items = annual.findViewById(R.id.currentYearBreakdownRecyclerView);
    // Measuring and laying out at a fixed 1080x1920 makes the RecyclerView bind its rows, so
    // amountOf gets view holders instead of null.
    items.measure(0, 0);
    items.layout(0, 0, 1080, 1920);
    // The completed walks (18.50 each) and their tips (5.00 and 3.00).
    assertEquals(bothWalksThisYear ? "$37.00" : "$18.50", amountOf(items, "Services"));
    assertEquals(bothWalksThisYear ? "$8.00" : "$5.00", amountOf(items, "Tips"));
    // The past year's row shows its payout.
    RecyclerView pastYears = annual.findViewById(R.id.previousYearSummaryRecyclerView);
    pastYears.measure(0, 0);
    pastYears.layout(0, 0, 1080, 1920);
    // The row for pastYear shows the 1850-cent payout of the walk added above, formatted as
    // $18.50.
    assertEquals("$18.50", amountOf(pastYears, String.valueOf(pastYear)));
  }

  /**
   * Finds the amount next to a given line-item title by going through adapter positions in order.
   * It returns the first match, or null when no row has that title, and it depends on the list
   * having been laid out so that each position has a bound holder.
   */
  private static String amountOf(RecyclerView items, String description) {
    for (int i = 0; i < items.getAdapter().getItemCount(); i++) {
      View row = items.findViewHolderForAdapterPosition(i).itemView;
      if (description.equals(((TextView) row.findViewById(R.id.lineItemTitle)).getText().toString())) {
        return ((TextView) row.findViewById(R.id.lineItemAmount)).getText().toString();
      }
    }
    return null;
  }

  /** The flag service's answers, as the app holds them once it has fetched them. */
  @SuppressWarnings("unchecked")
  private static void setTreatments(Map<String, String> treatments) throws Exception {
    // Reflection reaches the private field, and set(null, ...) works because the field is static;
    // the given map replaces whatever the app had stored.
    Field field = SplitClientManager.class.getDeclaredField("treatments");
    field.setAccessible(true);
    field.set(null, treatments);
  }
}
