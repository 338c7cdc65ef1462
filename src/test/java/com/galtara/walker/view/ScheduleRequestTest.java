package com.galtara.walker.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import com.galtara.walker.R;
import com.galtara.walker.WalkerAppTest;
import com.galtara.walker.ui.activity.DrawerActivity;
import com.galtara.walker.ui.fragment.CancelPendingWalkDialogFragment;
import com.galtara.walker.view.activity.FeedTaskDetailActivity;
import com.google.gson.JsonObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@Config(qualifiers = "w400dp-h2400dp")
public class ScheduleRequestTest extends WalkerAppTest {

  @Test
  public void requestingAWalkFromItsDetailBooksIt() throws Exception {
    FeedTaskDetailActivity detail = openDetail(5001);
    detail.findViewById(R.id.requestButtonView).performClick();
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idleUntil(() -> "booked".equals(service(5001).get("state").getAsString()));
    assertEquals("1001", service(5001).get("walker_id").getAsString());
    idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
    assertEquals(detail.getString(R.string.request_approved), ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void cancellingAPendingRequestFreesTheService() throws Exception {
    service(5002).addProperty("state", "requested");
    service(5002).addProperty("walker_id", "1001");
    FeedTaskDetailActivity detail = openDetail(5002);
    detail.findViewById(R.id.cancelButton).performClick();
    idleUntil(() -> false);
    CancelPendingWalkDialogFragment dialog = (CancelPendingWalkDialogFragment)
        detail.getSupportFragmentManager().findFragmentByTag("CANCEL PENDING WALK");
    dialog.getBinding().cancelRequest.performClick();
    idleUntil(() -> "open".equals(service(5002).get("state").getAsString()));
    assertEquals("open", service(5002).get("state").getAsString());
    assertFalse(service(5002).has("walker_id"));
  }

  private JsonObject service(int scheduleId) {
    for (var e : backend.state().getAsJsonArray("services")) {
      if (e.getAsJsonObject().get("schedule_id").getAsInt() == scheduleId) return e.getAsJsonObject();
    }
    return null;
  }

  /** Signs in, opens the feed and taps the card of the given schedule, as the walker does. */
  private FeedTaskDetailActivity openDetail(int scheduleId) throws Exception {
    signIn();
    DrawerActivity drawer = Robolectric.buildActivity(DrawerActivity.class).setup().get();
    idleUntil(() -> {
      RecyclerView list = drawer.findViewById(R.id.feedList);
      return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
    });
    RecyclerView list = drawer.findViewById(R.id.feedList);
    while (shadowOf(drawer).getNextStartedActivity() != null) { }
    for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
      list.scrollToPosition(i);
      idleUntil(() -> true);
      list.measure(0, 0);
      list.layout(0, 0, list.getWidth(), list.getHeight());
      RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
      if (holder == null) continue;
      holder.itemView.performClick();
      Intent detail = shadowOf(drawer).getNextStartedActivity();
      if (detail != null && FeedTaskDetailActivity.Companion.getSchedule().getScheduleId() == scheduleId) {
        FeedTaskDetailActivity activity = Robolectric.buildActivity(FeedTaskDetailActivity.class, detail).setup().get();
        idleUntil(() -> false);
        return activity;
      }
    }
    throw new AssertionError("no card for schedule " + scheduleId);
  }
}
