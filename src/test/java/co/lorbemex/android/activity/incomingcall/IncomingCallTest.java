/*
 * Tests an agent calling the signed-in end user back. The support backend's push, delivered to the
 * app's messaging service, rings the incoming-call screen in the foreground or posts a
 * notification in the background. Answering starts the call service for that call, which then
 * requests the call's tokens. Declining, or leaving a background call unanswered for a minute,
 * makes the backend record the call as failed with reason rejected. Declining while the backend is
 * unreachable shows the connect-failure toast and closes the screen. ring sets up the foreground
 * case and sets callId, which the assertions read.
 */
package co.lorbemex.android.activity.incomingcall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import co.lorbemex.android.R;
import co.lorbemex.android.SupportSdkTest;
import co.lorbemex.android.service.UjetCallService;
import com.galtara.walker.push.WagFireBaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class IncomingCallTest extends SupportSdkTest {
  /**
   * Id of the call the backend made for this test, set by ring or by the background test before
   * anything reads it.
   */
  private int callId;

  /** Hands the pushes the backend sent to the app's messaging service, as the device receives them. */
  private void deliverPushes() throws InterruptedException {
    // One service instance takes every push. The loop drains pushes until nextPush returns null.
    WagFireBaseMessagingService fcm = Robolectric.buildService(WagFireBaseMessagingService.class).create().get();
    for (Map<String, String> push; (push = support.nextPush()) != null; ) {
      fcm.onMessageReceived(new RemoteMessage.Builder("walker@fcm").setData(push).build());
    }
  }

  /** The next activity the app started of the given class (others it started before are skipped). */
  private Intent started(Class<?> cls) throws InterruptedException {
    // The array carries the match out of the lambda. Each check drains started activities and
    // stops at the first one of the class, leaving any later ones queued.
    Intent[] found = new Intent[1];
    idleUntil(() -> {
      for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
        if (next.getComponent() != null && next.getComponent().getClassName().equals(cls.getName())) {
          found[0] = next;
          return true;
        }
      }
      return false;
    });
    return found[0];
  }

  /** An agent calls the signed-in end user back: the backend's push rings the incoming-call screen, once. */
  private UjetIncomingCallActivity ring() throws Exception {
    signIn();
    // The SDK is started once on the menu and then finished, so it has run for the signed-in user
    // before the backend calls back on menu 13.
    startSupport("Emergency_Human_Injury").finish();
    callId = support.callBack(13).get("id").getAsInt();
    deliverPushes();
    Intent ringing = started(UjetIncomingCallActivity.class);
    // The screen is started for this call, with its id in the call_id extra.
    assertEquals(callId, ringing.getIntExtra("call_id", 0));
    idle();
    // After idling, no other start of the incoming-call screen may follow, so the push rings only
    // once.
    for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
      assertNotEquals(ringing.getComponent(), next.getComponent());
    }
    UjetIncomingCallActivity incoming = Robolectric.buildActivity(UjetIncomingCallActivity.class, ringing).setup().get();
    idle();
    return incoming;
  }

  @Test
  public void anIncomingCallPushRingsAndIsAnswered() throws Exception {
    UjetIncomingCallActivity incoming = ring();
    incoming.findViewById(R.id.accept_call).performClick();
    // Accepting starts the call service for the same call. The service is then created and started
    // as the system would do it, and only then does it ask for the call's tokens.
    Intent service = shadowOf(app).getNextStartedService();
    assertEquals(UjetCallService.class.getName(), service.getComponent().getClassName());
    assertEquals(callId, service.getIntExtra("call_id", 0));
    Robolectric.buildService(UjetCallService.class, service).create().startCommand(0, 1);
    idleUntil(() -> support.requests().contains("POST /api/v2/calls/" + callId + "/tokens"));
    assertTrue(support.requests().contains("POST /api/v2/calls/" + callId + "/tokens"));
    assertTrue(incoming.isFinishing());
  }

  @Test
  public void aDeclinedIncomingCallIsFailedAsRejected() throws Exception {
    UjetIncomingCallActivity incoming = ring();
    incoming.findViewById(R.id.dismiss_call).performClick();
    // Declining reaches the backend, which marks the call failed with reason rejected, and no call
    // service is started.
    idleUntil(() -> "failed".equals(support.call(callId).get("status").getAsString()));
    assertEquals("rejected", support.call(callId).get("fail_reason").getAsString());
    assertNull(shadowOf(app).getNextStartedService());
  }

  @Test
  public void aCallDeclinedWhileTheServerIsOutOfReachClosesTheScreen() throws Exception {
    UjetIncomingCallActivity incoming = ring();
    // Stopping the backend after the ring means the decline's request can't reach it.
    support.stop();
    tap(incoming.findViewById(R.id.dismiss_call));
    idleUntil(incoming::isFinishing);
    assertTrue(incoming.isFinishing());
    // The failed decline shows the connect-failure toast, and the screen closes anyway.
    assertEquals(app.getString(R.string.ujet_error_call_connect_fail_android), ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void anIncomingCallInTheBackgroundIsNotifiedAndFailedWhenUnansweredForAMinute() throws Exception {
    signIn();
    startSupport("Emergency_Human_Injury").finish();
    // Reporting the app's only process as cached puts the app in the background, so the push posts
    // a notification rather than starting the screen.
    RunningAppProcessInfo process = new RunningAppProcessInfo(app.getPackageName(), 1, new String[] {app.getPackageName()});
    process.importance = RunningAppProcessInfo.IMPORTANCE_CACHED;
    shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(List.of(process));
    callId = support.callBack(13).get("id").getAsInt();
    deliverPushes();
    NotificationManager notifications = app.getSystemService(NotificationManager.class);
    idleUntil(() -> shadowOf(notifications).getNotification(100013) != null);
    Notification notification = shadowOf(notifications).getNotification(100013);
    // The notification's content intent opens the incoming-call screen for this call. Until it is
    // answered, the call stays connecting on the backend.
    Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
    assertEquals(UjetIncomingCallActivity.class.getName(), opens.getComponent().getClassName());
    assertEquals(callId, opens.getIntExtra("call_id", 0));
    assertEquals("connecting", support.call(callId).get("status").getAsString());

    // Advancing the main looper's clock by one minute runs the delayed timeout, which fails the
    // call as rejected, just as a decline does.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
    idleUntil(() -> "failed".equals(support.call(callId).get("status").getAsString()));
    assertEquals("rejected", support.call(callId).get("fail_reason").getAsString());
  }
}
