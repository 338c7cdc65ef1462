/*
 * Checks that a signed-in walker's past-payouts screen lists the backend's payout as two rows and
 * that the payout's row shows the complete-list status text.
 */
package com.galtara.walker.ui.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.galtara.walker.R;
import com.galtara.walker.WalkerAppTest;
import org.junit.Test;
import org.robolectric.Robolectric;

public class PastPayoutsTest extends WalkerAppTest {

  @Test
  public void pastPayoutsListTheWalkersPayouts() throws Exception {
    signIn();
    WalkerEarningPastPayActivity past = Robolectric.buildActivity(WalkerEarningPastPayActivity.class).setup().get();
    // Polls until the adapter exists and has rows, because the list is filled only after the
    // looper has run the pending payout work.
    idleUntil(() -> {
      RecyclerView list = past.findViewById(R.id.earningPastPayRecyclerView);
      return list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
    });
    // The seed's one payout under its month's row, paid.
    RecyclerView list = past.findViewById(R.id.earningPastPayRecyclerView);
    assertEquals(2, list.getAdapter().getItemCount());
    // Measuring and laying out in a 1080x1920 frame makes the RecyclerView bind its view holders;
    // without this, findViewHolderForAdapterPosition returns null.
    list.measure(0, 0);
    list.layout(0, 0, 1080, 1920);
    assertEquals(app.getString(R.string.complete_list),
        ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.earningPastStatusTextView)).getText().toString());
  }
}
