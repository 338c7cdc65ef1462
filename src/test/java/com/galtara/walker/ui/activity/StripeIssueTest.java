/*
 * Checks that a Stripe account disabled for past-due requirements shows an error banner on the
 * drawer's payment fragment. The banner must open the issue screen with the missing-info text.
 * That screen's resolution button must lead to a web view loading the backend's Stripe dashboard
 * URL for the walker's account.
 */
package com.galtara.walker.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import com.galtara.walker.R;
import com.galtara.walker.WalkerAppTest;
import com.galtara.walker.ui.activity.DrawerActivity.FragmentEnum;
import org.junit.Test;
import org.robolectric.Robolectric;

public class StripeIssueTest extends WalkerAppTest {

  @Test
  public void aDisabledAccountLeadsToTheStripeDashboard() throws Exception {
    backend.seed("{\"docs\": {\"stripe_connect\": {\"accountDisabledReason\": \"requirements.past_due\","
        + " \"suggestedAccountDisabledResolution\": \"updateStripeInformation\"}}}");
    signIn();
    DrawerActivity drawer = Robolectric.buildActivity(DrawerActivity.class).setup().get();
    // Lets the drawer's startup work run before switching fragments, then waits for the banner
    // both to exist and to be VISIBLE.
    idle();
    drawer.gotoFragment(FragmentEnum.PAYMENT);
    idleUntil(() -> drawer.findViewById(R.id.stripeConnectErrorBanner) != null
        && drawer.findViewById(R.id.stripeConnectErrorBanner).getVisibility() == View.VISIBLE);
    drawer.findViewById(R.id.stripeConnectErrorBanner).performClick();

    StripeConnectIssueActivity issue = Robolectric.buildActivity(StripeConnectIssueActivity.class,
        started(drawer, StripeConnectIssueActivity.class)).setup().get();
    assertEquals(issue.getString(R.string.stripe_connect_missing_info),
        ((TextView) issue.findViewById(R.id.problemBody)).getText().toString());
    issue.findViewById(R.id.resolutionButton).performClick();
    Intent[] signIn = new Intent[1];
    // Repeats the lookup under idleUntil because the web screen need not have started when the
    // click returns; each attempt consumes the Intents it passes over.
    idleUntil(() -> (signIn[0] = started(issue, StripeSignInWebViewActivity.class)) != null);

    StripeSignInWebViewActivity web = Robolectric.buildActivity(StripeSignInWebViewActivity.class, signIn[0]).setup().get();
    WebView view = web.findViewById(R.id.webview_activity_webview);
    // The expected URL is built from backend.url(), so it follows whatever base address the test
    // backend serves on.
    assertEquals(backend.url() + "stripe/dashboard?account=acct_local_1001", shadowOf(view).getLastLoadedUrl());
  }

  private static Intent started(Activity from, Class<?> screen) {
    Intent next;
    while ((next = shadowOf(from).getNextStartedActivity()) != null) {
      if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) return next;
    }
    return null;
  }
}
