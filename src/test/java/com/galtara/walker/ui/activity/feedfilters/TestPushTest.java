/*
 * Checks that the test-push button sends to the token the messaging service received. onNewToken
 * gets a token with spaces around it, the filters button is pressed, and the first push the
 * backend records must carry the token without the spaces.
 */
package com.galtara.walker.ui.activity.feedfilters;

import static org.junit.Assert.assertEquals;

import com.galtara.walker.R;
import com.galtara.walker.push.WagFireBaseMessagingService;
import org.junit.Test;
import org.robolectric.Robolectric;

public class TestPushTest extends FeedFiltersTest {

  @Test
  public void theTestPushGoesToTheTokenFirebaseGaveTheService() throws Exception {
    signIn();
    Robolectric.setupService(WagFireBaseMessagingService.class).onNewToken(" fcm-token-7 ");
    AvailableServicesFiltersActivity filters = openFilters();
    filters.findViewById(R.id.notification_test_button).performClick();
    idleUntil(() -> backend.state().has("pushes"));
    assertEquals("fcm-token-7", backend.state().getAsJsonArray("pushes").get(0).getAsJsonObject().get("to").getAsString());
  }
}
