/*
 * Opens the refer-and-promote hub in DrawerActivity, taps one item, and builds the activity that
 * item starts from the captured intent, then drives that screen. The craigslist test checks that
 * one ad lands in the backend state and that the success screen follows. The caregiver and
 * recommendations tests check that the shared text carries /r/JAMIE25.
 */
package com.galtara.walker.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.TextView;
import com.galtara.walker.R;
import com.galtara.walker.WalkerAppTest;
import com.galtara.walker.ui.activity.DrawerActivity;
import com.galtara.walker.ui.activity.DrawerActivity.FragmentEnum;
import com.galtara.walker.ui.activity.caregiverreferral.CaregiverReferralActivity;
import com.galtara.walker.ui.activity.craigslist.CraiglistIntroActivity;
import com.galtara.walker.ui.activity.craigslist.CraiglistSuccessActivity;
import com.galtara.walker.view.activity.RecommendationsActivity;
import org.junit.Test;
import org.robolectric.Robolectric;

public class ReferAndPromoteTest extends WalkerAppTest {

  /** Opens the hub and taps one of its items; returns the screen that the item starts. */
  private Intent tap(int item) throws InterruptedException {
    signIn();
    DrawerActivity drawer = Robolectric.buildActivity(DrawerActivity.class).setup().get();
    idle();
    drawer.gotoFragment(FragmentEnum.REFER_PROMOTE);
    idleUntil(() -> drawer.findViewById(item) != null);
    // Drains intents already queued by sign-in and drawer setup, so the call after the tap returns
    // only the screen that the item started.
    while (shadowOf(drawer).getNextStartedActivity() != null) { }
    tap((View) drawer.findViewById(item));
    return shadowOf(drawer).getNextStartedActivity();
  }

  @Test
  public void craigslistAdIsPosted() throws Exception {
    CraiglistIntroActivity intro = Robolectric.buildActivity(CraiglistIntroActivity.class, tap(R.id.promote)).setup().get();
    intro.findViewById(R.id.craiglist_create_ad).performClick();
    // peek leaves the intent queued, so the assertion below can still take it with
    // getNextStartedActivity.
    idleUntil(() -> shadowOf(intro).peekNextStartedActivity() != null);
    assertEquals(1, backend.state().getAsJsonArray("craigslist_ads").size());
    assertEquals(CraiglistSuccessActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void caregiverReferralSharesTheLink() throws Exception {
    ResolveInfo messenger = new ResolveInfo();
    messenger.activityInfo = new ActivityInfo();
    messenger.activityInfo.packageName = "org.example.messenger";
    messenger.activityInfo.name = "Share";
    // Gives the package manager an app that answers a plain-text ACTION_SEND, so the share tap has
    // a target to resolve.
    shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), messenger);
    CaregiverReferralActivity refer = Robolectric.buildActivity(CaregiverReferralActivity.class, tap(R.id.referCaregiver)).setup().get();
    // The header text arrives after loading; the share button is tapped only once the header shows
    // 25.
    idleUntil(() -> ((TextView) refer.findViewById(R.id.referCaregiverDescHeader)).getText().toString().contains("25"));
    refer.findViewById(R.id.referCaregivers).performClick();
    Intent chooser = shadowOf(refer).getNextStartedActivity();
    // The started intent is a chooser: the actual share intent sits in its EXTRA_INTENT, and the
    // link is read from that inner intent's EXTRA_TEXT.
    String text = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
    assertTrue(text, text.contains("/r/JAMIE25"));
  }

  @Test
  public void recommendationsAreAskedForBySms() throws Exception {
    RecommendationsActivity recommendations = Robolectric.buildActivity(RecommendationsActivity.class, tap(R.id.recommendations)).setup().get();
    // The endorsement count loads asynchronously, so it is awaited before the assertion.
    idleUntil(() -> ((TextView) recommendations.findViewById(R.id.endorsementsNumber)).getText().length() > 0);
    assertEquals("1", ((TextView) recommendations.findViewById(R.id.endorsementsNumber)).getText().toString());
    recommendations.findViewById(R.id.requestMoreButton).performClick();
    Intent sms = shadowOf(recommendations).getNextStartedActivity();
    // The SMS intent carries its message in the sms_body extra.
    assertTrue(sms.getStringExtra("sms_body").contains("/r/JAMIE25"));
  }
}
