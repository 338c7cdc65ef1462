/*
 * Runs the service-requests inbox of DrawerActivity. openRequest taps each inbox row in turn until
 * the started intent matches a caller's predicate, then builds NewRequestActivity from that
 * intent. The tests then accept a booking request, decline one through the rejection-reasons
 * screen, or accept an owner's edit, and each test checks the backend's JSON state afterward.
 */
package com.galtara.walker.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.galtara.walker.R;
import com.galtara.walker.WalkerAppTest;
import com.galtara.walker.ui.activity.DirectBookingRejectionReasonsActivity;
import com.galtara.walker.ui.activity.DrawerActivity;
import com.galtara.walker.ui.activity.NewRequestActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import java.util.function.Predicate;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * A 400dp by 2400dp screen; the reasons list below is laid out by hand to the same 400 by 2400
 * size.
 */
@Config(qualifiers = "w400dp-h2400dp")
public class ServiceRequestsTest extends WalkerAppTest {

  @Test
  public void acceptingABookingRequestBooksIt() throws Exception {
    NewRequestActivity request = openBookingRequest();
    request.findViewById(R.id.acceptButton).performClick();
    idleUntil(() -> backend.state().getAsJsonArray("booking_requests").size() == 0);
    assertEquals(0, backend.state().getAsJsonArray("booking_requests").size());
  }

  @Test
  public void decliningABookingRequestSendsTheChosenReason() throws Exception {
    NewRequestActivity request = openBookingRequest();
    request.findViewById(R.id.declineButton).performClick();
    // The reasons screen is started for a result, so it is taken from the for-result queue and
    // built from its intent.
    Intent reasons = shadowOf(request).getNextStartedActivityForResult().intent;
    assertEquals(DirectBookingRejectionReasonsActivity.class.getName(), reasons.getComponent().getClassName());
    DirectBookingRejectionReasonsActivity activity =
        Robolectric.buildActivity(DirectBookingRejectionReasonsActivity.class, reasons).setup().get();
    RecyclerView list = activity.findViewById(R.id.rejectionReasonsRecyclerView);
    idleUntil(() -> list.getAdapter().getItemCount() > 0);
    // A manual measure and layout at the screen size bind the rows, so the first reason's view
    // holder exists before it is clicked.
    list.measure(0, 0);
    list.layout(0, 0, 400, 2400);
    list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.radioButtonIcon).performClick();
    activity.findViewById(R.id.sendRejectionReasonButton).performClick();
    // The screen finishes once the reason is sent; the backend entry and the result code are
    // checked after that.
    idleUntil(() -> activity.isFinishing());
    JsonObject declined = backend.state().getAsJsonArray("declined_requests").get(0).getAsJsonObject();
    assertEquals(4001, declined.get("id").getAsInt());
    assertEquals("too_far", declined.get("rejection_reason").getAsString());
    assertEquals(NewRequestActivity.DIRECT_BOOKING_DECLINED, shadowOf(activity).getResultCode());
  }

  @Test
  public void acceptingAnOwnersEditMovesTheWalk() throws Exception {
    // Read before the walk is opened, so the expected new start comes from the seeded edit
    // request.
    String newStart = backend.state().getAsJsonArray("walk_edit_requests").get(0).getAsJsonObject().get("new_start_time").getAsString();
    // Picks an edit of an existing walk rather than a booking request; a missing booking flag
    // counts as false.
    NewRequestActivity request = openRequest(next -> next.hasExtra(NewRequestActivity.EXTRA_EDIT_WALK_ID)
        && !next.getBooleanExtra(ServiceRequestsFragment.IS_BOOKING_REQUEST, false));
    assertEquals("4:00 PM", ((TextView) request.findViewById(R.id.detailWhenTimeStart)).getText().toString());
    request.findViewById(R.id.acceptButton).performClick();
    idleUntil(() -> backend.state().getAsJsonArray("walk_edit_requests").size() == 0);
    // Only the service with id 6004 must now carry the edit's new start time.
    for (var e : backend.state().getAsJsonArray("services")) {
      if (e.getAsJsonObject().get("id").getAsInt() == 6004) assertEquals(newStart, e.getAsJsonObject().get("start_time").getAsString());
    }
  }

  private NewRequestActivity openBookingRequest() throws Exception {
    // A request counts as a booking when its intent's booking flag is true; a missing flag means
    // false.
    return openRequest(next -> next.getBooleanExtra(ServiceRequestsFragment.IS_BOOKING_REQUEST, false));
  }

  /** Signs in, opens the requests tab and taps the first request the test picks. */
  private NewRequestActivity openRequest(Predicate<Intent> pick) throws Exception {
    signIn();
    DrawerActivity drawer = Robolectric.buildActivity(DrawerActivity.class).setup().get();
    idle();
    BottomNavigationView nav = drawer.findViewById(R.id.bottom_navigation);
    nav.setSelectedItemId(R.id.action_service_requests);
    idleUntil(() -> {
      RecyclerView list = drawer.findViewById(R.id.serviceRequestsRecyclerView);
      return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() >= 3;
    });
    RecyclerView list = drawer.findViewById(R.id.serviceRequestsRecyclerView);
    // Drains intents queued so far, so each call after a tap returns only what that tap started.
    while (shadowOf(drawer).getNextStartedActivity() != null) { }
    for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
      list.scrollToPosition(i);
      idleUntil(() -> true);
      RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
      // Rows that are not laid out after the scroll are skipped.
      if (holder == null) continue;
      tap(holder.itemView.findViewById(R.id.requestItem));
      // A tap on a non-matching row still starts an activity. Taking it here consumes it, so the
      // next row's check starts clean.
      Intent next = shadowOf(drawer).getNextStartedActivity();
      if (next != null && pick.test(next)) {
        NewRequestActivity activity = Robolectric.buildActivity(NewRequestActivity.class, next).setup().get();
        idle();
        return activity;
      }
    }
    // Reached when no row's intent satisfies the predicate.
    throw new AssertionError("no such request in the inbox");
  }
}
