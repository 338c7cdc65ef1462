/*
 * Opens the payments screen in DrawerActivity, clicks the Stripe menu item to raise a bottom sheet
 * owned by the earnings fragment, and taps its sign-in button. The helper next scans the started
 * activities for the Stripe sign-in web view. That activity is then built and expected to load the
 * backend's stripe/login address for account acct_local_1001.
 */
package com.galtara.walker.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import com.galtara.walker.R;
import com.galtara.walker.WalkerAppTest;
import com.galtara.walker.ui.activity.DrawerActivity;
import com.galtara.walker.ui.activity.DrawerActivity.FragmentEnum;
import com.galtara.walker.ui.activity.StripeSignInWebViewActivity;
import org.junit.Test;
import org.robolectric.Robolectric;

public class StripeDashboardTest extends WalkerAppTest {

  @Test
  public void theStripeButtonOfPaymentsOpensTheDashboard() throws Exception {
    signIn();
    DrawerActivity drawer = Robolectric.buildActivity(DrawerActivity.class).setup().get();
    idle();
    drawer.gotoFragment(FragmentEnum.PAYMENT);
    idleUntil(() -> drawer.findViewById(R.id.earningWeeklyAmountTextView) != null);
    WalkerEarningInstantPayFragment earnings = (WalkerEarningInstantPayFragment) drawer.getSupportFragmentManager()
        .getFragments().stream().filter(f -> f instanceof WalkerEarningInstantPayFragment).findFirst().get();
    shadowOf(drawer).clickMenuItem(R.id.stripe_connect_button);
    // The sheet is looked up on the earnings fragment's child fragment manager, using its class
    // name as the tag.
    StripeConnectBottomDialogFragment sheet = (StripeConnectBottomDialogFragment)
        earnings.getChildFragmentManager().findFragmentByTag("StripeConnectBottomDialogFragment");
    sheet.getView().findViewById(R.id.sign_in).performClick();

    // A one-slot array lets the lambda store the intent it finds, since Java lambdas can only
    // capture effectively final locals.
    Intent[] opened = new Intent[1];
    idleUntil(() -> (opened[0] = next(drawer)) != null);
    StripeSignInWebViewActivity web = Robolectric.buildActivity(StripeSignInWebViewActivity.class, opened[0]).setup().get();
    assertEquals(backend.url() + "stripe/login?account=acct_local_1001",
        shadowOf((WebView) web.findViewById(R.id.webview_activity_webview)).getLastLoadedUrl());
  }

  /**
   * Pulls intents off the started-activity queue until it meets one aimed at
   * StripeSignInWebViewActivity. Any others are discarded, and null means no such intent was
   * queued yet.
   */
  private static Intent next(DrawerActivity drawer) {
    Intent next;
    while ((next = shadowOf(drawer).getNextStartedActivity()) != null) {
      if (next.getComponent() != null && next.getComponent().getClassName().equals(StripeSignInWebViewActivity.class.getName())) return next;
    }
    return null;
  }
}
