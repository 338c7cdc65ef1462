package com.galtara.walker.ui.earnings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.galtara.walker.R;
import com.galtara.walker.WalkerAppTest;
import com.galtara.walker.ui.activity.WalkReportCardActivity;
import org.junit.Test;
import org.robolectric.Robolectric;

public class PastServicesTest extends WalkerAppTest {

  @Test
  public void aPastWalkOpensItsSubmittedReportCard() throws Exception {
    signIn();
    PastServicesEarningsActivity past = Robolectric.buildActivity(PastServicesEarningsActivity.class).setup().get();
    RecyclerView services = past.findViewById(R.id.earningPayoutRecyclerView);
    idleUntil(() -> services.getAdapter().getItemCount() > 0);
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
    idleUntil(() -> "Rex was a star on the walk!".contentEquals(note.getHint()));
    assertEquals("Rex was a star on the walk!", note.getHint().toString());
  }
}
