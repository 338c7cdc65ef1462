package com.galtara.walker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zzk;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.galtara.walker.ui.activity.DrawerActivity;
import com.galtara.walker.view.activity.OnMyWayActivity;
import java.lang.reflect.Proxy;
import org.junit.Before;
import org.robolectric.Robolectric;

/**
 * Base of the booked-service tests: the device's clock set to now, Play Services' map engine
 * answered in place (icons stand for themselves, a map ignores what is drawn on it), and the way
 * from the booked tab to a service's screens.
 */
public abstract class BookedServiceTest extends WalkerAppTest {

  static {
    // As on a device, Retrofit delivers on the main thread only on a VM named Dalvik; HotSpot
    // ignores -Djava.vm.name, so the tests name it here.
    System.setProperty("java.vm.name", "Dalvik");
  }

  @Before
  public void deviceClockAndMaps() throws ReflectiveOperationException {
    // A device keeps one data folder; each test has its own, so the file provider reads its roots anew.
    java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
    roots.setAccessible(true);
    ((java.util.Map<?, ?>) roots.get(null)).clear();
    // The framework's clock starts at boot time in 1970; the app compares dates with today.
    SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
    BitmapDescriptorFactory.zza((zzk) Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class<?>[] {zzk.class}, (proxy, method, args) -> ObjectWrapper.wrap(args == null ? method.getName() : args[0])));
    CameraUpdateFactory.zza((ICameraUpdateFactoryDelegate) inert(ICameraUpdateFactoryDelegate.class));
  }

  /** A map as the map engine hands it to onMapReady; it draws nothing. */
  protected static GoogleMap map() {
    return new GoogleMap((IGoogleMapDelegate) inert(IGoogleMapDelegate.class));
  }

  private static Object inert(Class<?> type) {
    return Proxy.newProxyInstance(BookedServiceTest.class.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
      Class<?> r = method.getReturnType();
      if (method.getName().equals("equals")) return proxy == args[0];
      if (method.getName().equals("hashCode")) return System.identityHashCode(proxy);
      if (r == boolean.class) return false;
      if (r == int.class) return 0;
      if (r == long.class) return 0L;
      if (r == float.class) return 0f;
      if (r == double.class) return 0d;
      return r.isInterface() ? inert(r) : null;
    });
  }

  protected JsonObject service(String id) {
    for (JsonElement s : backend.state().getAsJsonArray("services")) {
      if (id.equals(s.getAsJsonObject().get("id").getAsString())) return s.getAsJsonObject();
    }
    return null;
  }

  /** The next screen the app opened (the system's permission prompts aside). */
  protected Intent nextStarted() throws InterruptedException {
    idleUntil(() -> {
      Intent next = shadowOf(app).peekNextStartedActivity();
      if (next != null && next.getComponent() == null) shadowOf(app).getNextStartedActivity();
      return next != null && next.getComponent() != null;
    });
    return shadowOf(app).getNextStartedActivity();
  }

  protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
    assertEquals(screen.getName(), intent.getComponent().getClassName());
    return Robolectric.buildActivity(screen, intent).setup().get();
  }

  protected static DialogFragment dialog(FragmentActivity activity, String tag) throws InterruptedException {
    idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
    return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
  }

  /** Signs in, opens the booked tab and taps the first booked service: its on-my-way screen. */
  protected OnMyWayActivity onMyWayFromBookedTab() throws InterruptedException {
    signIn();
    DrawerActivity drawer = Robolectric.buildActivity(DrawerActivity.class).setup().get();
    ((BottomNavigationView) drawer.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.action_booked);
    // The list shows a loading row alone until the services are in.
    idleUntil(() -> {
      RecyclerView list = drawer.findViewById(R.id.fragment_recycler_view);
      return list != null && list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.walksCardView) != null;
    });
    while (shadowOf(app).getNextStartedActivity() != null) { }
    tap(((RecyclerView) drawer.findViewById(R.id.fragment_recycler_view)).getChildAt(0).findViewById(R.id.walksCardView));
    OnMyWayActivity onMyWay = open(OnMyWayActivity.class, nextStarted());
    idleUntil(() -> ((android.widget.TextView) onMyWay.findViewById(R.id.addressTextView)).getText().length() > 0);
    return onMyWay;
  }

  /** On my way: taps the button and sends the shortest ETA; the next screen opens. */
  protected Intent sendEta(OnMyWayActivity onMyWay) throws InterruptedException {
    onMyWay.findViewById(R.id.onMyWayButton).performClick();
    DialogFragment eta = dialog(onMyWay, "WalkerETABottomSheet");
    tap(eta.getDialog().findViewById(R.id.etaWithin1to5Min));
    tap(eta.getDialog().findViewById(R.id.etaOkButton));
    return nextStarted();
  }
}
