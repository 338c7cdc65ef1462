/*
 * Tests deep-link routing for the walker app. Each test signs in and starts a dispatcher activity
 * with a view intent. It then takes the intent that activity started, builds the next activity
 * from it, and checks where the app ends up. Custom-scheme links and https app links that wrap
 * their target in a wl parameter are both covered. So is a second link delivered to a dispatcher
 * that is already running.
 */
package com.galtara.common.util.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import androidx.fragment.app.Fragment;
import com.galtara.walker.R;
import com.galtara.walker.WalkerAppTest;
import com.galtara.walker.ui.activity.DrawerActivity;
import com.galtara.walker.ui.activity.DrawerActivity.FragmentEnum;
import com.galtara.walker.ui.activity.ReferralContactsListActivity;
import com.galtara.walker.ui.fragment.BookedWalksFragment;
import com.galtara.walker.view.activity.FeedTaskDetailActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class LinkDispatcherTest extends WalkerAppTest {

  /**
   * Wraps a URI string in an ACTION_VIEW intent, the form in which a link from outside reaches the
   * dispatcher.
   */
  private static Intent link(String uri) {
    return new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
  }

  @Test
  public void bookedLinkOpensTheBookedTab() throws Exception {
    // Each test signs in first, so the dispatcher routes for a signed-in walker.
    signIn();
    LinkDispatcherActivity dispatcher = Robolectric.buildActivity(LinkDispatcherActivity.class, link("walker://booked")).setup().get();
    // Takes the intent the dispatcher started and removes it from the queue of started activities.
    Intent next = shadowOf(dispatcher).getNextStartedActivity();
    assertEquals(DrawerActivity.class.getName(), next.getComponent().getClassName());
    DrawerActivity drawer = Robolectric.buildActivity(DrawerActivity.class, next).setup().get();
    // Lets the drawer's fragment work finish before its content container is read.
    idle();
    Fragment shown = drawer.getSupportFragmentManager().findFragmentById(R.id.drawer_content);
    // On failure the message shows which fragment was actually shown.
    assertTrue(String.valueOf(shown), shown instanceof BookedWalksFragment);
  }

  @Test
  public void appLinkToAScheduleOpensItsDetail() throws Exception {
    signIn();
    // The target URL is encoded into wl so its own ? and = stay inside the parameter instead of
    // splitting the outer query.
    HttpLinkDispatcherActivity dispatcher = Robolectric.buildActivity(HttpLinkDispatcherActivity.class,
        link("https://link.app.example/?wl=" + Uri.encode("https://app.example/feed?schedule_id=5001"))).setup().get();
    DrawerActivity drawer = Robolectric.buildActivity(DrawerActivity.class, shadowOf(dispatcher).getNextStartedActivity()).setup().get();
    // Polls until the drawer has queued a start, then checks that the first one queued is the
    // schedule's detail screen.
    idleUntil(() -> shadowOf(drawer).peekNextStartedActivity() != null);
    assertEquals(FeedTaskDetailActivity.class.getName(), shadowOf(drawer).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void inviteContactsLinkOpensTheContactsListOnceTheWalkerIsLoaded() throws Exception {
    signIn();
    LinkDispatcherActivity dispatcher = Robolectric.buildActivity(LinkDispatcherActivity.class, link("walker://invite-contacts")).setup().get();
    DrawerActivity drawer = Robolectric.buildActivity(DrawerActivity.class, shadowOf(dispatcher).getNextStartedActivity()).setup().get();
    List<String> started = new ArrayList<>();
    idleUntil(() -> {
      // Each pass drains every start queued so far and keeps only those with an explicit
      // component; the list accumulates across passes.
      for (Intent next; (next = shadowOf(drawer).getNextStartedActivity()) != null; ) {
        if (next.getComponent() != null) started.add(next.getComponent().getClassName());
      }
      return started.contains(ReferralContactsListActivity.class.getName());
    });
    // The message lists every screen started, to show what opened instead.
    assertTrue(started.toString(), started.contains(ReferralContactsListActivity.class.getName()));
  }

  @Test
  public void linkArrivingWhileTheDispatcherRunsIsHandled() throws Exception {
    signIn();
    ActivityController<LinkDispatcherActivity> controller =
        Robolectric.buildActivity(LinkDispatcherActivity.class, link("walker://home")).setup();
    // Consumes the start made for the first link, so the next one read comes from the new intent.
    shadowOf(controller.get()).getNextStartedActivity();
    // Delivers the second link to the running dispatcher as a new intent rather than building
    // another activity.
    controller.newIntent(link("walker://settings"));
    Intent next = shadowOf(controller.get()).getNextStartedActivity();
    // The settings link is expected to arrive as the SETTINGS value under the "navigate_to" extra.
    assertEquals(FragmentEnum.SETTINGS, next.getSerializableExtra("navigate_to"));
  }
}
