/*
 * Process entry point. onCreate builds the dependency graph, analytics, the chat client and the
 * third-party SDKs, and the class then serves as their static access point. A lifecycle callback
 * counts started activities to keep a foreground flag. The flag decides whether chat push
 * notifications and the start-up prompts are suppressed, and its changes are reported to one
 * optional listener. The class also answers the support SDK's requests for a push token and for
 * signed payloads; signatures are fetched through the API client of the current graph. The static
 * getters return null until onCreate has run.
 */
package com.galtara.walker;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.braze.BrazeActivityLifecycleCallbackListener;
import com.galtara.chatlibrary.BasicChatClient;
import com.galtara.walker.di.MainModule;
import com.galtara.walker.di.RestModule;
import com.galtara.walker.helper.PersistentDataManager;
import com.galtara.walker.helper.SessionManager;
import com.galtara.walker.manager.CampaignPlugin;
import com.galtara.walker.manager.FeatureFlagsManager;
import com.galtara.walker.manager.SplitClientManager;
import com.galtara.walker.manager.WagEventsManager;
import com.galtara.walker.model.JwtTokenResponse;
import com.galtara.walker.push.WagFireBaseMessagingService;
import com.galtara.walker.rest.RequestListener;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.RemoteMessage;
import com.segment.analytics.kotlin.android.AndroidAnalyticsKt;
import com.segment.analytics.kotlin.core.Analytics;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import co.lorbemex.android.Ujet;
import co.lorbemex.android.UjetPayloadType;
import co.lorbemex.android.UjetRequestListener;
import co.lorbemex.android.UjetTokenCallback;
import io.branch.referral.Branch;

public class Application extends android.app.Application implements UjetRequestListener {

  /**
   * Manifest meta-data holding the Segment write key; without it no analytics instance is made.
   */
  private static final String SEGMENT_WRITE_KEY = "SEGMENT_WRITE_KEY";

  /**
   * Set in onCreate. getAppContext dereferences it, so it must not be called before then.
   */
  private static Application instance;
  private static BasicChatClient basicChatClient;

  /**
   * Package-private so the members injector in this package can assign them;
   * component.inject(this) in updateComponent fills them.
   */
  PersistentDataManager persistentDataManager;
  SessionManager sessionManager;
  WagEventsManager eventsManager;
  FeatureFlagsManager featureFlagsManager;

  private ApplicationComponent component;
  private Analytics segmentAnalytics;
  /**
   * Number of activities that have started and not yet stopped. Moving from A to B starts B before
   * A stops, so the count goes 1, 2, 1 and never reaches zero, and the app does not briefly appear
   * to be in the background.
   */
  private int startedActivities = 0;
  private boolean isInForeground = false;
  private ForegroundChangeListener foregroundListener;
  /**
   * Held here because the API client keeps its listener only weakly.
   */
  private RequestListener signPayloadListener;
  /**
   * Every sign request still waiting for its reply keeps its listener here until it answers.
   */
  private final Set<RequestListener> pendingSignPayloadListeners =
      Collections.synchronizedSet(new HashSet<RequestListener>());

  public interface ForegroundChangeListener {
    void onForegroundChanged(boolean isInForeground);
  }

  public static Application getInstance() {
    return instance;
  }

  public static Context getAppContext() {
    return instance.getApplicationContext();
  }

  public static BasicChatClient getBasicChatClient() {
    return basicChatClient;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    instance = this;
    FirebaseApp.initializeApp(this);
    // The graph must exist before buildSegmentAnalytics, which reads persistentDataManager, and
    // before the sessionManager check below.
    updateComponent();
    segmentAnalytics = buildSegmentAnalytics();
    registerActivityLifecycleCallbacks(new BrazeActivityLifecycleCallbackListener());
    registerActivityLifecycleCallbacks(new ForegroundTracker());
    basicChatClient = new BasicChatClient(this);
    Ujet.init(this);
    Branch.getAutoInstance(this);
    if (sessionManager.isLoggedIn()) {
      SplitClientManager.Companion.getInstance();
    }
    WagFireBaseMessagingService.Companion.createWagChannel(this);
  }

  public ApplicationComponent getComponent() {
    return component;
  }

