/*
 * Checks which audio a queued instant call plays and in what order. The test starts the call from
 * the support screen, runs the call service Robolectric saw started, and records each data source
 * handed to a MediaPlayer. The connecting message from the cache directory must come first, and
 * the menu's waiting message from the fake server must follow.
 */
package co.lorbemex.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import co.lorbemex.android.activity.UjetActivity;
import co.lorbemex.android.service.UjetCallService;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

public class AudibleMessageTest extends SupportSdkTest {

  private ServiceController<UjetCallService> callService;

  /** The call service goes with the test (its push collectors would take the next test's pushes). */
  @After
  public void stopCallService() {
    if (callService != null) callService.destroy();
  }

  @Test
  public void aQueuedCallPlaysItsMenusWaitingMessageAfterTheConnectingOne() throws Exception {
    // Every source a MediaPlayer is given is a quarter second of audio; the list keeps them in order.
    List<DataSource> played = new CopyOnWriteArrayList<>();
    ShadowMediaPlayer.setMediaInfoProvider(source -> {
      played.add(source);
      // MediaInfo with 250 ms of duration and no preparation delay.
      return new ShadowMediaPlayer.MediaInfo(250, 0);
    });
    signIn();
    UjetActivity activity = startSupport("Emergency_Human_Injury");
    idleUntil(() -> activity.findViewById(R.id.ujet_channel_instant_call) != null);
    activity.findViewById(R.id.ujet_channel_instant_call).performClick();
    Intent[] started = new Intent[1];
    idleUntil(() -> (started[0] = shadowOf(app).getNextStartedService()) != null);
    // Robolectric only records a started service, so the test builds and starts it with that
    // intent itself.
    callService = Robolectric.buildService(UjetCallService.class, started[0]).create().startCommand(0, 1);
    idleUntil(() -> support.requests().contains("GET /api/v2/audible_messages/queue/en/13") && !played.isEmpty());
    DataSource menuMessage = DataSource.toDataSource("http://127.0.0.1:" + support.port() + "/audio/en/call.waiting.wav");
    // Advances main looper time in 500 ms steps, at most 20 times, with a short real sleep between
    // so background work can catch up.
    for (int i = 0; i < 20 && !played.contains(menuMessage); i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
      Thread.sleep(25);
    }
    assertTrue(played.get(0).equals(DataSource.toDataSource(app.getCacheDir() + "/call.connecting.wav")));
    assertTrue(played.contains(menuMessage));
  }
}
