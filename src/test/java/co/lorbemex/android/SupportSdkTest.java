package co.lorbemex.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import co.lorbemex.android.activity.UjetActivity;
import co.lorbemex.android.app.chat.UjetChatActivity;
import co.lorbemex.android.internal.UjetInternal;
import co.lorbemex.android.service.UjetChatService;
import com.galtara.walker.WalkerAppTest;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowWebView;
import sdkbackend.SupportBackend;

/**
 * Base of the support SDK's job tests: a signed-in walker (the app's backend stand-in) and the SDK's
 * backend stand-in on a free loopback port, the SDK pointed at it through "endpoint_url". The SDK
 * reads its settings in Ujet.init, which the Application ran before the setting was written, and
 * keeps its parts in static fields that outlive a test here (one process for all tests): they are
 * dropped and init runs again, as a new process of the app would.
 */
public abstract class SupportSdkTest extends WalkerAppTest {
  private static final String[] SINGLETONS = {
      "ApiManager", "ApiRequestManager", "AuthTokenManager", "AudibleMessageStore", "ChatSession",
      "CompanyCache", "CachedCompanyRepository", "EndUserStorage", "RemoteAudibleMessageRepository", "InAppIvrCallStorage",
      "IvrCallFacade", "CachedAudibleMessageService", "MediaUploadRequester", "MenuFetcher", "MenuRepositoryImpl",
      "PhoneNumberProvider", "RemoteCompanyRepository", "LocalMenuStore", "SessionPreferences",
      "SmartActionApiClient", "UploadRepository", "data.LocalRepository", "internal.AppLifecycleState",
      "internal.EventNotifier"};

  protected SupportBackend support;
  /** The chat {@link #openChat()} or {@link #runChat()} made. */
  protected int chatId;
  private ServiceController<UjetChatService> chatService;

