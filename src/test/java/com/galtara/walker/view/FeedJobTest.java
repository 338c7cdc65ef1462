/*
 * Gives subclasses two helpers over the backend's JSON state and the feed. service finds the first
 * service of a schedule, returning null when none matches. openDetail signs in, scans the feed
 * card by card, and builds FeedTaskDetailActivity from the first detail intent whose schedule
 * matches.
 */
package com.galtara.walker.view;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import com.galtara.walker.R;
import com.galtara.walker.WalkerAppTest;
import com.galtara.walker.ui.activity.DrawerActivity;
import com.galtara.walker.view.activity.FeedTaskDetailActivity;
import com.google.gson.JsonObject;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** Base of the feed's job tests: a service of the backend stand-in, and a request's detail opened from the feed. */
@Config(qualifiers = "w400dp-h2400dp")
public abstract class FeedJobTest extends WalkerAppTest {

  protected JsonObject service(int scheduleId) {
    for (var e : backend.state().getAsJsonArray("services")) {
      if (e.getAsJsonObject().get("schedule_id").getAsInt() == scheduleId) return e.getAsJsonObject();
    }
    return null;
  }

  /** Signs in, opens the feed and taps the card of the given schedule, as the walker does. */
  protected FeedTaskDetailActivity openDetail(int scheduleId) throws Exception {
    signIn();
    DrawerActivity drawer = Robolectric.buildActivity(DrawerActivity.class).setup().get();
    idleUntil(() -> {
      RecyclerView list = drawer.findViewById(R.id.feedList);
      return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
    });
    RecyclerView list = drawer.findViewById(R.id.feedList);
    // Drains earlier intents so that each getNextStartedActivity after a click belongs to that
    // click.
    while (shadowOf(drawer).getNextStartedActivity() != null) { }
    for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
      list.scrollToPosition(i);
      idleUntil(() -> true);
      // A manual measure and layout after the scroll bind the row at position i, so its holder can
      // be found.
      list.measure(0, 0);
      list.layout(0, 0, list.getWidth(), list.getHeight());
      RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
      if (holder == null) continue;
      holder.itemView.performClick();
      Intent detail = shadowOf(drawer).getNextStartedActivity();
      // The match is read from the schedule held by FeedTaskDetailActivity's companion after the
      // click, not from the intent; the intent only needs to exist.
      if (detail != null && FeedTaskDetailActivity.Companion.getSchedule().getScheduleId() == scheduleId) {
        FeedTaskDetailActivity activity = Robolectric.buildActivity(FeedTaskDetailActivity.class, detail).setup().get();
        idle();
        return activity;
      }
    }
    throw new AssertionError("no card for schedule " + scheduleId);
  }
}
