/*
 * Starts the app under Robolectric and checks that its manifest and resources were read: the
 * package name, target SDK 34 and a non-empty label, plus the application class when the manifest
 * names one.
 */
package com.galtara.walker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import androidx.test.core.app.ApplicationProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ManifestResourcesTest {
  @Test
  public void manifestAndResourcesLoad() throws Exception {
    Context context = ApplicationProvider.getApplicationContext();
    assertEquals("com.galtara.walker", context.getPackageName());
    ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
    assertEquals(34, info.targetSdkVersion);
    // getString throws if labelRes has no string resource, so a missing label fails here.
    assertTrue(context.getString(info.labelRes).length() > 0);
    // className is null when the manifest names no application class, and the check is then
    // skipped.
    if (info.className != null) {
      assertEquals(info.className, ((Application) context).getClass().getName());
    }
  }
}
