package com.galtara.walker;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManagerGlobal;
import androidx.core.content.FileProvider;
import androidx.test.core.app.ApplicationProvider;
import backend.WalkerBackend;
import co.lorbemex.android.CrashRestoreHandler;
import com.galtara.walker.model.magiclogin.SignInPasswordValidateRequest;
import com.galtara.walker.model.magiclogin.SignInSessionRequest;
import com.galtara.walker.rest.ApiClient;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.junit.Assert;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * Base of the app's job tests: the app's backend stand-in on a free loopback port, the app pointed
 * at it through "dev_endpoint" (its graph rebuilt, as a changed server does), and a network that
 * reports internet access.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class WalkerAppTest {
  protected WalkerBackend backend;
  protected Application app;

  @Before
  public void startBackend() throws Exception {
    backend = WalkerBackend.start(0);
    app = ApplicationProvider.getApplicationContext();
    app.getSharedPreferences("user_data", Context.MODE_PRIVATE).edit()
        .putString("dev_endpoint", backend.url()).commit();
    ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
    NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), capabilities);
    shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
    app.updateComponent();
    // The support SDK's crash handler ends the process after restoring its screen; here one process
    // runs every test (and threads a finished test left), so a crash is left to the log instead.
    if (Thread.getDefaultUncaughtExceptionHandler() instanceof CrashRestoreHandler) {
      Thread.setDefaultUncaughtExceptionHandler(((CrashRestoreHandler) Thread.getDefaultUncaughtExceptionHandler()).defaultHandler);
    }
  }

  @After
  public void stopBackend() throws InterruptedException {
    backend.stop();
    // Replies the stop cut short reach their screens here, not in the next test's set-up.
    idle(20, () -> false);
    // A reply still on its way when a test ends would lay out this test's screens in the next test's
    // set-up (one process for all tests): their windows are taken down first.
    WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
    for (View view : new ArrayList<>(windows.getWindowViews())) {
      windows.removeView(view, true);
    }
  }

  /** Signs the seeded walker in through the app's own client and session, as LoginActivity does. */
  protected void signIn() {
    ApiClient api = app.getComponent().apiClient();
    String token = api.createSignInSession(new SignInSessionRequest("jamie.rivera@example.com", "email", "walker"))
        .blockingGet().getSessionToken();
    app.sessionManager.formatJWTTokenAndLogin(
        api.signInByPassword(new SignInPasswordValidateRequest("Walk1ng!", token)).blockingGet());
  }

  /**
   * Taps the view as a finger does: the view must be shown with a size; it is scrolled into its
   * window, some of it must then lie inside the window, and a touch at its centre goes through the
   * window, so a parent that takes the touch gets it.
   */
  protected static void tap(View view) {
    shadowOf(Looper.getMainLooper()).idle();
    tapAt(view, view.getWidth() / 2f, view.getHeight() / 2f);
  }

  /**
   * Taps the shown view at the point (x, y) of its own coordinates, as {@link #tap} does; its window
   * is drawn once first, as a device draws a screen before a finger can tap it.
   */
  protected static void tapAt(View view, float inX, float inY) {
    shadowOf(Looper.getMainLooper()).idle();
    Assert.assertTrue("not shown", view.isShown());
    Assert.assertTrue("no size", view.getWidth() > 0 && view.getHeight() > 0);
    view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
    shadowOf(Looper.getMainLooper()).idle();
    Assert.assertTrue("outside its window", view.getGlobalVisibleRect(new Rect()));
    View window = view.getRootView();
    Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
    window.draw(new Canvas(screen));
    screen.recycle();
    int[] at = new int[2];
    view.getLocationInWindow(at);
    float x = at[0] + inX;
    float y = at[1] + inY;
    long now = SystemClock.uptimeMillis();
    MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
    MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
    view.getRootView().dispatchTouchEvent(down);
    view.getRootView().dispatchTouchEvent(up);
    down.recycle();
    up.recycle();
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** The provider's stream (Robolectric can't close a provider's file descriptor on this JVM). */
  protected Uri streamOf(File file) {
    Uri uri = FileProvider.getUriForFile(app, "com.galtara.walker.fileprovider", file);
    shadowOf(app.getContentResolver()).registerInputStreamSupplier(uri, () -> {
      try {
        return new FileInputStream(file);
      } catch (IOException e) {
        throw new UncheckedIOException(e);
      }
    });
    return uri;
  }

  /** Runs the main looper until the condition holds (the app's requests run on other threads), at most 20 s. */
  protected static void idleUntil(BooleanSupplier condition) throws InterruptedException {
    idle(800, condition);
  }

  /** Runs the main looper for 5 s, letting the app's requests and screens settle. */
  protected static void idle() throws InterruptedException {
    idle(200, () -> false);
  }

  private static void idle(int rounds, BooleanSupplier condition) throws InterruptedException {
    for (int i = 0; i < rounds && !condition.getAsBoolean(); i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(25);
    }
    shadowOf(Looper.getMainLooper()).idle();
  }
}
