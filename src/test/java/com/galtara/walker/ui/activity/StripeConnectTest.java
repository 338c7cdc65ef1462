/*
 * Checks that a walker whose Stripe payouts are not enabled is sent from the drawer to the Stripe
 * setup landing screen, and from there to a web view. That web view loads the setup path with the
 * walker's id and a token. The started helper drains recorded Intents until it finds one for the
 * wanted screen, skipping any others.
 */
package com.galtara.walker.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.webkit.WebView;
import android.widget.TextView;
import com.galtara.walker.R;
import com.galtara.walker.WalkerAppTest;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.robolectric.Robolectric;

public class StripeConnectTest extends WalkerAppTest {

  @Test
  public void aWalkerNotYetPayableSetsUpStripeWithTheirToken() throws Exception {
    backend.seed("{\"features\": {\"shouldShowStripeSetup\": true}, \"docs\": {\"stripe_connect\": {\"stripePayoutsEnabled\": false}}}");
    signIn();
    DrawerActivity drawer = Robolectric.buildActivity(DrawerActivity.class).setup().get();
    Intent[] opened = new Intent[1];
    // The one-element array lets the lambda hand out the Intent it found, since a lambda can
    // capture only effectively final locals.
    idleUntil(() -> (opened[0] = started(drawer, StripeConnectLandingActivity.class)) != null);
    StripeConnectLandingActivity landing = Robolectric.buildActivity(StripeConnectLandingActivity.class, opened[0]).setup().get();
    TextView title = landing.findViewById(R.id.title_textView);
    idleUntil(() -> landing.getString(R.string.stripe_new_user_title).equals(title.getText().toString()));
    assertEquals(landing.getString(R.string.stripe_new_user_title), title.getText().toString());

    landing.findViewById(R.id.setup_stripe_button).performClick();
    StripeConnectWebViewActivity web = Robolectric.buildActivity(StripeConnectWebViewActivity.class,
        started(landing, StripeConnectWebViewActivity.class)).setup().get();
    WebView view = web.findViewById(R.id.webview);
    idleUntil(() -> shadowOf(view).getLastLoadedUrl() != null);
    Uri loaded = Uri.parse(shadowOf(view).getLastLoadedUrl());
    assertEquals("/walker/stripe-connect/landing", loaded.getPath());
    assertEquals("1001", loaded.getQueryParameter("id"));
    // Base64url-decodes the middle dot-separated part of the token into JSON text, which must name
    // walker 1001 and the stripesetup service.
    String claims = new String(Base64.decode(loaded.getQueryParameter("token").split("\\.")[1], Base64.URL_SAFE), StandardCharsets.UTF_8);
    assertTrue(claims, claims.contains("\"walkerID\":\"1001\"") && claims.contains("\"service\":\"stripesetup\""));
  }

  private static Intent started(Activity from, Class<?> screen) {
    Intent next;
    // Consumes Intents as it scans, so ones that did not match are gone and a later call cannot
    // see them.
    while ((next = shadowOf(from).getNextStartedActivity()) != null) {
      if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) return next;
    }
    return null;
  }
}
