/*
 * Checks that a fee deducted from earnings shows as a negative row in the payments list and lowers
 * the weekly amount. A deduction is seeded into the backend before sign-in. The payments screen is
 * then opened, and its rows are read after layout.
 */
package com.galtara.walker.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.galtara.walker.R;
import com.galtara.walker.WalkerAppTest;
import com.galtara.walker.ui.activity.DrawerActivity;
import com.galtara.walker.ui.activity.DrawerActivity.FragmentEnum;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;

public class EarningsDebitTest extends WalkerAppTest {

  @Test
  public void aFeePaidFromEarningsIsADebitOnTheWeek() throws Exception {
    // The seeded amount of 2000 is expected to appear as -$20.00.
    backend.seed("{\"deductions\": [{\"item\": \"Off-platform fee\", \"amount\": 2000, \"at\": \"@-1d 09:00:00\"}]}");
    signIn();
    DrawerActivity drawer = Robolectric.buildActivity(DrawerActivity.class).setup().get();
    idle();
    drawer.gotoFragment(FragmentEnum.PAYMENT);
    // The list is held in a one-element array so the wait can assign it and the code after the
    // wait can use it.
    RecyclerView[] list = new RecyclerView[1];
    // The weekly amount comes with the summary, a request beside the one of the list.
    idleUntil(() -> (list[0] = drawer.findViewById(R.id.earningPaymentRecyclerView)) != null
        && list[0].getAdapter().getItemCount() > 3
        && ((TextView) drawer.findViewById(R.id.earningWeeklyAmountTextView)).length() > 0);
    // A 4000-pixel-tall layout lets every row bind a view holder, so all totals can be read by
    // position.
    list[0].measure(0, 0);
    list[0].layout(0, 0, 1080, 4000);
    List<String> totals = new ArrayList<>();
    for (int i = 0; i < list[0].getAdapter().getItemCount(); i++) {
      TextView total = list[0].findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.earningTotal);
      // Rows without an earningTotal view are skipped.
      if (total != null) totals.add(total.getText().toString());
    }
    // The walk (18.50), its tip (5.00) and the fee as a debit.
    assertTrue(totals.toString(), totals.contains("-$20.00") && totals.contains("$18.50") && totals.contains("$5.00"));
    // 23.50 earned less the 20.00 paid from it.
    assertEquals("$3.50", ((TextView) drawer.findViewById(R.id.earningWeeklyAmountTextView)).getText().toString());
  }
}
