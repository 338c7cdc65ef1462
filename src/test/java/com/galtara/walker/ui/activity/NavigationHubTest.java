/*
 * Opens NavigationActivity from DrawerActivity's toolbar and checks its entries. The drawer
 * controller is kept in a field so the earnings test can send the hub's intent back to that same
 * drawer through newIntent and see its fragment switch. The other test taps every entry and
 * requires each started intent to resolve to a declared activity.
 */
package com.galtara.walker.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import com.galtara.walker.R;
import com.galtara.walker.WalkerAppTest;
import com.galtara.walker.ui.fragment.WalkerEarningInstantPayFragment;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class NavigationHubTest extends WalkerAppTest {

  /**
   * Set by openHub, which every test calls before using it.
   */
  private ActivityController<DrawerActivity> drawer;

  /** Opens the hub as the walker does: from the signed-in DrawerActivity's toolbar icon. */
  private NavigationActivity openHub() throws InterruptedException {
    signIn();
    drawer = Robolectric.buildActivity(DrawerActivity.class).setup();
    idle();
    // Clears the intents the drawer started while loading, so the next one read comes from the
    // toolbar click.
    shadowOf(drawer.get()).clearNextStartedActivities();
    Toolbar toolbar = drawer.get().findViewById(R.id.toolbar);
    // Clicks every ImageButton child of the toolbar, since the hub icon is not looked up by id;
    // the first intent started must then be the hub's.
    for (int i = 0; i < toolbar.getChildCount(); i++) {
      View child = toolbar.getChildAt(i);
      if (child instanceof ImageButton) child.performClick();
    }
    Intent hubIntent = shadowOf(drawer.get()).getNextStartedActivity();
    assertEquals(NavigationActivity.class.getName(), hubIntent.getComponent().getClassName());
    NavigationActivity hub = Robolectric.buildActivity(NavigationActivity.class, hubIntent).setup().get();
    idle();
    return hub;
  }

  @Test
  public void earningsEntryOpensTheEarningsScreen() throws Exception {
    NavigationActivity hub = openHub();
    tap(hub.findViewById(R.id.earningsCardView));
    Intent entry = shadowOf(hub).getNextStartedActivity();
    assertEquals(DrawerActivity.class.getName(), entry.getComponent().getClassName());
    // Delivers the entry's intent to the running drawer instead of building a new one, so the
    // drawer's new-intent handling must switch the fragment.
    drawer.newIntent(entry);
    idleUntil(() -> drawer.get().getSupportFragmentManager().findFragmentById(R.id.drawer_content) instanceof WalkerEarningInstantPayFragment);
    Fragment shown = drawer.get().getSupportFragmentManager().findFragmentById(R.id.drawer_content);
    assertEquals(WalkerEarningInstantPayFragment.class, shown.getClass());
  }

  @Test
  public void everyHubEntryOpensARegisteredScreen() throws Exception {
    NavigationActivity hub = openHub();
    int[] entries = {R.id.profileCardView, R.id.availabilityStatusLayout, R.id.earningsCardView, R.id.overNightAvailabilityLayout,
        R.id.referralsCardView, R.id.settingsLayout, R.id.wagIntroLayout, R.id.pastServicesCardView, R.id.helpLayout,
        R.id.wagStoreLayout, R.id.feedbackLayout, R.id.promoteProfileCardView, R.id.closeButton};
    for (int entry : entries) {
      tap(hub.findViewById(entry));
      // Some entries start their screen after a delay, so each tap waits until an intent is
      // recorded.
      idleUntil(() -> shadowOf(hub).peekNextStartedActivity() != null);
      Intent opened = shadowOf(hub).getNextStartedActivity();
      String name = hub.getResources().getResourceEntryName(entry);
      assertNotNull(name, opened);
      // resolveActivity returns null when no declared activity handles the intent; the entry's
      // resource name labels any failure.
      assertNotNull(name + " -> " + opened, hub.getPackageManager().resolveActivity(opened, 0));
    }
  }
}
