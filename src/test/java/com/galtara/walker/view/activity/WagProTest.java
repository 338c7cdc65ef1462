/*
 * Buys the Pro upgrade end to end. The drawer opens the Pro screen, whose header shows the
 * backend's price. Paying by card only creates an unpaid payment session and leaves the
 * subscription off. Paying from earnings marks the business subscribed, shows the success sheet
 * and hides the Pro card on the navigation hub.
 */
package com.galtara.walker.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;
import com.galtara.walker.R;
import com.galtara.walker.WalkerAppTest;
import com.galtara.walker.ui.activity.DrawerActivity;
import com.galtara.walker.ui.activity.DrawerActivity.FragmentEnum;
import com.galtara.walker.ui.activity.NavigationActivity;
import com.galtara.walker.ui.fragment.PayForItBottomSheet;
import com.galtara.walker.ui.fragment.WagProPaymentSuccessBottomSheet;
import com.google.gson.JsonObject;
import org.junit.Test;
import org.robolectric.Robolectric;

public class WagProTest extends WalkerAppTest {

  @Test
  public void cardLeavesProUnpaidAndEarningsBuyIt() throws Exception {
    signIn();
    DrawerActivity drawer = Robolectric.buildActivity(DrawerActivity.class).setup().get();
    idle();
    // Drains queued intents so the one read after gotoFragment is the Pro screen.
    while (shadowOf(drawer).getNextStartedActivity() != null) { }
    drawer.gotoFragment(FragmentEnum.WAG_PRO);
    idleUntil(() -> shadowOf(drawer).peekNextStartedActivity() != null);
    WagProActivity pro = Robolectric.buildActivity(WagProActivity.class, shadowOf(drawer).getNextStartedActivity()).setup().get();
    // The seed's price of 1999 cents.
    assertEquals(app.getString(R.string.get_a_lifetime_wag_pro_for_just_129, "19.99"),
        ((TextView) pro.findViewById(R.id.wagProHeader)).getText().toString());
    pro.findViewById(R.id.upgradeNowButton).performClick();
    idleUntil(() -> pro.getSupportFragmentManager().findFragmentByTag(PayForItBottomSheet.TAG) != null);
    PayForItBottomSheet sheet = (PayForItBottomSheet) pro.getSupportFragmentManager().findFragmentByTag(PayForItBottomSheet.TAG);
    idle();

    // Holds the backend's live business document, so later reads see the changes the payment
    // routes make to it.
    JsonObject business = backend.state().getAsJsonObject("docs").getAsJsonObject("business");
    // The card button only makes the backend create a payment session. Nothing is paid until the
    // earnings route runs, so isSubscribed stays false and the session's status reads unpaid.
    sheet.getBinding().payNowButton.performClick();
    idle();
    idleUntil(() -> backend.state().has("payment_sessions"));
    assertFalse(business.get("isSubscribed").getAsBoolean());
    assertEquals("unpaid", backend.state().getAsJsonArray("payment_sessions").get(0).getAsJsonObject().get("status").getAsString());

    // The deduct button pays the session from earnings, and that route sets isSubscribed on the
    // business document.
    sheet.getBinding().deductButton.performClick();
    idleUntil(() -> pro.getSupportFragmentManager().findFragmentByTag(WagProPaymentSuccessBottomSheet.TAG) != null);
    assertNotNull(pro.getSupportFragmentManager().findFragmentByTag(WagProPaymentSuccessBottomSheet.TAG));
    assertTrue(business.get("isSubscribed").getAsBoolean());
    // A newly built hub reads the subscribed state and hides the Pro card.
    NavigationActivity hub = Robolectric.buildActivity(NavigationActivity.class).setup().get();
    idleUntil(() -> hub.findViewById(R.id.wagProCardView).getVisibility() == View.GONE);
    assertEquals(View.GONE, hub.findViewById(R.id.wagProCardView).getVisibility());
  }
}
