/*
 * Checks that DrawerActivity refreshes the walker from the backend on a thirty-second timer by
 * advancing the main looper's clock and reading the drawer header's name.
 */
package com.galtara.walker.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;
import com.galtara.walker.R;
import com.galtara.walker.WalkerAppTest;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.Robolectric;

public class DrawerPollingTest extends WalkerAppTest {

  private static String headerName(DrawerActivity drawer) {
    TextView name = drawer.findViewById(R.id.drawer_menu_profile_name);
    // Returns null while the header view is absent, so the comparisons below are false rather than
    // throwing.
    return name == null ? null : name.getText().toString();
  }

  @Test
  public void walkerIsPolledEveryThirtySeconds() throws Exception {
    signIn();
    DrawerActivity drawer = Robolectric.buildActivity(DrawerActivity.class).setup().get();
    idleUntil(() -> "Jamie Rivera".equals(headerName(drawer)));
    assertEquals("Jamie Rivera", headerName(drawer));
    backend.seed("{\"walker\": {\"first_name\": \"Jo\"}}");
    // At 29 seconds the reseeded first name must not show yet; one more second reaches the
    // 30-second mark and the header must change.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
    idle();
    assertEquals("Jamie Rivera", headerName(drawer));
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    idleUntil(() -> "Jo Rivera".equals(headerName(drawer)));
    assertEquals("Jo Rivera", headerName(drawer));
  }
}
