package co.lorbemex.android.smartaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import java.time.Duration;
import android.view.View;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import co.lorbemex.android.smartaction.ui.host.SmartActionActivity;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import org.robolectric.shadows.ShadowWebView;
import androidx.fragment.app.Fragment;
import co.lorbemex.android.R;
import co.lorbemex.android.SupportSdkTest;
import co.lorbemex.android.activity.UjetActivity;
import co.lorbemex.android.app.chat.UjetChatActivity;
import co.lorbemex.android.service.UjetChatService;
import com.galtara.walker.push.WagFireBaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class SmartActionTest extends SupportSdkTest {
  private int chatId;

  @Before
  public void forgetConversations() throws Exception {
    PackageInfo webView = new PackageInfo();
    webView.packageName = "com.android.webview";
    ShadowWebView.setCurrentWebViewPackage(webView);
    Field shared = Class.forName("com.twilio.conversations.LocalConversation").getDeclaredField("SHARED");
    shared.setAccessible(true);
    ((Map<?, ?>) shared.get(null)).clear();
  }

  /** From the app's start: the menu's chat channel, the chat service it starts, the chat screen it opens. */
  private UjetChatActivity openChat() throws Exception {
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
    UjetChatActivity chat = Robolectric.buildActivity(UjetChatActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    chatId = support.read("chats").get(0).getAsJsonObject().get("id").getAsInt();
    // The chat goes on for a while: the service polls it once its transport is connected.
    // The chat goes on for a while: the service polls it (every 30 s once an agent has it) and
    // hands it to the smart actions once its transport is connected.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
    idleUntil(() -> support.requests().contains("GET /api/v2/chats/" + chatId));
    idle();
    return chat;
  }

  /** The agent asks for a smart action; its push reaches the device as the app receives pushes. */
  private JsonObject agentRequests(String type, String message) throws InterruptedException {
    JsonObject request = support.requestSmartAction("chats", chatId, type, message);
    Map<String, String> push = support.nextPush();
    while (push != null && !push.get("ujet_noti_type").equals("request_" + type)) push = support.nextPush();
    WagFireBaseMessagingService service = Robolectric.buildService(WagFireBaseMessagingService.class).create().get();
    service.onMessageReceived(new RemoteMessage.Builder("walker@fcm").setData(push).build());
    idleUntil(() -> support.requests().contains("PUT /api/v2/chats/" + chatId + "/smart_actions/" + request.get("id") + "/notified"));
    return request;
  }

  /** The screen the SDK opens for the request, with its dialog shown. */
  private SmartActionActivity smartActionScreen(String dialogTag) throws InterruptedException {
    idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
    SmartActionActivity screen = Robolectric.buildActivity(SmartActionActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    idleUntil(() -> screen.getSupportFragmentManager().findFragmentByTag(dialogTag) != null);
    return screen;
  }

  private static View dialogView(FragmentActivity screen, String tag) {
    return ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag)).requireDialog().getWindow().getDecorView();
  }

  @Test
  public void photoRequestAnsweredFromTheGallery() throws Exception {
    openChat();
    JsonObject request = agentRequests("photos", "Please send a photo of the dog");
    SmartActionActivity screen = smartActionScreen("PhotoSourceDialogFragment");
    // The gallery: a picker for images, answering one picture.
    Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
    shadowOf(app.getPackageManager()).addActivityIfNotPresent(new ComponentName("com.android.gallery", "Pick"));
    shadowOf(app.getPackageManager()).addIntentFilterForActivity(new ComponentName("com.android.gallery", "Pick"), filter(pick));
    dialogView(screen, "PhotoSourceDialogFragment").findViewById(R.id.select_library).performClick();
    Intent started = shadowOf(screen).getNextStartedActivityForResult().intent;
    assertEquals(Intent.ACTION_GET_CONTENT, started.getAction());
    Uri picture = Uri.parse("content://com.android.gallery/images/7");
    ByteArrayOutputStream png = new ByteArrayOutputStream();
    Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
    shadowOf(app.getContentResolver()).registerInputStreamSupplier(picture, () -> new ByteArrayInputStream(png.toByteArray()));
    shadowOf(screen).receiveResult(started, Activity.RESULT_OK, new Intent().setData(picture));
    idleUntil(() -> screen.getSupportFragmentManager().findFragmentByTag("PhotoSelectedDialogFragment") != null);
    dialogView(screen, "PhotoSelectedDialogFragment").findViewById(R.id.send).performClick();
    idleUntil(() -> support.read("media").size() > 0);
    JsonObject media = support.read("media").get(0).getAsJsonObject();
    assertEquals(request.get("id"), media.get("smart_action_id"));
    assertEquals("photos", media.get("type").getAsString());
    assertTrue(support.uploaded(media.get("s3_path").getAsString()).length > 0);
    assertEquals("finished", support.read("smart_actions").get(0).getAsJsonObject().get("status").getAsString());
  }

  private static android.content.IntentFilter filter(Intent intent) throws Exception {
    android.content.IntentFilter f = new android.content.IntentFilter(intent.getAction());
    f.addDataType(intent.getType());
    f.addCategory(Intent.CATEGORY_DEFAULT);
    return f;
  }
}
