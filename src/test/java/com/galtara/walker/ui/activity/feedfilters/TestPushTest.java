package com.galtara.walker.ui.activity.feedfilters;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.galtara.walker.R;
import com.galtara.walker.WalkerAppTest;
import com.galtara.walker.push.WagFireBaseMessagingService;
import com.galtara.walker.ui.activity.DrawerActivity;
import org.junit.Test;
import org.robolectric.Robolectric;

public class TestPushTest extends WalkerAppTest {

  @Test
  public void theTestPushGoesToTheTokenFirebaseGaveTheService() throws Exception {
    signIn();
    Robolectric.setupService(WagFireBaseMessagingService.class).onNewToken(" fcm-token-7 ");
    DrawerActivity drawer = Robolectric.buildActivity(DrawerActivity.class).setup().get();
    idle();
    while (shadowOf(drawer).getNextStartedActivity() != null) { }
    shadowOf(drawer).clickMenuItem(R.id.walk_feed_filter);
    AvailableServicesFiltersActivity filters =
        Robolectric.buildActivity(AvailableServicesFiltersActivity.class, shadowOf(drawer).getNextStartedActivity()).setup().get();
    filters.findViewById(R.id.notification_test_button).performClick();
    idleUntil(() -> backend.state().has("pushes"));
    assertEquals("fcm-token-7", backend.state().getAsJsonArray("pushes").get(0).getAsJsonObject().get("to").getAsString());
  }
}
