/*
 * Drives a chat push end to end: the messaging service receives the data message, the test reads
 * the posted notification, builds DrawerActivity from the intent its tap would fire, waits for the
 * signed-in profile to load, and follows the started activities to ChatMessageActivity. That chat
 * screen must load the conversation named in the push.
 */
package com.galtara.walker.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import com.galtara.walker.R;
import com.galtara.walker.WalkerAppTest;
import com.galtara.walker.ui.activity.DrawerActivity;
import com.galtara.walker.ui.chat.ChatMessageActivity;
import com.google.firebase.messaging.RemoteMessage;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.robolectric.Robolectric;

public class ChatPushTest extends WalkerAppTest {

  @Test
  public void chatPushOpensItsConversation() throws Exception {
    signIn();
    Map<String, String> data = new HashMap<>();
    // These keys mark the data message as a new chat message; conversation_sid names the
    // conversation the tap should open.
    data.put("twi_message_type", "twilio.conversations.new_message");
    data.put("conversation_sid", "CH2001");
    data.put("channel_sid", "CH2001");
    data.put("twi_body", "Priya Shah: See you at 3!");
    Robolectric.setupService(WagFireBaseMessagingService.class)
        .onMessageReceived(new RemoteMessage.Builder("walker@fcm.example").setData(data).build());

    NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    // Index 0 is the notification this push posted, as nothing else posts one in this test.
    Notification shown = shadowOf(notifications).getNotification(0);
    assertEquals("Priya Shah: See you at 3!", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

    // The walker taps it.
    Intent tapped = shadowOf(shown.contentIntent).getSavedIntent();
    DrawerActivity drawer = Robolectric.buildActivity(DrawerActivity.class, tapped).setup().get();
    // The chat's pause starts with the walker's reply, which puts the name in the drawer's header.
    idleUntil(() -> {
      TextView name = drawer.findViewById(R.id.drawer_menu_profile_name);
      return name != null && "Jamie Rivera".contentEquals(name.getText());
    });
    // Moves the looper clock two seconds ahead, so the delayed launch of the chat runs without
    // real waiting.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the chat opens after a pause
    Intent next = shadowOf(drawer).getNextStartedActivity();
    // Drains the other started intents, some of which carry no component, until the one for the
    // chat screen.
    while (next.getComponent() == null || !next.getComponent().getClassName().equals(ChatMessageActivity.class.getName())) {
      next = shadowOf(drawer).getNextStartedActivity();
    }
    ChatMessageActivity chat = Robolectric.buildActivity(ChatMessageActivity.class, next).setup().get();
    // The conversation is loaded away from the main thread, so the looper is run until it is set.
    idleUntil(() -> chat.getConversation() != null);
    assertEquals("CH2001", chat.getConversation().getSid());
  }
}
