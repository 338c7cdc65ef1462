package com.galtara.walker.view.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.galtara.walker.BookedServiceTest;
import com.galtara.walker.R;
import com.galtara.walker.ui.activity.WalkActivity;
import com.galtara.walker.ui.fragment.LockBoxPhotoActivity;
import org.junit.Test;

/** The owner's notes and home access from the on-my-way screen, and the lockbox photo from the walk. */
public class NotesAccessTest extends BookedServiceTest {

  @Test
  public void notesAccessShowsItsThreeTabsAndTheHomeAccess() throws Exception {
    OnMyWayActivity onMyWay = onMyWayFromBookedTab();
    onMyWay.findViewById(R.id.noteFab).performClick();
    NotesAccessActivity notes = open(NotesAccessActivity.class, nextStarted());
    TabLayout tabs = notes.findViewById(R.id.notesTabLayout);
    idleUntil(() -> tabs.getTabCount() == 3);
    // The pager is rebuilt after each of its two replies and then shows the first tab again (opened
    // from the notes button): the Access tab is chosen until both are in (the owner's general tip
    // shows on the tips tab beside it, the home access fills the lockbox code).
    idleUntil(() -> {
      if (tabs.getSelectedTabPosition() != 2) tabs.getTabAt(2).select();
      ViewGroup general = notes.findViewById(R.id.generalTipsLinearLayout);
      TextView code = notes.findViewById(R.id.walkerAccesLockBoxCodeTextView);
      return general != null && general.getChildCount() > 0 && code != null && code.getText().length() > 0;
    });

    assertEquals(app.getString(R.string.notes_access_access), tabs.getTabAt(2).getText().toString());
    assertEquals("1234", ((TextView) notes.findViewById(R.id.walkerAccesLockBoxCodeTextView)).getText().toString());
    assertEquals("4521", ((TextView) notes.findViewById(R.id.walkerAccessFrontGateCodeTextView)).getText().toString());
    // A walk without training notes shows none under the owner's note.
    tabs.getTabAt(0).select();
    idleUntil(() -> notes.findViewById(R.id.notesTrainingContentTextView) != null);
    assertEquals(android.view.View.GONE, notes.findViewById(R.id.notesTrainingContentTextView).getVisibility());
  }

  @Test
  public void theOwnersLockboxPhotoOpensFromTheWalk() throws Exception {
    backend.state().getAsJsonObject("features").addProperty("services.lockbox_photo_upload.walker.treatment.v2_5", true);
    for (JsonElement o : backend.state().getAsJsonArray("owners")) {
      JsonObject owner = o.getAsJsonObject();
      if ("2001".equals(owner.get("id").getAsString())) {
        owner.getAsJsonObject("home_access").addProperty("lockbox_photo_url", backend.url() + "/lockbox.png");
      }
    }
    FragmentActivity leash = open(LeashSecurityPagerActivity.class, sendEta(onMyWayFromBookedTab()));
    for (int page = 0; page < 3; page++) leash.findViewById(R.id.leashSecurityContinueButton).performClick();
    WalkActivity walk = open(WalkActivity.class, nextStarted());
    // The link shows from the start; it opens the photo once the walk's access info has come.
    idleUntil(() -> walk.findViewById(R.id.lock_notes_lockbox_url).hasOnClickListeners());

    walk.findViewById(R.id.lock_notes_lockbox_url).performClick();
    Intent photo = nextStarted();
    assertEquals(backend.url() + "/lockbox.png", photo.getBundleExtra("bundle").getString(LockBoxPhotoActivity.URL));
    open(LockBoxPhotoActivity.class, photo);
  }
}
