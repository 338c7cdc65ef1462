package com.galtara.walker.ui.activity.feedfilters;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.galtara.walker.R;
import com.galtara.walker.WalkerAppTest;
import com.galtara.walker.ui.activity.DrawerActivity;
import org.robolectric.Robolectric;

/** Base of the feed-filter tests: the way from the drawer to the filters screen. */
public abstract class FeedFiltersTest extends WalkerAppTest {

  /** The drawer's feed-filter item (the walker signed in): the filters screen it opens. */
  protected AvailableServicesFiltersActivity openFilters() throws InterruptedException {
    DrawerActivity drawer = Robolectric.buildActivity(DrawerActivity.class).setup().get();
    idle();
    while (shadowOf(drawer).getNextStartedActivity() != null) { }
    shadowOf(drawer).clickMenuItem(R.id.walk_feed_filter);
    Intent filters = shadowOf(drawer).getNextStartedActivity();
    assertEquals(AvailableServicesFiltersActivity.class.getName(), filters.getComponent().getClassName());
    return Robolectric.buildActivity(AvailableServicesFiltersActivity.class, filters).setup().get();
  }
}
