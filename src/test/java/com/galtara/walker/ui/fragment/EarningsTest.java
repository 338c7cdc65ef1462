/*
 * Opens the payments screen from the drawer and checks that the weekly amount shows $23.50. The
 * wait ends only on non-empty text, because the amount fills in after the screen is shown.
 */
package com.galtara.walker.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;
import com.galtara.walker.R;
import com.galtara.walker.WalkerAppTest;
import com.galtara.walker.ui.activity.DrawerActivity.FragmentEnum;
import com.galtara.walker.ui.activity.DrawerActivity;
import org.junit.Test;
import org.robolectric.Robolectric;

public class EarningsTest extends WalkerAppTest {

  @Test
  public void paymentsShowTheEarningsNotYetPaidOut() throws Exception {
    signIn();
    DrawerActivity drawer = Robolectric.buildActivity(DrawerActivity.class).setup().get();
    idle();
    drawer.gotoFragment(FragmentEnum.PAYMENT);
    idleUntil(() -> {
      TextView weekly = drawer.findViewById(R.id.earningWeeklyAmountTextView);
      return weekly != null && weekly.getText().length() > 0;
    });
    assertEquals("$23.50", ((TextView) drawer.findViewById(R.id.earningWeeklyAmountTextView)).getText().toString());
  }
}