  /**
   * Builds a new object graph, so a changed dev_endpoint or a logout takes effect on the next
   * injection.
   */
  public void updateComponent() {
    component = DaggerApplicationComponent.builder()
        .mainModule(new MainModule(this))
        .restModule(new RestModule())
        .build();
    // Re-injecting replaces the four fields on this Application.
    component.inject(this);
  }

  @Nullable
  public Analytics getSegmentAnalytics() {
    return segmentAnalytics;
  }

  @Nullable
  private Analytics buildSegmentAnalytics() {
    String writeKey = null;
    try {
      ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
      if (info.metaData != null) {
        writeKey = info.metaData.getString(SEGMENT_WRITE_KEY);
      }
    } catch (PackageManager.NameNotFoundException e) {
      writeKey = null;
    }
    // A missing package, a bundle without meta-data and an empty key all return null. Analytics is
    // built only in onCreate, so getSegmentAnalytics then stays null for the whole process.
    if (TextUtils.isEmpty(writeKey)) {
      return null;
    }
    Analytics analytics = AndroidAnalyticsKt.Analytics(writeKey, this);
    // The plugin gets the data manager from the graph that existed at start-up; later
    // updateComponent calls do not reach it.
    analytics.add(new CampaignPlugin(persistentDataManager));
    return analytics;
  }

  public boolean isInForeground() {
    return isInForeground;
  }

  public boolean getIsInForeground() {
    return isInForeground;
  }

  public void setForegroundListener(@Nullable ForegroundChangeListener foregroundListener) {
    this.foregroundListener = foregroundListener;
  }

  /**
   * Chat messages that arrive while the app is open reach the screens through the conversations
   * client, so no notification is posted for them.
   */
  public boolean dontShowChatPushNotification(@NonNull RemoteMessage remoteMessage) {
    return isInForeground;
  }

  /**
   * The delayed start-up prompts are not opened while the app is in the background.
   */
  public boolean notShowPcpAgreement() {
    return !isInForeground;
  }

  public boolean notShowTosAgreement() {
    return !isInForeground;
  }

  public boolean notShowMissingProfile() {
    return !isInForeground;
  }

  public String getAppVersion() {
    return BuildConfig.VERSION_NAME;
  }

  @NonNull
  @Override
  public String onRequestPushToken() {
    return persistentDataManager.getUserDeviceTokenForFcm();
  }

  /**
   * The app's backend signs the support SDK's payloads for the signed-in walker.
   */
  @Override
  public void onSignPayloadRequest(@NonNull Map<String, Object> payload,
                                   @NonNull UjetPayloadType payloadType,
                                   @NonNull UjetTokenCallback callback) {
    // onSuccess expects a JwtTokenResponse. Each callback removes its listener from the pending
    // set before calling back, so the listener is released even if the callback throws.
    signPayloadListener = new RequestListener() {
      @Override
      public void onSuccess(Object response) {
        pendingSignPayloadListeners.remove(this);
        callback.onToken(((JwtTokenResponse) response).token);
      }

      @Override
      public void onError(Object error) {
        pendingSignPayloadListeners.remove(this);
        callback.onError();
      }
    };
    // Added before the request is sent, so a reply that arrives immediately still finds the
    // listener and removes it.
    pendingSignPayloadListeners.add(signPayloadListener);
    // payloadType.name() sends the enum constant's name unchanged to the backend.
    component.apiClient().getWalkerJWTWithExpiration(persistentDataManager.getUserId(),
        persistentDataManager.getAccessToken(), payloadType.name(), new WeakReference<>(signPayloadListener));
  }

  private void setInForeground(boolean inForeground) {
    // Returns early when nothing changed, so the listener hears only real transitions and not
    // every activity start.
    if (isInForeground == inForeground) {
      return;
    }
    isInForeground = inForeground;
    if (foregroundListener != null) {
      foregroundListener.onForegroundChanged(inForeground);
    }
  }

  /**
   * Only start and stop affect the count; the other callbacks are empty.
   */
  private class ForegroundTracker implements ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
      startedActivities++;
      setInForeground(true);
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
      startedActivities--;
      // Clamped so the count never goes below zero (-1 becomes 0), and reaching zero marks the app
      // as being in the background.
      if (startedActivities <= 0) {
        startedActivities = 0;
        setInForeground(false);
      }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }
  }
}
