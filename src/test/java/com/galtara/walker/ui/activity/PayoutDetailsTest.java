/*
 * Follows a payout from the past-payouts list to its details screen, then checks the total shown
 * and the earnings rows listed. Clicking row 1 only records an Intent on the Robolectric shadow
 * rather than opening a screen, so the test builds the details activity from that Intent itself.
 */
package com.galtara.walker.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.galtara.walker.R;
import com.galtara.walker.WalkerAppTest;
import org.junit.Test;
import org.robolectric.Robolectric;

public class PayoutDetailsTest extends WalkerAppTest {

  @Test
  public void aPayoutListsTheEarningsItPaid() throws Exception {
    signIn();
    WalkerEarningPastPayActivity past = Robolectric.buildActivity(WalkerEarningPastPayActivity.class).setup().get();
    RecyclerView payouts = past.findViewById(R.id.earningPastPayRecyclerView);
    // Waits for more than one row because position 1 is clicked next; with only one row, the view
    // holder lookup below would return null.
    idleUntil(() -> payouts.getAdapter() != null && payouts.getAdapter().getItemCount() > 1);
    payouts.measure(0, 0);
    payouts.layout(0, 0, 1080, 1920);
    payouts.findViewHolderForAdapterPosition(1).itemView.performClick();

    Intent next = shadowOf(past).getNextStartedActivity();
    WalkerEarningPayoutDetailsActivity details =
        Robolectric.buildActivity(WalkerEarningPayoutDetailsActivity.class, next).setup().get();
    // The total is the two item rows added together: 18.50 + 3.00 = 21.50.
    assertEquals("$21.50", ((TextView) details.findViewById(R.id.earningPayoutTotalTextView)).getText().toString());
    RecyclerView items = details.findViewById(R.id.earningPayoutRecyclerView);
    idleUntil(() -> items.getAdapter().getItemCount() > 0);
    items.measure(0, 0);
    items.layout(0, 0, 1080, 1920);
    // The service that payout paid (18.50) and its tip (3.00).
    assertEquals(2, items.getAdapter().getItemCount());
    assertEquals("$18.50", ((TextView) items.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.earningTotal)).getText().toString());
    assertEquals("$3.00", ((TextView) items.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.earningTotal)).getText().toString());
  }
}
