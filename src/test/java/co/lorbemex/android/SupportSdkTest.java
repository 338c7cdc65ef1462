package co.lorbemex.android;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import co.lorbemex.android.activity.UjetActivity;
import co.lorbemex.android.internal.UjetInternal;
import com.galtara.walker.WalkerAppTest;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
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
      "ApiClient2", "ApiRequestManager", "AuthTokenManager", "AudibleMessageStore", "ChatSession",
      "CompanyCache", "DeferredQueue", "EndUserStorage", "HttpApiClient", "InAppIvrCallStorage",
      "IvrCallFacade", "ListenerProxy", "MediaUploadRequester", "MenuFetcher", "MenuRepositoryImpl",
      "PhoneNumberProvider", "RemoteCompanyRepository", "RetrofitFactory", "SessionPreferences",
      "SmartActionApiClient", "UploadRepository", "data.LocalRepository", "internal.AppLifecycleState",
      "internal.EventNotifier"};

  protected SupportBackend support;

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

  @After
  public void stopSupportBackend() {
    // A chat or call service the test left running goes with it, as with its process: its push
    // collectors would take the next test's pushes.
    BaseCommunicationService left = UjetInternal.INSTANCE.getCommunicationService();
    if (left != null) left.onDestroy();
    shadowOf(Looper.getMainLooper()).idle();
    support.stop();
  }
}
