package com.galtara.walker.view.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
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
    tabs.getTabAt(2).select();
    idleUntil(() -> notes.findViewById(R.id.walkerAccesLockBoxCodeTextView) != null
        && ((TextView) notes.findViewById(R.id.walkerAccesLockBoxCodeTextView)).getText().length() > 0);

    assertEquals(app.getString(R.string.notes_access_access), tabs.getTabAt(2).getText().toString());
    assertEquals("1234", ((TextView) notes.findViewById(R.id.walkerAccesLockBoxCodeTextView)).getText().toString());
    assertEquals("4521", ((TextView) notes.findViewById(R.id.walkerAccessFrontGateCodeTextView)).getText().toString());
  }
}
