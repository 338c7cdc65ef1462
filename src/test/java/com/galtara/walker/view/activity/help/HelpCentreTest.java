/*
 * Follows the help entry from the drawer to the in-app support widget. It checks that the widget's
 * page gets the signed-in walker's id. It then checks that a handoff message posted from the page
 * reaches the app, which answers the page with a successful handoff status and closes the widget.
 */
package com.galtara.walker.view.activity.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import androidx.startup.InitializationProvider;
import com.galtara.walker.WalkerAppTest;
import com.galtara.walker.ui.activity.DrawerActivity;
import org.junit.Test;
import org.robolectric.Robolectric;

public class HelpCentreTest extends WalkerAppTest {

  @Test
  public void widgetHandoffReachesTheAppWhichHidesTheWidget() throws Exception {
    // The manifest's startup provider, which a device runs at the app's start.
    Robolectric.setupContentProvider(InitializationProvider.class, "com.galtara.walker.androidx-startup");
    signIn();
    DrawerActivity drawer = Robolectric.buildActivity(DrawerActivity.class,
        DrawerActivity.createIntent(app, DrawerActivity.FragmentEnum.HELP)).setup().get();
    idle();
    // Intents without a component are skipped. If no screen is ever started, the loop throws on a
    // null intent.
    Intent help = shadowOf(drawer).getNextStartedActivity();
    while (help.getComponent() == null) { // the notification permission request
      help = shadowOf(drawer).getNextStartedActivity();
    }
    assertEquals(IxrenoActivity.class.getName(), help.getComponent().getClassName());
    // Building the help activity makes it start the widget activity, and the test reads that start
    // from the application's shadow, not the drawer's.
    Robolectric.buildActivity(IxrenoActivity.class, help).setup();

    Intent widgetIntent = shadowOf(app).getNextStartedActivity();
    ai.ixreno.IxrenoActivity widget = Robolectric.buildActivity(ai.ixreno.IxrenoActivity.class, widgetIntent).setup().get();
    // The bridge is the object the widget registered on its WebView under BRIDGE_NAME; calling it
    // directly acts as the page's script would.
    ai.ixreno.IxrenoActivity.WidgetBridge bridge = (ai.ixreno.IxrenoActivity.WidgetBridge)
        shadowOf(widget.getWebView()).getJavascriptInterface(ai.ixreno.IxrenoActivity.BRIDGE_NAME);
    // The page parameters must carry the walker's id, 1001, as user-id.
    assertTrue(bridge.parameters().contains("\"user-id\":\"1001\""));

    // What the page's "Talk to a person" button sends.
    bridge.postMessage("{\"event\": \"handoff\", \"name\": \"Jamie\", \"question\": \"Where is my pay?\"}");
    idleUntil(() -> widget.isFinishing());

    // The app answers the page by evaluating JavaScript, and the last script must carry both the
    // handoffStatus event and success true.
    assertTrue(shadowOf(widget.getWebView()).getLastEvaluatedJavascript().contains("event: 'handoffStatus'"));
    assertTrue(shadowOf(widget.getWebView()).getLastEvaluatedJavascript().contains("success: true"));
    assertTrue(widget.isFinishing());
  }
}
