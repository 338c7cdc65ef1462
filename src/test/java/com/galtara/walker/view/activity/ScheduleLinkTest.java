/*
 * Opens a confirmation deep link for schedule 5002 and checks that it ends on that schedule's
 * detail screen. The dispatcher starts DrawerActivity, which then starts FeedTaskDetailActivity,
 * and the test builds each screen from the intent recorded by the one before. The detail finally
 * shows the pet name Rex.
 */
package com.galtara.walker.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;
import com.galtara.common.util.deeplink.LinkDispatcherActivity;
import com.galtara.walker.R;
import com.galtara.walker.WalkerAppTest;
import com.galtara.walker.ui.activity.DrawerActivity;
import org.junit.Test;
import org.robolectric.Robolectric;

public class ScheduleLinkTest extends WalkerAppTest {

  @Test
  public void aScheduleLinkOpensTheRequestsDetail() throws Exception {
    signIn();
    LinkDispatcherActivity dispatcher = Robolectric.buildActivity(LinkDispatcherActivity.class,
        new Intent(Intent.ACTION_VIEW, Uri.parse("walker://confirmation?schedule_id=5002"))).setup().get();
    DrawerActivity drawer = Robolectric.buildActivity(DrawerActivity.class,
        shadowOf(dispatcher).getNextStartedActivity()).setup().get();
    // A one-element array lets the lambda store the intent it finds, because a lambda can only
    // capture effectively final locals.
    Intent[] detail = new Intent[1];
    idleUntil(() -> {
      // Each poll consumes every intent started so far and keeps the last one aimed at the detail
      // screen; intents with no component are passed over.
      for (Intent next; (next = shadowOf(drawer).getNextStartedActivity()) != null; ) {
        if (next.getComponent() != null && FeedTaskDetailActivity.class.getName().equals(next.getComponent().getClassName())) {
          detail[0] = next;
        }
      }
      return detail[0] != null;
    });
    // The schedule id is read from FeedTaskDetailActivity's companion object before the detail
    // screen is built.
    assertEquals(5002, FeedTaskDetailActivity.Companion.getSchedule().getScheduleId());
    FeedTaskDetailActivity activity = Robolectric.buildActivity(FeedTaskDetailActivity.class, detail[0]).setup().get();
    // contentEquals compares against the CharSequence from getText without turning it into a
    // String first.
    idleUntil(() -> "Rex".contentEquals(((TextView) activity.findViewById(R.id.detailWhoName)).getText()));
    assertEquals("Rex", ((TextView) activity.findViewById(R.id.detailWhoName)).getText().toString());
  }
}
