/*
 * Checks that the feed radius survives a save and a reopen. The test signs in, opens the filters
 * from the drawer, moves the distance bar from 5 to 12 and saves. It waits for the backend's
 * settings to hold 12, then builds a second filters screen from the first one's intent and waits
 * for its bar to show 12.
 */
package com.galtara.walker.ui.activity.feedfilters;

import static org.junit.Assert.assertEquals;

import com.galtara.walker.R;
import com.jaygoo.widget.RangeSeekBar;
import org.junit.Test;
import org.robolectric.Robolectric;

public class AvailableServicesFiltersTest extends FeedFiltersTest {

  @Test
  public void aSavedRadiusIsReadBackWhenTheFiltersOpenAgain() throws Exception {
    signIn();
    AvailableServicesFiltersActivity first = openFilters();
    RangeSeekBar radius = first.findViewById(R.id.feedFilterDistanceSeekBar);
    // Waiting for the loaded 5 first means the 12 set next is not replaced when the stored value
    // arrives.
    idleUntil(() -> radius.getLeftSeekBar().getProgress() == 5f);
    radius.setProgress(12f);
    first.findViewById(R.id.save_button).performClick();
    idleUntil(() -> settings().get("radius").getAsFloat() == 12f);
    assertEquals(12f, settings().get("radius").getAsFloat(), 0f);

    AvailableServicesFiltersActivity again = Robolectric.buildActivity(AvailableServicesFiltersActivity.class, first.getIntent()).setup().get();
    RangeSeekBar shown = again.findViewById(R.id.feedFilterDistanceSeekBar);
    idleUntil(() -> shown.getLeftSeekBar().getProgress() == 12f);
    assertEquals(12f, shown.getLeftSeekBar().getProgress(), 0f);
  }

  private com.google.gson.JsonObject settings() {
    return backend.state().getAsJsonObject("docs").getAsJsonObject("settings").getAsJsonObject("settings");
  }
}