  @Before
  public void startSupportBackend() throws Exception {
    support = SupportBackend.start(0);
    app.getSharedPreferences("co.lorbemex.android.internal.config", Context.MODE_PRIVATE).edit()
        .putString("endpoint_url", support.endpointUrl()).commit();
    for (String name : SINGLETONS) {
      for (Field field : Class.forName("co.lorbemex.android." + name).getDeclaredFields()) {
        if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())
            && field.getName().matches("instance|INSTANCE|instanceRef")) {
          field.setAccessible(true);
          field.set(null, null);
        }
      }
    }
    // A chat or call service an earlier test left running is gone in a new process.
    UjetInternal.INSTANCE.setCommunicationService(null);
    // Nor are the smart actions it answered.
    for (Map.Entry<Class<? extends ChecklistItem>, ChecklistItem> action : SmartActionsFactory.INSTANCE.getActions().entrySet()) {
      action.setValue(action.getKey().getDeclaredConstructor().newInstance());
    }
    // The Conversations stand-in shares conversations by sid in the process; each test's backend numbers chats anew.
    Field shared = Class.forName("com.twilio.conversations.LocalConversation").getDeclaredField("SHARED");
    shared.setAccessible(true);
    ((Map<?, ?>) shared.get(null)).clear();
    // A device with a WebView package (the SDK's chat and call screens need one).
    PackageInfo webView = new PackageInfo();
    webView.packageName = "com.android.webview";
    ShadowWebView.setCurrentWebViewPackage(webView);
    Ujet.init(app);
  }

  /** Starts the SDK on a menu key as the app does (EmergencyCallActivity) and opens the screen it starts. */
  protected UjetActivity startSupport(String menuKey) throws InterruptedException {
    Ujet.startWithMenuKey(menuKey);
    Intent started = shadowOf(app).getNextStartedActivity();
    UjetActivity activity = Robolectric.buildActivity(UjetActivity.class, started).setup().get();
    idleUntil(() -> activity.isFinishing() || !activity.getSupportFragmentManager().getFragments().isEmpty());
    return activity;
  }

  /** Whether a view under the given one shows the text. */
  protected static boolean shows(View view, String text) {
    ArrayList<View> found = new ArrayList<>();
    view.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
    return !found.isEmpty();
  }

  /** The first view under the screen that shows the text. */
  protected static View withText(View screen, String text) {
    ArrayList<View> found = new ArrayList<>();
    screen.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
    return found.get(0);
  }

  /** Clicks the first view under the screen that shows the text. */
  protected static void click(View screen, String text) {
    withText(screen, text).performClick();
  }

  /** A gallery app that answers the SDK's pick (ACTION_GET_CONTENT) for the given type. */
  protected void gallery(String type) throws Exception {
    ComponentName gallery = new ComponentName("com.android.gallery", "Pick");
    IntentFilter filter = new IntentFilter(Intent.ACTION_GET_CONTENT);
    filter.addDataType(type);
    filter.addCategory(Intent.CATEGORY_DEFAULT);
    shadowOf(app.getPackageManager()).addActivityIfNotPresent(gallery);
    shadowOf(app.getPackageManager()).addIntentFilterForActivity(gallery, filter);
  }

  /** From the app's start: the menu's chat channel, the chat service it starts, the chat screen it opens. */
  protected UjetChatActivity openChat() throws Exception {
    signIn();
    UjetActivity activity = startSupport("Emergency_Dog_Off_Leash");
    idleUntil(() -> activity.findViewById(R.id.ujet_channel_chat) != null);
    activity.findViewById(R.id.ujet_channel_chat).performClick();
    idleUntil(activity::isFinishing);
    return runChat();
  }

  /**
   * The chat service the SDK started, running and bound as the system does, and the chat screen it
   * opens, once the chat is made and the end user listens to its conversation.
   */
  protected UjetChatActivity runChat() throws Exception {
    int made = support.read("chats").size();
    Intent service = shadowOf(app).getNextStartedService();
    assertEquals(UjetChatService.class.getName(), service.getComponent().getClassName());
    ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
    info.service = service.getComponent();
    info.process = app.getPackageName();
    shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(List.of(info));
    chatService = Robolectric.buildService(UjetChatService.class, service).create().startCommand(0, 1);
    shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(service, service.getComponent(), chatService.get().onBind(service));
    // A test's second chat: the backend has the first one already.
    idleUntil(() -> support.read("chats").size() > made);
    UjetChatActivity chat = Robolectric.buildActivity(UjetChatActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    chatId = support.read("chats").get(made).getAsJsonObject().get("id").getAsInt();
    idleUntil(this::joined);
    return chat;
  }

  /** Whether the end user's side listens to the chat's conversation: the agent's messages reach only those listening. */
  private boolean joined() {
    try {
      Class<?> local = Class.forName("com.twilio.conversations.LocalConversation");
      Field shared = local.getDeclaredField("SHARED");
      Field listeners = local.getDeclaredField("listeners");
      shared.setAccessible(true);
      listeners.setAccessible(true);
      Object conversation = ((Map<?, ?>) shared.get(null)).get("CH" + chatId);
      if (conversation == null) return false;
      Field views = conversation.getClass().getDeclaredField("views");
      views.setAccessible(true);
      for (Object view : (List<?>) views.get(conversation)) {
        if (!((List<?>) listeners.get(view)).isEmpty()) return true;
      }
      return false;
    } catch (ReflectiveOperationException e) {
      throw new AssertionError(e);
    }
  }

  @After
  public void stopSupportBackend() {
    // A chat or call service the test left running goes with it, as with its process: its push
    // collectors would take the next test's pushes.
    if (chatService != null) chatService.destroy();
    BaseCommunicationService left = UjetInternal.INSTANCE.getCommunicationService();
    if (left != null) left.onDestroy();
    shadowOf(Looper.getMainLooper()).idle();
    support.stop();
  }
}
