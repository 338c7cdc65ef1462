/*
 * Drives the direct-booking deep link under Robolectric, which records started activities instead
 * of launching them, so each hop is built by hand from the previous activity's recorded intent:
 * dispatcher, then DrawerActivity, then DirectBookingActivity. It then checks the promo's bonus
 * text and that the invite button puts the walker's referral link into the shared text.
 */
package com.galtara.walker.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;
import com.galtara.common.util.deeplink.LinkDispatcherActivity;
import com.galtara.walker.R;
import com.galtara.walker.WalkerAppTest;
import org.junit.Test;
import org.robolectric.Robolectric;

public class DirectBookingTest extends WalkerAppTest {

  @Test
  public void theDirectBookingLinkOpensThePromoAndSharesThePreferredWalkerLink() throws Exception {
    signIn();
    LinkDispatcherActivity dispatcher = Robolectric.buildActivity(LinkDispatcherActivity.class,
        new Intent(Intent.ACTION_VIEW, Uri.parse("walker://directbooking"))).setup().get();
    // The dispatcher's first started intent is taken to be the drawer's and is replayed to build
    // it.
    Intent drawerIntent = shadowOf(dispatcher).getNextStartedActivity();
    DrawerActivity drawer = Robolectric.buildActivity(DrawerActivity.class, drawerIntent).setup().get();
    idle();
    Intent next;
    // The drawer may start other intents first, some with no component; the loop drains them until
    // it finds the promo's intent or the queue is empty, leaving next null.
    do next = shadowOf(drawer).getNextStartedActivity();
    while (next != null && (next.getComponent() == null
        || !DirectBookingActivity.class.getName().equals(next.getComponent().getClassName())));
    DirectBookingActivity promo = Robolectric.buildActivity(DirectBookingActivity.class, next).setup().get();
    idleUntil(() -> ((TextView) promo.findViewById(R.id.bonusTextView)).getText().toString().contains("20"));
    assertTrue(((TextView) promo.findViewById(R.id.bonusTextView)).getText().toString().contains("20"));

    // Registers one app that resolves an ACTION_SEND image intent on an sms: URI, so a package
    // manager query for such an intent finds a target.
    ResolveInfo sms = new ResolveInfo();
    sms.activityInfo = new ActivityInfo();
    sms.activityInfo.packageName = "sms";
    sms.activityInfo.name = "sms.Compose";
    Intent share = new Intent(Intent.ACTION_SEND, Uri.parse("sms:")).setType("image/png");
    shadowOf(app.getPackageManager()).addResolveInfoForIntent(share, sms);
    promo.findViewById(R.id.textInvitesButton).performClick();
    // The invite is started from the promo activity, so its shadow is read once it has recorded an
    // intent.
    idleUntil(() -> shadowOf(promo).peekNextStartedActivity() != null);
    String message = shadowOf(promo).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT);
    assertTrue(message, message.contains("http://127.0.0.1/r/JAMIE25"));
  }
}
