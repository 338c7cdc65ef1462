/*
 * Covers prompts the drawer screen raises after start: a notice for an enlarged font scale on the
 * first start only, a forced-update dialog when the backend's force_upgrade document asks for a
 * higher minimum version, and the app review path opening the store listing URL. start() builds
 * the drawer, lets requests settle and then advances the looper one second for delayed work.
 */
package com.galtara.walker.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import com.galtara.walker.R;
import com.galtara.walker.WalkerAppTest;
import com.galtara.walker.ui.activity.DrawerActivity.FragmentEnum;
import com.galtara.walker.ui.fragment.FontSizeChangedDialogFragment;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class AppPromptsTest extends WalkerAppTest {

  private DrawerActivity start() throws InterruptedException {
    DrawerActivity drawer = Robolectric.buildActivity(DrawerActivity.class).setup().get();
    idle();
    // Delayed posts on the main looper run only once its clock is advanced, which idle() alone
    // does not do.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    return drawer;
  }

  private static boolean showsFontNotice(DrawerActivity drawer) {
    return drawer.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof FontSizeChangedDialogFragment);
  }

  @Test
  public void largerFontShowsTheNoticeOnce() throws Exception {
    // A scale of 1.3, above the default 1.0, is what makes the drawer show the notice.
    RuntimeEnvironment.setFontScale(1.3f);
    signIn();
    assertTrue(showsFontNotice(start()));
    // A second start under the same scale shows no notice.
    assertFalse(showsFontNotice(start()));
  }

  @Test
  public void newerMinimumVersionAsksForTheUpdate() throws Exception {
    // Set before sign-in and the drawer's start, so the first version check already reads the
    // raised minimum.
    backend.state().getAsJsonObject("docs").getAsJsonObject("force_upgrade").addProperty("minimumVersion", "2.86.0");
    signIn();
    DrawerActivity drawer = Robolectric.buildActivity(DrawerActivity.class).setup().get();
    idleUntil(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof AlertDialog && d.isShowing()));
    AlertDialog update = (AlertDialog) ShadowDialog.getShownDialogs().stream()
        .filter(d -> d instanceof AlertDialog && d.isShowing()).findFirst().get();
    assertEquals(drawer.getString(R.string.app_update_message), ((TextView) update.findViewById(android.R.id.message)).getText().toString());
    // Empties the started-activity queue so the next get returns the intent the update button
    // fires.
    while (shadowOf(drawer).getNextStartedActivity() != null) { }
    update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("com.android.vending", shadowOf(drawer).getNextStartedActivity().getPackage());
  }

  @Test
  public void appReviewWithoutThePlayStoreOpensTheListing() throws Exception {
    signIn();
    DrawerActivity drawer = start();
    while (shadowOf(drawer).getNextStartedActivity() != null) { }
    drawer.gotoFragment(FragmentEnum.APP_REVIEW);
    idleUntil(() -> shadowOf(drawer).peekNextStartedActivity() != null);
    Intent listing = shadowOf(drawer).getNextStartedActivity();
    // The listing URL carries the app's package name as its id parameter.
    assertEquals("https://play.google.com/store/apps/details?id=com.galtara.walker", listing.getDataString());
  }
}
