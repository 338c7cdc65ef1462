/*
 * Checks which start-up prompts DrawerActivity raises, given flags seeded into the fake backend
 * before sign-in. An app version below the backend's minimum must show the update dialog, and the
 * forced care provider agreement must stay closed. With no version block, every screen the backend
 * flags must be started. startedWithin steps the main looper in 100 ms slices and drains the
 * started-intent queue after each, so starts on delayed handlers are caught.
 */
package com.galtara.walker.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import com.galtara.walker.R;
import com.galtara.walker.WalkerAppTest;
import com.galtara.walker.model.viewmodel.forceupgrade.ForceUpgradeViewModel;
import com.galtara.walker.ui.activity.legal.pcp.PcpAgreementActivity;
import com.galtara.walker.ui.activity.legal.tos.TosAgreementActivity;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class DrawerStartPromptsTest extends WalkerAppTest {

  private static String latestDialogMessage() {
    Dialog dialog = ShadowDialog.getLatestDialog();
    // Only a dialog that is still showing counts, so an earlier dismissed dialog yields null
    // instead of its old message.
    TextView message = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(android.R.id.message);
    return message == null ? null : message.getText().toString();
  }

  /** Lets the start-up checks run (they are staggered on delayed handlers) and names what opened. */
  private static List<String> startedWithin(DrawerActivity drawer, Duration time) throws InterruptedException {
    List<String> started = new ArrayList<>();
    // Example: two seconds gives twenty 100 ms steps of looper time; the 25 ms real sleep between
    // steps gives other threads wall-clock time to run.
    for (long waited = 0; waited < time.toMillis(); waited += 100) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      Thread.sleep(25);
      for (Intent next; (next = shadowOf(drawer).getNextStartedActivity()) != null; ) {
        // Intents without a component are skipped because only class names are collected.
        if (next.getComponent() != null) started.add(next.getComponent().getClassName());
      }
    }
    return started;
  }

  @Test
  public void olderAppThanTheBackendSupportsAsksForTheUpdateAndNothingElse() throws Exception {
    // The forced agreement is seeded alongside the high minimum version, so the final assertion
    // shows that the update prompt holds it back.
    backend.seed("{\"docs\": {\"force_upgrade\": {\"minimumVersion\": \"99.0.0\"}},"
        + " \"walker\": {\"agreements\": {\"pet_care_provider\": {\"force\": true}}}}");
    signIn();
    DrawerActivity drawer = Robolectric.buildActivity(DrawerActivity.class).setup().get();
    String update = drawer.getString(R.string.app_update_message);
    idleUntil(() -> update.equals(latestDialogMessage()));
    assertEquals(update, latestDialogMessage());
    assertFalse(startedWithin(drawer, Duration.ofSeconds(2)).contains(PcpAgreementActivity.class.getName()));
  }

  @Test
  public void eachPromptTheBackendAsksForOpensOnStart() throws Exception {
    backend.seed("{\"features\": {\"mustShowStripeSetup\": true}, \"walker\": {\"agreements\":"
        + " {\"pet_care_provider\": {\"force\": true}, \"terms_of_service\": {\"force\": true}}}}");
    signIn();
    DrawerActivity drawer = Robolectric.buildActivity(DrawerActivity.class).setup().get();
    // The prompts are staggered from the version check, which ends the start's chain of requests.
    LiveData<String> versionChecked = new ViewModelProvider(drawer).get(ForceUpgradeViewModel.class).getForceUpgradeLiveData();
    // Waits until the version check's LiveData has a value before timing the staggered prompts.
    idleUntil(() -> versionChecked.getValue() != null);
    List<String> started = startedWithin(drawer, Duration.ofSeconds(5));
    // containsAll ignores order and extra starts, and the failure message lists everything that
    // opened.
    assertTrue(started.toString(), started.containsAll(List.of(StripeConnectLandingActivity.class.getName(),
        PcpAgreementActivity.class.getName(), TosAgreementActivity.class.getName())));
  }
}
