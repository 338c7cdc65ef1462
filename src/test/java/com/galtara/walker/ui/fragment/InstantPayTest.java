/*
 * Drives the instant pay sheet on the payments screen. openInstantPay signs in, opens the sheet
 * through the earnings fragment, waits for its breakdown, and keeps the drawer in a field for
 * later checks. One test confirms a payout and sees the weekly amount drop to zero. The other
 * changes the balance after the breakdown is shown and expects the payout to be refused.
 */
package com.galtara.walker.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;
import com.galtara.walker.R;
import com.galtara.walker.WalkerAppTest;
import com.galtara.walker.ui.activity.DrawerActivity;
import com.galtara.walker.ui.activity.DrawerActivity.FragmentEnum;
import org.junit.Test;
import org.robolectric.Robolectric;

public class InstantPayTest extends WalkerAppTest {

  /**
   * Set by openInstantPay and read after confirming, to watch the weekly amount refresh.
   */
  private DrawerActivity drawer;

  @Test
  public void instantPayoutPaysTheBalanceLessTheFee() throws Exception {
    View root = openInstantPay();
    assertEquals(View.GONE, root.findViewById(R.id.earningInitiateInstantPaySummaryLayoutInclude).getVisibility());
    assertEquals("$23.50", text(root.findViewById(R.id.earningInitiateInstantPayAmountTextView)));
    assertEquals("-$0.50", text(root.findViewById(R.id.earningInitiateInstantPayFeeTextView)));
    // The total is the balance less the fee: $23.50 − $0.50 = $23.00.
    assertEquals("$23.00", text(root.findViewById(R.id.earningInitiateInstantPayTotalTextView)));

    root.findViewById(R.id.earningInitiateInstantPayConfirmButton).performClick();
    idleUntil(() -> text(root.findViewById(R.id.earningInitiateInstantPaySuccessfulTextView)).length() > 0);
    assertEquals("Your instant payment of $23.00 has been initiated",
        text(root.findViewById(R.id.earningInitiateInstantPaySuccessfulTextView)));

    root.findViewById(R.id.earningInitiateOkButton).performClick();
    // After OK, the weekly amount is awaited at $0.00, since the whole balance has been paid out.
    idleUntil(() -> text(drawer.findViewById(R.id.earningWeeklyAmountTextView)).equals("$0.00"));
    assertEquals("$0.00", text(drawer.findViewById(R.id.earningWeeklyAmountTextView)));
  }

  @Test
  public void aBalanceChangedSinceTheBreakdownIsNotPaidOut() throws Exception {
    View root = openInstantPay();
    // A deduction of 500 is seeded after the breakdown showed $23.50, so the balance at confirm no
    // longer matches what the sheet displays.
    backend.seed("{\"deductions\": [{\"item\": \"Off-platform fee\", \"amount\": 500, \"at\": \"@-1d 09:00:00\"}]}");
    root.findViewById(R.id.earningInitiateInstantPayConfirmButton).performClick();
    TextView unavailable = root.findViewById(R.id.earningUnableInitiateInstantPayTextView);
    idleUntil(() -> text(unavailable).length() > 0);
    assertEquals(app.getString(R.string.unable_to_complete_request), text(unavailable));
    // No payout of type instant may have been recorded.
    assertEquals(0, backend.state().getAsJsonArray("payouts").asList().stream()
        .filter(p -> "instant".equals(p.getAsJsonObject().get("type").getAsString())).count());
  }

  /** Payments, then the instant pay sheet with its breakdown loaded. */
  private View openInstantPay() throws Exception {
    signIn();
    drawer = Robolectric.buildActivity(DrawerActivity.class).setup().get();
    idle();
    drawer.gotoFragment(FragmentEnum.PAYMENT);
    idleUntil(() -> text(drawer.findViewById(R.id.earningWeeklyAmountTextView)).length() > 0);
    WalkerEarningInstantPayFragment earnings = (WalkerEarningInstantPayFragment) drawer.getSupportFragmentManager()
        .getFragments().stream().filter(f -> f instanceof WalkerEarningInstantPayFragment).findFirst().get();
    drawer.findViewById(R.id.earningInstantPayButton).performClick();
    WalkerEarningInstantPayBottomSheet sheet = (WalkerEarningInstantPayBottomSheet)
        earnings.getChildFragmentManager().findFragmentByTag(WalkerEarningInstantPayBottomSheet.FRAGMENT_TAG);
    View root = sheet.getBinding().getRoot();
    // The sheet is returned only once its total is filled, so callers read a loaded breakdown.
    idleUntil(() -> text(root.findViewById(R.id.earningInitiateInstantPayTotalTextView)).length() > 0);
    return root;
  }

  private static String text(View view) {
    // A missing view reads as empty text, so waits can poll before the view exists.
    return view == null ? "" : ((TextView) view).getText().toString();
  }
}
