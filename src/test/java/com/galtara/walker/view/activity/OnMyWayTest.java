/*
 * Checks that a booked service set for 15:00 tomorrow cannot be started from the on-my-way screen:
 * pressing the button shows the too-early alert, no ETA sheet is added and the backend service
 * gets no eta.
 */
package com.galtara.walker.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;
import com.galtara.walker.BookedServiceTest;
import com.galtara.walker.R;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class OnMyWayTest extends BookedServiceTest {

  @Test
  public void aServiceOfAnotherDayCantBeStartedYet() throws Exception {
    // Only the date comes from tomorrow; the pattern fixes the time at 15:00:00 in the default
    // time zone.
    Date tomorrow = new Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(1));
    service("6004").addProperty("start_time", new SimpleDateFormat("yyyy-MM-dd 15:00:00", Locale.US).format(tomorrow));
    OnMyWayActivity onMyWay = onMyWayFromBookedTab();
    // The pet parent's address ends with their state and zip code.
    assertTrue(((TextView) onMyWay.findViewById(R.id.addressTextView)).getText().toString().endsWith(", CA 94102"));

    String tooEarly = app.getString(R.string.looks_like_you_are_attempting_to_start_too_early);
    onMyWay.findViewById(R.id.onMyWayButton).performClick();
    // getMessage returns a CharSequence, so it goes through String.valueOf before it is compared
    // with the string resource.
    idleUntil(() -> tooEarly.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));

    assertEquals(tooEarly, String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
    // No fragment under the WalkerETABottomSheet tag shows that the flow stopped at the alert and
    // did not ask for an ETA.
    assertNull(onMyWay.getSupportFragmentManager().findFragmentByTag("WalkerETABottomSheet"));
    assertFalse(service("6004").has("eta"));
  }
}
