/*
 * Drives the availability-status screen against the test backend under Robolectric. A helper signs
 * in, opens the profile in the drawer, taps the edit-availability control and builds the status
 * activity from the intent that tap started. The test then picks a status, keeps the "Today"
 * expiry, saves, and reads the stored status back from the backend state.
 */
package com.galtara.walker.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Spinner;
import androidx.recyclerview.widget.RecyclerView;
import com.galtara.walker.R;
import com.galtara.walker.WalkerAppTest;
import com.galtara.walker.ui.activity.DrawerActivity;
import com.galtara.walker.ui.activity.DrawerActivity.FragmentEnum;
import com.google.gson.JsonObject;
import org.junit.Test;
import org.robolectric.Robolectric;

public class ServiceStatusTest extends WalkerAppTest {

  /**
   * Skips started intents that are not the status screen, such as a permission request. If the
   * status screen never starts, the queue yields null and the loop throws on getComponent.
   */
  private WalkerServiceStatusSetupActivity openFromProfile() throws InterruptedException {
    signIn();
    DrawerActivity drawer = Robolectric.buildActivity(DrawerActivity.class).setup().get();
    idle();
    drawer.gotoFragment(FragmentEnum.PROFILE);
    idleUntil(() -> drawer.findViewById(R.id.editAvailability) != null && drawer.findViewById(R.id.editAvailability).isShown());
    drawer.findViewById(R.id.editAvailability).performClick();
    Intent intent;
    do {
      intent = shadowOf(drawer).getNextStartedActivity();
    } while (!WalkerServiceStatusSetupActivity.class.getName().equals(intent.getComponent().getClassName()));
    WalkerServiceStatusSetupActivity status = Robolectric.buildActivity(WalkerServiceStatusSetupActivity.class, intent).setup().get();
    RecyclerView types = status.findViewById(R.id.availableTypeRecyclerView);
    // All five types are in once the status comes (fewer rows fit on the screen).
    idleUntil(() -> types.getAdapter().getItemCount() == 5 && types.getChildCount() > 1);
    return status;
  }

  @Test
  public void lookingForWalksIsSetUntilTheEndOfToday() throws Exception {
    WalkerServiceStatusSetupActivity status = openFromProfile();
    RecyclerView types = status.findViewById(R.id.availableTypeRecyclerView);
    // Row 1 is the second type in the list, and the assertions below expect it to be saved as type
    // id 2.
    types.getChildAt(1).performClick();
    Spinner expiry = status.findViewById(R.id.expireValueSpinner);
    // "Today" is the expiry choice whose value is the end of the current day, which is why the
    // saved expires_at must end in 23:59:59.
    assertEquals("Today", expiry.getSelectedItem());
    MenuItem save = shadowOf(status).getOptionsMenu().findItem(R.id.save);
    assertTrue(save.isVisible());
    save.getActionView().performClick();
    // The backend state is read only after the activity finishes, so the check does not run ahead
    // of the save request.
    idleUntil(status::isFinishing);
    assertTrue(status.isFinishing());
    JsonObject saved = backend.state().getAsJsonObject("docs").getAsJsonObject("service_status");
    assertEquals(2, saved.get("type_id").getAsInt());
    assertTrue(saved.get("expires_at").getAsString().endsWith(" 23:59:59"));
  }
}
