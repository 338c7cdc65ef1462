/*
 * Checks that the past services list opens the right report card. A walk row starts the walk
 * report card, whose note shows the submitted summary, and the drop-in rows together start one
 * sitting report card. Each test signs in, builds the earnings activity, waits for its list, and
 * lays the list out so rows can be read by position.
 */
package com.galtara.walker.ui.earnings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.galtara.walker.R;
import com.galtara.walker.WalkerAppTest;
import com.galtara.walker.ui.activity.WalkReportCardActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;

public class PastServicesTest extends WalkerAppTest {

  @Test
  public void aPastWalkOpensItsSubmittedReportCard() throws Exception {
    signIn();
    PastServicesEarningsActivity past = Robolectric.buildActivity(PastServicesEarningsActivity.class).setup().get();
    RecyclerView services = past.findViewById(R.id.earningPayoutRecyclerView);
    idleUntil(() -> services.getAdapter().getItemCount() > 0);
    // Measuring the list and laying it out at 1080 by 1920 makes it bind view holders, which
    // findViewHolderForAdapterPosition needs.
    services.measure(0, 0);
    services.layout(0, 0, 1080, 1920);
    // Newest first: the walk with Rex two days ago, then Mochi's.
    assertEquals(2, services.getAdapter().getItemCount());
    TextView type = services.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.earningServiceType);
    assertEquals("Classic Walk", type.getText().toString());
    services.findViewHolderForAdapterPosition(0).itemView.performClick();

    WalkReportCardActivity card = Robolectric.buildActivity(WalkReportCardActivity.class,
        shadowOf(past).getNextStartedActivity()).setup().get();
    EditText note = card.findViewById(R.id.walk_summary_note);
    // The submitted summary arrives as the note's hint after the card loads.
    idleUntil(() -> "Rex was a star on the walk!".equals(String.valueOf(note.getHint())));
    assertEquals("Rex was a star on the walk!", note.getHint().toString());
  }

  @Test
  public void aPastDropInOpensOneReportCard() throws Exception {
    // A deep copy of service 6005, given a new id and walk_type_id 26, is added before sign-in so
    // the list load sees one more service. Copying leaves the original entry untouched.
    JsonObject dropIn = backend.state().getAsJsonArray("services").asList().stream().map(JsonElement::getAsJsonObject)
        .filter(s -> s.get("id").getAsInt() == 6005).findFirst().get().deepCopy();
    dropIn.addProperty("id", 6007);
    dropIn.addProperty("walk_type_id", 26);
    backend.state().getAsJsonArray("services").add(dropIn);
    signIn();
    PastServicesEarningsActivity past = Robolectric.buildActivity(PastServicesEarningsActivity.class).setup().get();
    RecyclerView services = past.findViewById(R.id.earningPayoutRecyclerView);
    idleUntil(() -> services.getAdapter().getItemCount() > 2);
    services.measure(0, 0);
    services.layout(0, 0, 1080, 1920);
    // Every row labelled Classic Drop-in is clicked. Intents without a component are then passed
    // over, and exactly one sitting report card must have been started.
    for (int i = 0; i < services.getAdapter().getItemCount(); i++) {
      View row = services.findViewHolderForAdapterPosition(i).itemView;
      if ("Classic Drop-in".contentEquals(((TextView) row.findViewById(R.id.earningServiceType)).getText())) row.performClick();
    }
    List<String> opened = new ArrayList<>();
    Intent next;
    while ((next = shadowOf(past).getNextStartedActivity()) != null) {
      if (next.getComponent() != null) opened.add(next.getComponent().getShortClassName());
    }
    assertEquals(List.of(".ui.activity.SittingReportCardActivity"), opened);
  }
}
