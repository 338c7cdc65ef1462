/*
 * Checks where the splash screen routes the app in four starting states: signed out, a debug build
 * with no server picked, a stored session, and no network. The helper reads the next activity the
 * splash starts, or notes that it started none and showed a dialog instead.
 */
package com.galtara.walker.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import com.galtara.walker.BuildConfig;
import com.galtara.walker.WalkerAppTest;
import com.galtara.walker.ui.activity.DevSelectorActivity;
import com.galtara.walker.ui.activity.DrawerActivity;
import com.galtara.walker.ui.activity.LoginActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class SplashActivityTest extends WalkerAppTest {

  /**
   * Gives the class name of the started activity, or null when only a dialog appeared. Peek leaves
   * the intent queued, so the non-null branch still pops it with getNextStartedActivity.
   */
  private String routeFromSplash() throws InterruptedException {
    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    // The splash screen routes on, or stays behind an alert (offline).
    idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null || ShadowDialog.getLatestDialog() != null);
    return shadowOf(splash).peekNextStartedActivity() == null ? null
        : shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
  }

  @Test
  public void loggedOutOpensSignIn() throws Exception {
    assertEquals(LoginActivity.class.getName(), routeFromSplash());
  }

  @Test
  public void withNoServerPickedYetADebugBuildOpensTheServerPicker() throws Exception {
    // The server picker is expected only in debug builds, so the test fails here first if the
    // build type differs.
    assertEquals("debug", BuildConfig.BUILD_TYPE);
    // With no stored endpoint, the splash treats the server as not yet picked.
    app.getSharedPreferences("user_data", Context.MODE_PRIVATE).edit().remove("dev_endpoint").commit();
    assertEquals(DevSelectorActivity.class.getName(), routeFromSplash());
  }

  @Test
  public void storedSessionOpensTheDrawer() throws Exception {
    signIn();
    assertEquals(DrawerActivity.class.getName(), routeFromSplash());
  }

  @Test
  public void offlineShowsTheConnectionError() throws Exception {
    ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
    // Null capabilities on the active network make the device look unconnected.
    shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), null);
    assertNull(routeFromSplash());
    assertNotNull(ShadowDialog.getLatestDialog());
  }
}
