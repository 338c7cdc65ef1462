package co.lorbemex.android.clean.presentation.psa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import androidx.fragment.app.DialogFragment;
import co.lorbemex.android.R;
import co.lorbemex.android.SupportSdkTest;
import co.lorbemex.android.activity.UjetActivity;
import co.lorbemex.android.app.chat.UjetChatActivity;
import co.lorbemex.android.service.UjetChatService;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

public class PsaFlowTest extends SupportSdkTest {

  /** The dog-off-leash menu offers chat alone and asks for a text before the chat starts. */
  private void seedPsaMenu() {
    JsonArray menus = support.seed("menus").getAsJsonArray();
    JsonObject menu = menus.get(0).getAsJsonObject().getAsJsonArray("children").get(0).getAsJsonObject();
    menu.add("channels", JsonParser.parseString("{\"chat\": {\"enabled\": true}}"));
    menu.add("sdk_menu_setting", JsonParser.parseString("{\"pre_session_smart_action_setting\": {\"enabled\": true,"
        + " \"text\": {\"enabled\": true, \"title\": \"Where did you see the dog?\"}}}"));
    support.seed("menus", menus);
  }

  /** The chat service the pre-session screen starts, and the chat screen it opens. */
  private void runChat() {
    PackageInfo webView = new PackageInfo();
    webView.packageName = "com.android.webview";
    ShadowWebView.setCurrentWebViewPackage(webView);
    Intent service = shadowOf(app).getNextStartedService();
    assertEquals(UjetChatService.class.getName(), service.getComponent().getClassName());
    ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
    info.service = service.getComponent();
    info.process = app.getPackageName();
    shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(List.of(info));
    UjetChatService chatService = Robolectric.buildService(UjetChatService.class, service).create().startCommand(0, 1).get();
    shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(service, service.getComponent(), chatService.onBind(service));
    Robolectric.buildActivity(UjetChatActivity.class, shadowOf(app).getNextStartedActivity()).setup();
  }

  @Test
  public void textAnsweredBeforeTheChatIsSentOnceItStarts() throws Exception {
    seedPsaMenu();
    signIn();
    UjetActivity activity = startSupport("Emergency_Dog_Off_Leash");
    idleUntil(() -> activity.findViewById(R.id.ujet_psa_text_layout) != null);
    View next = activity.findViewById(R.id.next_button);
    assertFalse(next.isEnabled());
    activity.findViewById(R.id.ujet_psa_text_layout).performClick();
    idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("TextRequestDialogFragment") != null);
    View dialog = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("TextRequestDialogFragment"))
        .requireDialog().getWindow().getDecorView();
    ((EditText) dialog.findViewById(R.id.text_request)).setText("Near the park gate");
    dialog.findViewById(R.id.send).performClick();
    idleUntil(next::isEnabled);
    // Nothing is sent while no chat exists.
    assertEquals(0, support.read("texts").size());
    next.performClick();
    idleUntil(activity::isFinishing);
    runChat();
    idleUntil(() -> support.requests().contains("POST /api/v2/chats"));
    // The chat's next poll finds it connected: the pre-session results go to it.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
    idleUntil(() -> support.read("pre_session_smart_actions").size() > 0);
    int chatId = support.read("chats").get(0).getAsJsonObject().get("id").getAsInt();
    JsonObject text = support.read("texts").get(0).getAsJsonObject();
    assertEquals("Near the park gate", text.get("text").getAsString());
    assertEquals(chatId, text.get("comm_id").getAsInt());
    JsonObject status = support.read("pre_session_smart_actions").get(0).getAsJsonObject().getAsJsonObject("smart_action");
    assertEquals("text", status.get("type").getAsString());
    assertEquals("finished", status.get("status").getAsString());
  }
}
