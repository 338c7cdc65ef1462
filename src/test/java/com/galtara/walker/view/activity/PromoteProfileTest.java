/*
 * Covers buying a profile promotion. The walker opens PromoteYourProfileActivity, picks a plan,
 * and a PayForItBottomSheet offers card payment or a deduction from earnings. The first test
 * starts a card session and then pays from earnings, checking that the backend marks the session
 * paid and the listing promoted. The second empties the backend's services and checks that only
 * the card option shows. The backend's payment_sessions array records each payment that was
 * started, for the tests to inspect.
 */
package com.galtara.walker.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.galtara.walker.R;
import com.galtara.walker.WalkerAppTest;
import com.galtara.walker.ui.activity.DrawerActivity;
import com.galtara.walker.ui.activity.DrawerActivity.FragmentEnum;
import com.galtara.walker.ui.fragment.PayForItBottomSheet;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import org.junit.Test;
import org.robolectric.Robolectric;

public class PromoteProfileTest extends WalkerAppTest {

  /**
   * Consumes every intent the activity has started and returns the last one, or null if there were
   * none; it is used to clear the drawer's launch-time starts so that the later peek sees only the
   * promotion screen.
   */
  private static Intent drain(android.app.Activity a) {
    Intent last = null;
    for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) last = i;
    return last;
  }

  @Test
  public void cardIsUnpaidAndEarningsPayThePromotion() throws Exception {
    signIn();
    DrawerActivity drawer = Robolectric.buildActivity(DrawerActivity.class).setup().get();
    idle();
    drain(drawer);
    // PROFILE_PROMOTE on, stored as the Split sync stores it (the Split stand-in answers "control").
    drawer.persistentDataManager.setPayToPromoteSplit(true);
    // gotoFragment with PAY_TO_PROMOTE starts PromoteYourProfileActivity, which is why the next
    // check looks at started activities and not at fragments.
    drawer.gotoFragment(FragmentEnum.PAY_TO_PROMOTE);
    idleUntil(() -> shadowOf(drawer).peekNextStartedActivity() != null);
    Intent promote = shadowOf(drawer).getNextStartedActivity();
    assertEquals(PromoteYourProfileActivity.class.getName(), promote.getComponent().getClassName());

    PromoteYourProfileActivity activity = Robolectric.buildActivity(PromoteYourProfileActivity.class, promote).setup().get();
    RecyclerView plans = activity.findViewById(R.id.planSelectionLayout);
    // Promote is tapped only after the plan list has loaded at least one item.
    idleUntil(() -> plans.getAdapter().getItemCount() > 0);
    tap(activity.findViewById(R.id.promoteNowButton));
    idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(PayForItBottomSheet.TAG) != null);
    PayForItBottomSheet sheet = (PayForItBottomSheet) activity.getSupportFragmentManager().findFragmentByTag(PayForItBottomSheet.TAG);
    idle();

    sheet.getBinding().payNowButton.performClick();
    idle();
    // has("payment_sessions") is checked first because Gson returns null for an absent member,
    // which would make the lookup below fail.
    idleUntil(() -> backend.state().has("payment_sessions") && sheet.getBinding().deductButton.getVisibility() == View.VISIBLE);
    // session is a reference into the backend state, not a copy, so the later "paid" check sees
    // the change the deduction makes.
    JsonObject session = backend.state().getAsJsonArray("payment_sessions").get(0).getAsJsonObject();
    assertEquals("unpaid", session.get("status").getAsString());
    assertEquals(View.VISIBLE, sheet.getBinding().deductButton.getVisibility());

    sheet.getBinding().deductButton.performClick();
    // peek leaves the intent in place, so getNextStartedActivity below can still take it.
    idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
    assertEquals("paid", session.get("status").getAsString());
    assertTrue(backend.state().getAsJsonObject("docs").getAsJsonObject("sponsored_listing").get("isPromoted").getAsBoolean());
    Intent promoted = shadowOf(activity).getNextStartedActivity();
    assertEquals(PromotedProfileActivity.class.getName(), promoted.getComponent().getClassName());
    PromotedProfileActivity shown = Robolectric.buildActivity(PromotedProfileActivity.class, promoted).setup().get();
    assertEquals(View.VISIBLE, shown.findViewById(R.id.promotedUntilTextView).getVisibility());
  }

  @Test
  public void earningsShortOfThePriceOfferOnlyTheCard() throws Exception {
    backend.state().add("services", new JsonArray());
    signIn();
    PromoteYourProfileActivity activity = Robolectric.buildActivity(PromoteYourProfileActivity.class).setup().get();
    // The stand-in offers two plans: both rows are laid out and the second is chosen.
    RecyclerView plans = activity.findViewById(R.id.planSelectionLayout);
    // getChildCount counts laid-out rows, so waiting for 2 makes sure getChildAt(1) exists before
    // it is tapped.
    idleUntil(() -> plans.getChildCount() == 2);
    tap(plans.getChildAt(1));
    tap(activity.findViewById(R.id.promoteNowButton));
    idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(PayForItBottomSheet.TAG) != null);
    PayForItBottomSheet sheet = (PayForItBottomSheet) activity.getSupportFragmentManager().findFragmentByTag(PayForItBottomSheet.TAG);
    // With no services on the backend, only the pay-now button is visible and both deduct buttons
    // are GONE.
    assertEquals(View.VISIBLE, sheet.getBinding().payNowButton.getVisibility());
    assertEquals(View.GONE, sheet.getBinding().deductButton.getVisibility());
    assertEquals(View.GONE, sheet.getBinding().fullDeductButton.getVisibility());
    // The first recorded session carries plan-30, the plan of the row tapped above.
    assertEquals("plan-30", backend.state().getAsJsonArray("payment_sessions").get(0).getAsJsonObject().get("plan").getAsString());
  }
}
