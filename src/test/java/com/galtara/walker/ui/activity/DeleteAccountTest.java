/*
 * Follows account deletion from the settings screen: the menu item's confirmation dialog is
 * accepted, the backend records an initiated deletion with a session, and the app opens
 * WebViewActivity on the identity-sessions page for that session under the backend's URL.
 */
package com.galtara.walker.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import androidx.appcompat.app.AlertDialog;
import com.galtara.walker.R;
import com.galtara.walker.WalkerAppTest;
import com.galtara.walker.ui.activity.DrawerActivity.FragmentEnum;
import com.google.gson.JsonObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class DeleteAccountTest extends WalkerAppTest {

  @Test
  public void confirmedDeletionOpensTheIdentityCheck() throws Exception {
    signIn();
    DrawerActivity drawer = Robolectric.buildActivity(DrawerActivity.class).setup().get();
    idle();
    drawer.gotoFragment(FragmentEnum.SETTINGS);
    // The settings fragment appears asynchronously; once its logout view exists the menu item can
    // be clicked.
    idleUntil(() -> drawer.findViewById(R.id.settings_logout) != null);
    // Drops earlier started intents, so the next one seen comes from the deletion.
    while (shadowOf(drawer).getNextStartedActivity() != null) { }
    shadowOf(drawer).clickMenuItem(R.id.delete_account);
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idleUntil(() -> shadowOf(drawer).peekNextStartedActivity() != null);

    JsonObject deletion = backend.state().getAsJsonObject("walker").getAsJsonObject("account_deletion");
    assertEquals("initiated", deletion.get("status").getAsString());
    Intent page = shadowOf(drawer).getNextStartedActivity();
    assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
    // The expected URL joins the backend's base URL and the session id the backend stored.
    assertEquals(backend.url() + "identity-sessions/" + deletion.get("session").getAsString(), page.getStringExtra("url"));
  }
}
