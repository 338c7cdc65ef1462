package co.lorbemex.android.app.call.incall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.widget.TextView;
import co.lorbemex.android.R;
import co.lorbemex.android.SupportSdkTest;
import co.lorbemex.android.activity.UjetActivity;
import co.lorbemex.android.service.UjetCallService;
import com.galtara.walker.push.WagFireBaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowWebView;

public class VoipCallTest extends SupportSdkTest {

  /** A device on Wi-Fi with WebView, whose audible messages each last a minute (none ends during a test). */
  @Before
  public void device() {
    ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
    NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
    shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), capabilities);
    PackageInfo webView = new PackageInfo();
    webView.packageName = "com.android.webview";
    ShadowWebView.setCurrentWebViewPackage(webView);
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
  }

  /** Hands the pushes the backend sent to the app's messaging service, as the device receives them. */
  private void deliverPushes() throws InterruptedException {
    WagFireBaseMessagingService fcm = Robolectric.buildService(WagFireBaseMessagingService.class).create().get();
    for (Map<String, String> push; (push = support.nextPush()) != null; ) {
      fcm.onMessageReceived(new RemoteMessage.Builder("walker@fcm").setData(push).build());
    }
    idle();
  }

  private String status(int id) {
    return support.call(id).get("status").getAsString();
  }

  @Test
  public void voipCallIsConnectedMutedAndEnded() throws Exception {
    signIn();
    UjetActivity activity = startSupport("Emergency_Human_Injury");
    idleUntil(() -> activity.findViewById(R.id.ujet_channel_instant_call) != null);
    activity.findViewById(R.id.ujet_channel_instant_call).performClick();
    Intent[] started = new Intent[1];
    idleUntil(() -> (started[0] = shadowOf(app).getNextStartedService()) != null);
    ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
    info.service = started[0].getComponent();
    info.process = app.getPackageName();
    shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(List.of(info));
    UjetCallService service = Robolectric.buildService(UjetCallService.class, started[0]).create().startCommand(0, 1).get();
    shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(started[0], started[0].getComponent(), service.onBind(started[0]));
    idleUntil(() -> support.requests().contains("POST /api/v2/calls"));
    int id = support.read("calls").get(0).getAsJsonObject().get("id").getAsInt();
    UjetCallActivity call = Robolectric.buildActivity(UjetCallActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    deliverPushes();
    assertEquals("assigned", status(id));

    // The agent answers: the call is connecting; the SDK's next poll fetches a voice token and connects.
    support.setStatus("calls", id, "connecting");
    for (int i = 0; i < 24 && !support.requests().contains("POST /api/v2/calls/" + id + "/tokens"); i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
      Thread.sleep(25);
    }
    idleUntil(() -> support.requests().contains("POST /api/v2/calls/" + id + "/tokens"));
    support.setStatus("calls", id, "connected");
    deliverPushes();
    TextView agent = call.findViewById(R.id.agent_name);
    idleUntil(() -> "Sam".contentEquals(agent.getText()));
    assertEquals("Sam", agent.getText().toString());

    AudioManager audio = app.getSystemService(AudioManager.class);
    assertFalse(audio.isMicrophoneMute());
    call.findViewById(R.id.ujet_mute_button).performClick();
    idle();
    assertTrue(audio.isMicrophoneMute());
    assertTrue(call.findViewById(R.id.ujet_mute_button).isSelected());

    call.findViewById(R.id.ujet_cancel_call_button).performClick();
    idleUntil(() -> "finished".equals(status(id)));
    assertTrue(support.requests().contains("PATCH /api/v2/calls/" + id));
    assertEquals("finished", status(id));
  }
}
