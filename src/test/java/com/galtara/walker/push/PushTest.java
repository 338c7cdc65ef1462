/*
 * Tests how WagFireBaseMessagingService turns data pushes into notifications and where each tapped
 * notification leads. tapPush delivers a push, checks it was posted on the wag_channel channel,
 * which must exist, and returns the content intent; the tests hand that intent to DrawerActivity
 * on a cold start or through newIntent to a running one. The started intents or the fragment in
 * drawer_content then show the destination. Two more tests check that a push for the support SDK
 * posts nothing and that a new token reaches the backend trimmed.
 */
package com.galtara.walker.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.google.firebase.messaging.RemoteMessage;
import com.galtara.walker.R;
import com.galtara.walker.WalkerAppTest;
import com.galtara.walker.ui.activity.DrawerActivity;
import com.galtara.walker.ui.chat.ChatMessageActivity;
import com.galtara.walker.ui.fragment.WalkerEarningInstantPayFragment;
import com.galtara.walker.view.activity.FeedTaskDetailActivity;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class PushTest extends WalkerAppTest {

  /** Delivers the push (key, value, ...) as FCM does and returns the intent its notification opens. */
  private Intent tapPush(String... data) {
    RemoteMessage.Builder push = new RemoteMessage.Builder("walker@fcm");
    // Arguments are read as key/value pairs, e.g. ("tip", "true") adds one entry; an odd count
    // throws ArrayIndexOutOfBoundsException on the last key.
    for (int i = 0; i < data.length; i += 2) push.addData(data[i], data[i + 1]);
    Robolectric.setupService(WagFireBaseMessagingService.class).onMessageReceived(push.build());
    Notification shown = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(0);
    assertNotNull(shown);
    assertEquals("wag_channel", shown.getChannelId());
    // The channel is checked too, since a notification whose channel is missing is not shown on
    // Android 8 and later.
    assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel("wag_channel"));
    return shadowOf(shown.contentIntent).getSavedIntent();
  }

  @Test
  public void schedulePushOpensTheRequestDetail() throws Exception {
    signIn();
    Intent tap = tapPush("schedule_id", "5001");
    DrawerActivity drawer = Robolectric.buildActivity(DrawerActivity.class, tap).setup().get();
    idleUntil(() -> {
      Intent next = shadowOf(drawer).peekNextStartedActivity();
      // An intent with no component is the notification permission request; it is taken off the
      // queue so the next peek can reach the intent after it.
      if (next != null && next.getComponent() == null) shadowOf(drawer).getNextStartedActivity(); // the notification permission request
      return next != null && next.getComponent() != null
          && FeedTaskDetailActivity.class.getName().equals(next.getComponent().getClassName());
    });
    // The peek above left the detail intent queued, so this get consumes it.
    assertEquals(FeedTaskDetailActivity.class.getName(), shadowOf(drawer).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void tipPushOpensEarningsOnAColdStart() throws Exception {
    signIn();
    DrawerActivity drawer = Robolectric.buildActivity(DrawerActivity.class, tapPush("tip", "true")).setup().get();
    // Gives the drawer time to read the tip extra and swap its fragment.
    idle();
    Fragment shown = drawer.getSupportFragmentManager().findFragmentById(R.id.drawer_content);
    assertEquals(WalkerEarningInstantPayFragment.class, shown.getClass());
  }

  @Test
  public void tipPushOpensEarningsOverARunningDrawer() throws Exception {
    signIn();
    // Started without a push intent, so the tip reaches an already created drawer through
    // onNewIntent.
    ActivityController<DrawerActivity> drawer = Robolectric.buildActivity(DrawerActivity.class).setup();
    idle();
    drawer.newIntent(tapPush("tip", "true"));
    idle();
    Fragment shown = drawer.get().getSupportFragmentManager().findFragmentById(R.id.drawer_content);
    assertEquals(WalkerEarningInstantPayFragment.class, shown.getClass());
  }

  @Test
  public void deepLinkPushOpensItsDestination() throws Exception {
    signIn();
    DrawerActivity drawer = Robolectric.buildActivity(DrawerActivity.class, tapPush("deep-link", "walker://settings")).setup().get();
    List<Object> destinations = new ArrayList<>();
    // Collects the navigate_to extra of every started intent, as the destination need not be the
    // first one started.
    for (Intent next; (next = shadowOf(drawer).getNextStartedActivity()) != null; ) {
      destinations.add(next.getSerializableExtra("navigate_to"));
    }
    assertTrue(destinations.toString(), destinations.contains(DrawerActivity.FragmentEnum.SETTINGS));
  }

  @Test
  public void chatPushOpensItsConversation() throws Exception {
    signIn();
    Intent tap = tapPush("twi_message_type", "twilio.conversations.new_message", "twi_body", "On my way",
        "channel_sid", "CH2001", "conversation_sid", "CH2001");
    DrawerActivity drawer = Robolectric.buildActivity(DrawerActivity.class, tap).setup().get();
    // The chat's pause starts with the walker's reply, which puts the name in the drawer's header.
    idleUntil(() -> {
      TextView name = drawer.findViewById(R.id.drawer_menu_profile_name);
      return name != null && "Jamie Rivera".contentEquals(name.getText());
    });
    Intent chat = null;
    // Polls at most 40 rounds of 100 ms looper time plus 25 ms real sleep, about 4 s of looper
    // time, because the chat starts after a delay that follows the backend reply.
    for (int i = 0; i < 40 && chat == null; i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      Thread.sleep(25);
      for (Intent next; (next = shadowOf(drawer).getNextStartedActivity()) != null; ) {
        if (next.getComponent() != null && ChatMessageActivity.class.getName().equals(next.getComponent().getClassName())) chat = next;
      }
    }
    assertNotNull(chat);
    // The push's channel_sid is passed on as channel_id.
    assertEquals("CH2001", chat.getStringExtra("channel_id"));
  }

  @Test
  public void supportSdkPushIsLeftToTheSdk() {
    Robolectric.setupService(WagFireBaseMessagingService.class)
        .onMessageReceived(new RemoteMessage.Builder("walker@fcm").addData("ujet_noti_type", "chat_message").build());
    // A push carrying ujet_noti_type must post no notification of the app's own.
    assertTrue(shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().isEmpty());
  }

  @Test
  public void newTokenIsRegisteredWithTheBackend() throws Exception {
    signIn();
    // The token has spaces on both sides; the backend must receive it trimmed.
    Robolectric.setupService(WagFireBaseMessagingService.class).onNewToken(" fcm-token-1 ");
    // Registration runs away from the main thread, so the looper is driven until the backend's
    // walker record has the field.
    idleUntil(() -> backend.state().getAsJsonObject("walker").has("android_device_token"));
    assertEquals("fcm-token-1", backend.state().getAsJsonObject("walker").get("android_device_token").getAsString());
  }
}
