/*
 * Follows the browse-and-book deep link from LinkDispatcherActivity into DrawerActivity, which
 * starts BrowseAndBookActivity for a result. Choosing to update settings there returns RESULT_OK,
 * and once the drawer receives that result it shows SettingsFragment. Each activity is built by
 * hand from the intent the previous one recorded, and the result is passed back with
 * receiveResult.
 */
package com.galtara.walker.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import com.galtara.common.util.deeplink.LinkDispatcherActivity;
import com.galtara.walker.R;
import com.galtara.walker.WalkerAppTest;
import com.galtara.walker.ui.activity.DrawerActivity;
import com.galtara.walker.ui.fragment.SettingsFragment;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

public class BrowseAndBookTest extends WalkerAppTest {

  @Test
  public void updatingSettingsFromBrowseAndBookOpensTheSettings() throws Exception {
    signIn();
    LinkDispatcherActivity dispatcher = Robolectric.buildActivity(LinkDispatcherActivity.class,
        new Intent(Intent.ACTION_VIEW, Uri.parse("walker://browse-and-book"))).setup().get();
    DrawerActivity drawer = Robolectric.buildActivity(DrawerActivity.class,
        shadowOf(dispatcher).getNextStartedActivity()).setup().get();
    idle();
    ShadowActivity.IntentForResult takeOver;
    // The drawer can start other activities as well, so recorded starts are consumed until one
    // targets BrowseAndBookActivity, skipping intents that have no component; if none matches,
    // takeOver ends up null.
    do takeOver = shadowOf(drawer).getNextStartedActivityForResult();
    while (takeOver != null && (takeOver.intent.getComponent() == null
        || !BrowseAndBookActivity.class.getName().equals(takeOver.intent.getComponent().getClassName())));
    assertEquals(12001, takeOver.requestCode);

    BrowseAndBookActivity browse = Robolectric.buildActivity(BrowseAndBookActivity.class, takeOver.intent).setup().get();
    browse.findViewById(R.id.updateSetting).performClick();
    assertEquals(Activity.RESULT_OK, shadowOf(browse).getResultCode());
    // receiveResult is given the same intent that was started, so the drawer matches the result to
    // its pending request.
    shadowOf(drawer).receiveResult(takeOver.intent, shadowOf(browse).getResultCode(), shadowOf(browse).getResultIntent());
    idleUntil(() -> drawer.getCurrentFragment() instanceof SettingsFragment);
    assertTrue(drawer.getCurrentFragment() instanceof SettingsFragment);
  }
}
