/*
 * Checks that a walker whose profile is marked incomplete is sent to the missing-info screen after
 * start, sees each missing item, and returns to the drawer with the name shown. The seed gives one
 * required and one optional item, so the list holds two rows.
 */
package com.galtara.walker.ui.activity.profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import com.galtara.walker.R;
import com.galtara.walker.WalkerAppTest;
import com.galtara.walker.model.viewmodel.forceupgrade.ForceUpgradeViewModel;
import com.galtara.walker.ui.activity.DrawerActivity;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.Robolectric;

public class MissingProfileInfoTest extends WalkerAppTest {

  @Test
  public void newWalkerWithAnIncompleteProfileIsShownWhatIsMissing() throws Exception {
    backend.seed("{\"services\": [], \"walker\": {\"is_profile_incomplete\": true}, \"docs\": {\"profile\": {"
        + "\"missing_required\": [{\"name\": \"Profile photo\", \"value\": \"picture\"}],"
        + "\"missing_optional\": [{\"name\": \"Gallery\", \"value\": \"gallery\"}]}}}");
    signIn();
    DrawerActivity drawer = Robolectric.buildActivity(DrawerActivity.class).setup().get();
    LiveData<String> versionChecked = new ViewModelProvider(drawer).get(ForceUpgradeViewModel.class).getForceUpgradeLiveData();
    idleUntil(() -> versionChecked.getValue() != null);
    // The check runs 800 ms after the app is found current (no forced upgrade).
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    // A one-slot array, because the lambda below can only assign into an effectively final holder.
    Intent[] started = new Intent[1];
    idleUntil(() -> {
      // Each pass drains the queue and keeps the last matching intent; the wait ends once one has
      // been seen.
      for (Intent i = shadowOf(drawer).getNextStartedActivity(); i != null; i = shadowOf(drawer).getNextStartedActivity()) {
        if (i.getComponent() != null && MissingProfileInfoActivity.class.getName().equals(i.getComponent().getClassName())) started[0] = i;
      }
      return started[0] != null;
    });
    Intent intent = started[0];
    MissingProfileInfoActivity missing = Robolectric.buildActivity(MissingProfileInfoActivity.class, intent).setup().get();
    RecyclerView items = missing.findViewById(R.id.missingItemsRecyclerView);
    assertEquals(2, items.getAdapter().getItemCount());
    // The rows read the items' labels.
    items.measure(0, 0);
    // Without a layout pass the RecyclerView has no view holders, so the lookup below would return
    // null.
    items.layout(0, 0, 1080, 1920);
    assertEquals("Profile photo", ((TextView) items.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.missingItemTextView)).getText().toString());
    missing.findViewById(R.id.updateProfileButton).performClick();
    // The drawer receives the missing-info screen's own result code and data, as Android would
    // deliver them.
    shadowOf(drawer).receiveResult(intent, shadowOf(missing).getResultCode(), shadowOf(missing).getResultIntent());
    idleUntil(() -> drawer.findViewById(R.id.walker_name) != null && ((TextView) drawer.findViewById(R.id.walker_name)).length() > 0);
    // The name must match the signed-in walker's name from the backend.
    assertEquals("Jamie R.", ((TextView) drawer.findViewById(R.id.walker_name)).getText().toString());
  }
}
