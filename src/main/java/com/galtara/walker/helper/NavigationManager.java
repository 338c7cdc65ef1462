/*
 * Every screen start goes through createIntent, so the bundle is handled the same way for a plain
 * start, a start for a result and a start that closes the current activity. The dialer and
 * composer methods build their intents directly from the phone number and carry no bundle.
 * NavigationManager_Factory creates instances through the no-argument constructor.
 */
package com.galtara.walker.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galtara.walker.util.BundleUtil;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Starts screens by class with an optional bundle, given both as extras and whole under
 * BundleUtil.BUNDLE (where BundleUtil reads it), and hands phone numbers to the
 * dialer or the SMS composer.
 */
@Singleton
public class NavigationManager {

  @Inject
  public NavigationManager() {
  }

  /**
   * Delegates with a null bundle, so the intent carries no extras.
   */
  public void startActivity(@NonNull Context context, @NonNull Class<?> activityClass) {
    startActivity(context, activityClass, null);
  }

  public void startActivity(@NonNull Context context, @NonNull Class<?> activityClass, @Nullable Bundle bundle) {
    context.startActivity(createIntent(context, activityClass, bundle));
  }

  public void startActivityAndCloseCurrent(@NonNull Activity activity, @NonNull Class<?> activityClass) {
    startActivityAndCloseCurrent(activity, activityClass, null);
  }

  public void startActivityAndCloseCurrent(@NonNull Activity activity, @NonNull Class<?> activityClass, @Nullable Bundle bundle) {
    // The next screen is requested first, and the current activity is finished afterwards.
    activity.startActivity(createIntent(activity, activityClass, bundle));
    activity.finish();
  }

  /**
   * context must be an Activity, because it is cast before startActivityForResult is called. Any
   * other Context throws a ClassCastException.
   */
  public void startActivityForResult(@NonNull Context context, @NonNull Class<?> activityClass, @Nullable Bundle bundle, int requestCode) {
    ((Activity) context).startActivityForResult(createIntent(context, activityClass, bundle), requestCode);
  }

  public void startDialer(@NonNull Context context, @NonNull String phoneNumber) {
    // ACTION_DIAL opens the dialer with the number filled in but does not place the call. For
    // example, "5551234" becomes tel:5551234.
    context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
  }

  public void startComposer(@NonNull Context context, @NonNull String phoneNumber) {
    // An smsto: URI opens an SMS composer addressed to the number.
    context.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phoneNumber)));
  }

  private Intent createIntent(Context context, Class<?> activityClass, @Nullable Bundle bundle) {
    Intent intent = new Intent(context, activityClass);
    if (bundle != null) {
      // putExtras copies each key to the top level of the intent, and the same bundle is also
      // nested under BundleUtil.BUNDLE. A null bundle adds neither.
      intent.putExtras(bundle);
      intent.putExtra(BundleUtil.BUNDLE, bundle);
    }
    return intent;
  }
}
