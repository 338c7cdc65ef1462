/*
 * Checks that Ujet.canHandlePush tells the SDK's push apart from the app's, and that the app's
 * messaging service routes each one to its owner. The SDK's test push posts only the SDK's
 * notification, while a push about a walk posts only the app's notification. Each push goes to a
 * freshly built messaging service, and then the main looper is idled.
 */
package co.lorbemex.android;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import com.galtara.walker.push.WagFireBaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import java.util.Map;
import org.junit.Test;
import org.robolectric.Robolectric;

public class PushIntakeTest extends SupportSdkTest {
  /** The SDK's notification for its "test" push. */
  private static final int SDK_TEST_NOTIFICATION = 100000;

  /**
   * A new service is built for each push. The idle lets posted work run before the notifications
   * are checked.
   */
  private void receive(Map<String, String> data) throws InterruptedException {
    WagFireBaseMessagingService service = Robolectric.buildService(WagFireBaseMessagingService.class).create().get();
    service.onMessageReceived(new RemoteMessage.Builder("walker@fcm").setData(data).build());
    idle();
  }

  @Test
  public void theSdksPushIsTakenByTheSdkAndTheAppsIsNot() throws Exception {
    signIn();
    NotificationManager notifications = app.getSystemService(NotificationManager.class);
    assertTrue(Ujet.canHandlePush(Map.of("ujet_noti_type", "test")));
    receive(Map.of("ujet_noti_type", "test"));
    assertNotNull(shadowOf(notifications).getNotification(SDK_TEST_NOTIFICATION));
    assertNull(shadowOf(notifications).getNotification(0));

    // Clearing the first push's notification is needed, or it would fail the null check on the SDK
    // notification below.
    notifications.cancelAll();
    assertFalse(Ujet.canHandlePush(Map.of("schedule_id", "42", "message", "Your walk starts soon")));
    receive(Map.of("schedule_id", "42", "message", "Your walk starts soon"));
    assertNotNull(shadowOf(notifications).getNotification(0));
    assertNull(shadowOf(notifications).getNotification(SDK_TEST_NOTIFICATION));
  }
}
