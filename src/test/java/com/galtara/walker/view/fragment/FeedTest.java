package com.galtara.walker.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.galtara.walker.R;
import com.galtara.walker.WalkerAppTest;
import com.galtara.walker.ui.activity.DrawerActivity;
import com.galtara.walker.ui.activity.NewRequestActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

public class FeedTest extends WalkerAppTest {

  @Test
  public void availableFeedListsTheOpenRequests() throws Exception {
    signIn();
    DrawerActivity drawer = Robolectric.buildActivity(DrawerActivity.class).setup().get();
    // The feed is loaded twice; the booking request is in only the feed that comes after the service requests.
    idleUntil(() -> {
      RecyclerView list = drawer.findViewById(R.id.feedList);
      return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0
          && list.getAdapter().getItemViewType(0) == R.layout.card_task_direct_booking_request;
    });
    RecyclerView list = drawer.findViewById(R.id.feedList);
    // The seeded booking request first, then the three open requests on three days: a date row and a card each.
    assertEquals(7, list.getAdapter().getItemCount());
  }

  @Test
  @Config(qualifiers = "w400dp-h2400dp")
  public void aBookingRequestCardOpensTheRequest() throws Exception {
    signIn();
    DrawerActivity drawer = Robolectric.buildActivity(DrawerActivity.class).setup().get();
    idleUntil(() -> {
      RecyclerView list = drawer.findViewById(R.id.feedList);
      return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0
          && list.getAdapter().getItemViewType(0) == R.layout.card_task_direct_booking_request;
    });
    RecyclerView list = drawer.findViewById(R.id.feedList);
    assertEquals(R.layout.card_task_direct_booking_request, list.getAdapter().getItemViewType(0));
    list.measure(0, 0);
    list.layout(0, 0, 400, 2400);
    RecyclerView.ViewHolder card = list.findViewHolderForAdapterPosition(0);
    assertEquals("Rex", ((TextView) card.itemView.findViewById(R.id.taskCardName)).getText().toString());
    while (shadowOf(drawer).getNextStartedActivity() != null) { }
    tap(card.itemView.findViewById(R.id.taskCard));
    // The request opens at once when its walk type is known, else once the service requests come.
    idleUntil(() -> shadowOf(drawer).peekNextStartedActivity() != null);
    Intent request = shadowOf(drawer).getNextStartedActivity();
    assertEquals(NewRequestActivity.class.getName(), request.getComponent().getClassName());
    assertEquals(4001, request.getIntExtra("rebook_request_id", 0));
    assertTrue(request.getBooleanExtra("is_booking_request", false));
  }
}
