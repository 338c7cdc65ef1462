/*
 * Robolectric tests for the past payments screen: each test seeds the backend, signs in and walks
 * from the drawer's Payment fragment to the past payments activity, then checks either the year
 * totals or the tax documents path into a Stripe sign-in web view. Robolectric records activity
 * starts but does not launch them, so every hop pulls the started Intent off the launching
 * activity's shadow and builds the next screen from it. The steps therefore have to run in order.
 */
package com.galtara.walker.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.galtara.walker.R;
import com.galtara.walker.WalkerAppTest;
import com.galtara.walker.ui.activity.DrawerActivity.FragmentEnum;
import com.galtara.walker.ui.fragment.StripeConnectBottomDialogFragment;
import com.galtara.walker.view.activity.WalkerEarningPastPayByYearActivity;
import org.junit.Test;
import org.robolectric.Robolectric;

public class YearlySummaryTest extends WalkerAppTest {

  @Test
  public void pastPaymentsSumTheYearsPayouts() throws Exception {
    WalkerEarningPastPayActivity past = openPastPayments();
    TextView total = past.findViewById(R.id.totalPaymentAmountTextView);
    // The total fills in only after the backend's reply is handled, so the test polls until the
    // text is non-empty.
    idleUntil(() -> total.getText().length() > 0);
    assertEquals("$21.50", total.getText().toString());

    TextView byYearLink = past.findViewById(R.id.completedPaymentByYearTextView);
    assertEquals(app.getString(R.string.payments_by_year), byYearLink.getText().toString());
    tap(byYearLink);
    WalkerEarningPastPayByYearActivity byYear = Robolectric.buildActivity(WalkerEarningPastPayByYearActivity.class,
        started(past, WalkerEarningPastPayByYearActivity.class)).setup().get();
    RecyclerView years = byYear.findViewById(R.id.payByYearRecyclerView);
    // A RecyclerView only creates view holders once it is measured and laid out; without this,
    // findViewHolderForAdapterPosition(0) returns null.
    years.measure(0, 0);
    years.layout(0, 0, 1080, 1920);
    // A single year row is expected, and its total must equal the screen's overall total above.
    assertEquals(1, years.getAdapter().getItemCount());
    TextView amount = years.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.totalPriceTextView);
    assertEquals("$21.50", amount.getText().toString());
  }

  @Test
  public void taxDocumentsSignTheWalkerIntoStripe() throws Exception {
    WalkerEarningPastPayActivity past = openPastPayments();
    past.findViewById(R.id.accessTaxDocumentsButton).performClick();
    // The sheet is looked up by the tag the button shows it under, which here is the fragment's
    // class name.
    StripeConnectBottomDialogFragment sheet = (StripeConnectBottomDialogFragment)
        past.getSupportFragmentManager().findFragmentByTag("StripeConnectBottomDialogFragment");
    sheet.getView().findViewById(R.id.sign_in).performClick();
    // A one-element array lets the polling lambda store the Intent it finds, since lambdas can
    // only capture effectively final locals.
    Intent[] signIn = new Intent[1];
    idleUntil(() -> (signIn[0] = next(past, StripeSignInWebViewActivity.class)) != null);
    StripeSignInWebViewActivity web = Robolectric.buildActivity(StripeSignInWebViewActivity.class, signIn[0]).setup().get();
    // The loaded URL is the backend's base URL plus the Stripe login path for the walker's account
    // id.
    assertEquals(backend.url() + "stripe/login?account=acct_local_1001",
        shadowOf((WebView) web.findViewById(R.id.webview_activity_webview)).getLastLoadedUrl());
  }

  /** Payments, then past payments, for a walker who has the detailed past payments screen. */
  private WalkerEarningPastPayActivity openPastPayments() throws Exception {
    // Turns on the feature flag so that the walker gets the detailed past payments screen.
    backend.seed("{\"features\": {\"detailed_past_payments_screen\": true}}");
    signIn();
    DrawerActivity drawer = Robolectric.buildActivity(DrawerActivity.class).setup().get();
    // Lets pending main-looper work and backend replies run before the drawer switches fragments.
    idle();
    drawer.gotoFragment(FragmentEnum.PAYMENT);
    idle();
    // This click only queues an Intent for the past payments activity; the activity itself is
    // built from that Intent below.
    drawer.findViewById(R.id.earningPastPaymentsButton).performClick();
    return Robolectric.buildActivity(WalkerEarningPastPayActivity.class,
        started(drawer, WalkerEarningPastPayActivity.class)).setup().get();
  }

  /**
   * Like next, but fails at once with the screen's name when no matching Intent is queued.
   */
  private static Intent started(android.app.Activity from, Class<?> screen) {
    Intent next = next(from, screen);
    if (next == null) throw new AssertionError(screen.getSimpleName() + " was not started");
    return next;
  }

  /**
   * Drains the shadow's queue of started Intents and returns the first one aimed at the given
   * class, or null once the queue is empty. Skipped Intents are consumed: with [Drawer, PastPay]
   * queued and PastPay asked for, Drawer is dropped. Intents with no component are skipped too.
   */
  private static Intent next(android.app.Activity from, Class<?> screen) {
    Intent next;
    while ((next = shadowOf(from).getNextStartedActivity()) != null) {
      if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) return next;
    }
    return null;
  }
}
