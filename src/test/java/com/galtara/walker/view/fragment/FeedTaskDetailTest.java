/*
 * Opens the feed in a tall window and taps its cards one by one until one starts an activity. It
 * checks that this activity is the request detail screen, then builds that screen and runs it
 * until idle.
 */
package com.galtara.walker.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import com.galtara.walker.R;
import com.galtara.walker.WalkerAppTest;
import com.galtara.walker.ui.activity.DrawerActivity;
import com.galtara.walker.view.activity.FeedTaskDetailActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * The 400 by 2400 dp window lets many feed rows be laid out at once.
 */
@Config(qualifiers = "w400dp-h2400dp")
public class FeedTaskDetailTest extends WalkerAppTest {

  @Test
  public void feedCardOpensTheRequestDetail() throws Exception {
    signIn();
    DrawerActivity drawer = Robolectric.buildActivity(DrawerActivity.class).setup().get();
    idleUntil(() -> {
      RecyclerView list = drawer.findViewById(R.id.feedList);
      return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
    });
    RecyclerView list = drawer.findViewById(R.id.feedList);
    // The first started intent may be the notification permission request, not a screen.
    while (shadowOf(drawer).getNextStartedActivity() != null) { }
    // The list is measured and laid out at the window's size so its child views exist to be
    // clicked.
    list.measure(0, 0);
    list.layout(0, 0, 400, 2400);
    // Date rows may start nothing, so children are clicked in order, stopping at the first one
    // that starts an activity.
    for (int i = 0; i < list.getChildCount() && shadowOf(drawer).peekNextStartedActivity() == null; i++) {
      list.getChildAt(i).performClick();
    }
    Intent detail = shadowOf(drawer).getNextStartedActivity();
    assertEquals(FeedTaskDetailActivity.class.getName(), detail.getComponent().getClassName());
    FeedTaskDetailActivity activity = Robolectric.buildActivity(FeedTaskDetailActivity.class, detail).setup().get();
    // Idling lets the detail screen load; the test only requires that this runs without throwing.
    idle();
  }
}
