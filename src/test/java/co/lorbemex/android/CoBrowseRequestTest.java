package co.lorbemex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import co.lorbemex.android.activity.UjetActivity;
import co.lorbemex.android.app.chat.UjetChatActivity;
import co.lorbemex.android.service.UjetChatService;
import com.galtara.walker.push.WagFireBaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

public class CoBrowseRequestTest extends SupportSdkTest {

  private UjetChatActivity openChat() throws Exception {
    PackageInfo webView = new PackageInfo();
    webView.packageName = "com.android.webview";
    ShadowWebView.setCurrentWebViewPackage(webView);
    signIn();
    UjetActivity activity = startSupport("Emergency_Dog_Off_Leash");
    idleUntil(() -> activity.findViewById(R.id.ujet_channel_chat) != null);
    activity.findViewById(R.id.ujet_channel_chat).performClick();
    idleUntil(activity::isFinishing);
    Intent service = shadowOf(app).getNextStartedService();
    ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
    info.service = service.getComponent();
    info.process = app.getPackageName();
    shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(List.of(info));
    UjetChatService chatService = Robolectric.buildService(UjetChatService.class, service).create().startCommand(0, 1).get();
    shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(service, service.getComponent(), chatService.onBind(service));
    idleUntil(() -> support.requests().contains("POST /api/v2/chats"));
    return Robolectric.buildActivity(UjetChatActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
  }

  /** The pushes the backend sent reach the app's messaging service. */
  private void deliverPushes() throws InterruptedException {
    WagFireBaseMessagingService fcm = Robolectric.buildService(WagFireBaseMessagingService.class).create().get();
    for (Map<String, String> push; (push = support.nextPush()) != null; ) {
      fcm.onMessageReceived(new RemoteMessage.Builder("walker@fcm").setData(push).build());
    }
    idle();
  }

  /**
   * The agent asks to co-browse during a chat: the end user allows it and the request reaches the
   * co-browse entry point, here its built-in placeholder (the co-browse module is not in the build),
   * and the agent's request is reported finished.
   */
  @Test
  public void agentsCoBrowseRequestInAChatReachesTheEntryPoint() throws Exception {
    UjetChatActivity chat = openChat();
    int chatId = support.read("chats").get(0).getAsJsonObject().get("id").getAsInt();
    int requestId = support.requestSmartAction("chats", chatId, "cobrowse", "May I see your screen?").get("id").getAsInt();
    ShadowLog.clear();
    deliverPushes();
    Fragment chatFragment = chat.getSupportFragmentManager().findFragmentByTag("ChatFragment");
    DialogFragment dialog = (DialogFragment) waitFor(chatFragment, "FRAGMENT_REQUEST_COBROWSE");
    ((AlertDialog) dialog.requireDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idleUntil(() -> "finished".equals(support.read("smart_actions").get(0).getAsJsonObject().get("status").getAsString()));
    JsonObject request = support.read("smart_actions").get(0).getAsJsonObject();
    assertEquals(requestId, request.get("id").getAsInt());
    assertEquals("finished", request.get("status").getAsString());
    assertTrue(support.requests().contains("PUT /api/v2/chats/" + chatId + "/smart_actions/" + requestId + "/notified"));
    assertEquals(1, ShadowLog.getLogsForTag("CobrowsePlaceholder").size());
  }

  private static Fragment waitFor(Fragment host, String tag) throws InterruptedException {
    idleUntil(() -> host.getChildFragmentManager().findFragmentByTag(tag) != null);
    return host.getChildFragmentManager().findFragmentByTag(tag);
  }
}
