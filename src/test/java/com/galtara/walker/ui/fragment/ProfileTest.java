/*
 * Drives the walker profile screen inside DrawerActivity against the backend's JSON state. Each
 * test signs in, builds the activity, switches to the profile fragment and waits for the walker
 * name, which marks the profile reply as arrived. The second test seeds the profile as opted out,
 * then goes through the promote dialog, its copy-link action and the opt-out dialog that follows,
 * and passes once the backend's is_opt_in turns true.
 */
package com.galtara.walker.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import com.galtara.walker.R;
import com.galtara.walker.WalkerAppTest;
import com.galtara.walker.ui.activity.DrawerActivity;
import com.galtara.walker.ui.activity.DrawerActivity.FragmentEnum;
import org.junit.Test;
import org.robolectric.Robolectric;

public class ProfileTest extends WalkerAppTest {

  @Test
  public void profileShowsTheWalkerFromTheBackend() throws Exception {
    signIn();
    DrawerActivity drawer = Robolectric.buildActivity(DrawerActivity.class).setup().get();
    idle();
    drawer.gotoFragment(FragmentEnum.PROFILE);
    idleUntil(() -> {
      TextView name = drawer.findViewById(R.id.walker_name);
      return name != null && name.getText().length() > 0;
    });
    assertEquals("Jamie R.", ((TextView) drawer.findViewById(R.id.walker_name)).getText().toString());
  }

  @Test
  public void optedOutWalkerCopyingTheLinkIsOfferedToGoPublic() throws Exception {
    // Seeded before sign-in and before the activity is built, so the first profile reply already
    // carries is_opt_in false.
    backend.seed("{\"docs\": {\"profile\": {\"is_opt_in\": false}}}");
    signIn();
    DrawerActivity drawer = Robolectric.buildActivity(DrawerActivity.class).setup().get();
    idle();
    drawer.gotoFragment(FragmentEnum.PROFILE);
    // Copy link reads the opt-in from the profile's reply (the walker's name shows with it).
    idleUntil(() -> {
      TextView name = drawer.findViewById(R.id.walker_name);
      return name != null && name.getText().length() > 0;
    });
    idle();
    drawer.findViewById(R.id.promoteProfileButton).performClick();
    // Both dialogs live on the profile fragment's child fragment manager, so the fragment itself
    // is looked up first.
    Fragment profile = drawer.getSupportFragmentManager().getFragments().stream()
        .filter(f -> f instanceof WalkerProfileFragment).findFirst().get();
    idleUntil(() -> profile.getChildFragmentManager().findFragmentByTag(NewWalkerProfilePromoteDialogFragment.TAG) != null);
    DialogFragment promote = (DialogFragment) profile.getChildFragmentManager().findFragmentByTag(NewWalkerProfilePromoteDialogFragment.TAG);
    promote.requireView().findViewById(R.id.copy_link).performClick();
    // For an opted-out walker, copy link is expected to open the opt-out dialog next.
    idleUntil(() -> profile.getChildFragmentManager().findFragmentByTag(NewWalkerProfileOptOutDialogFragment.Companion.getTAG()) != null);
    DialogFragment optOut = (DialogFragment) profile.getChildFragmentManager().findFragmentByTag(NewWalkerProfileOptOutDialogFragment.Companion.getTAG());
    optOut.requireView().findViewById(R.id.switch_to_public).performClick();
    idleUntil(this::optedIn);
    assertTrue(optedIn());
  }

  /**
   * Reads is_opt_in from the backend's profile document while holding the backend's lock, so the
   * read does not interleave with other code synchronized on it.
   */
  private boolean optedIn() {
    synchronized (backend) {
      return backend.state().getAsJsonObject("docs").getAsJsonObject("profile").get("is_opt_in").getAsBoolean();
    }
  }
}
