/*
 * Opens the settings screen in DrawerActivity after signing in and checks two actions. Toggling
 * the public-profile switch flips is_opt_in in the backend's profile document, and logging out
 * ends the session and starts SplashActivity.
 */
package com.galtara.walker.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CompoundButton;
import com.galtara.walker.R;
import com.galtara.walker.WalkerAppTest;
import com.galtara.walker.ui.activity.DrawerActivity;
import com.galtara.walker.ui.activity.DrawerActivity.FragmentEnum;
import com.galtara.walker.view.activity.SplashActivity;
import org.junit.Test;
import org.robolectric.Robolectric;

public class SettingsTest extends WalkerAppTest {

  private DrawerActivity openSettings() throws InterruptedException {
    signIn();
    DrawerActivity drawer = Robolectric.buildActivity(DrawerActivity.class).setup().get();
    idle();
    drawer.gotoFragment(FragmentEnum.SETTINGS);
    idleUntil(() -> drawer.findViewById(R.id.settings_public_profile_switch) != null);
    idle();
    return drawer;
  }

  @Test
  public void profileOptInIsSwitchedAndReadBack() throws Exception {
    DrawerActivity drawer = openSettings();
    CompoundButton optIn = drawer.findViewById(R.id.settings_public_profile_switch);
    // The starting state is read from the switch, so the test works with whatever value the
    // backend holds; the wait then expects the stored value to become its opposite.
    boolean before = optIn.isChecked();
    optIn.performClick();
    idleUntil(() -> backend.state().getAsJsonObject("docs").getAsJsonObject("profile").get("is_opt_in").getAsBoolean() != before);
    assertEquals(!before, backend.state().getAsJsonObject("docs").getAsJsonObject("profile").get("is_opt_in").getAsBoolean());
  }

  @Test
  public void logOutEndsTheSessionAndRestarts() throws Exception {
    DrawerActivity drawer = openSettings();
    drawer.findViewById(R.id.settings_logout).performClick();
    // Checked right after the click with no idling, so the session is expected to end
    // synchronously.
    assertFalse(drawer.sessionManager.isLoggedIn());
    assertEquals(SplashActivity.class.getName(), shadowOf(drawer).getNextStartedActivity().getComponent().getClassName());
  }
}
