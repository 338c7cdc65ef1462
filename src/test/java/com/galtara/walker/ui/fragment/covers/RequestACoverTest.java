/*
 * Hands a booked walk back through the emergency screen. The test opens the covers warning, goes
 * on to the walk list, picks the first walk card, dismisses the late-cover prompt, agrees to the
 * terms and confirms, then picks the first cover reason and closes. It passes once the activity is
 * finishing and the backend's first cover names walk 6004 with reason illness.
 */
package com.galtara.walker.ui.fragment.covers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import com.galtara.walker.R;
import com.galtara.walker.WalkerAppTest;
import com.galtara.walker.ui.activity.EmergencyCallActivity;
import com.google.gson.JsonObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class RequestACoverTest extends WalkerAppTest {

  @Test
  public void bookedWalkIsHandedBackWithAReason() throws Exception {
    signIn();
    EmergencyCallActivity emergency = Robolectric.buildActivity(EmergencyCallActivity.class).setup().get();
    idle();
    RecyclerView items = emergency.findViewById(R.id.recyclerview);
    items.scrollToPosition(4);
    idleUntil(() -> items.findViewHolderForAdapterPosition(4) != null);
    // Row 4 of the emergency list raises the covers warning dialog.
    items.findViewHolderForAdapterPosition(4).itemView.performClick();
    idle();
    CoversWarningDialogFragment warning = (CoversWarningDialogFragment)
        emergency.getSupportFragmentManager().findFragmentByTag(CoversWarningDialogFragment.Companion.getTAG());
    warning.getBinding().coverEmergency.performClick();

    // The list shows a loading row alone until the services are in.
    idleUntil(() -> {
      RecyclerView walks = emergency.findViewById(R.id.fragment_recycler_view);
      return walks != null && walks.getChildCount() > 0 && walks.getChildAt(0).findViewById(R.id.walksCardView) != null;
    });
    RecyclerView walks = emergency.findViewById(R.id.fragment_recycler_view);
    View card = null;
    // The first child holding a walk card is used; the loop stops as soon as one is found.
    for (int i = 0; card == null && i < walks.getChildCount(); i++) card = walks.getChildAt(i).findViewById(R.id.walksCardView);
    tap(card);
    idle();
    // The walk starts within 12 hours: the late-cover warning asks first.
    Dialog late = ShadowDialog.getLatestDialog();
    ((AlertDialog) late).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    // After the prompt's negative button is pressed, the confirm step's button is awaited.
    idleUntil(() -> emergency.findViewById(R.id.confirmCancellationButton) != null);

    tap(emergency.findViewById(R.id.agreeToCancellationTermsCheckbox));
    // The terms checkbox must be ticked before confirming, which this assertion checks.
    assertTrue(((CheckBox) emergency.findViewById(R.id.agreeToCancellationTermsCheckbox)).isChecked());
    tap(emergency.findViewById(R.id.confirmCancellationButton));
    idleUntil(() -> {
      RecyclerView reasons = emergency.findViewById(R.id.coverReasonsRecyclerView);
      return reasons != null && reasons.getChildCount() > 0;
    });
    RecyclerView reasons = emergency.findViewById(R.id.coverReasonsRecyclerView);
    // The first reason row's checkbox selects the reason; the close button is then expected to
    // send the cover with that reason.
    reasons.getChildAt(0).findViewById(R.id.coverReasonCheckbox).performClick();
    emergency.findViewById(R.id.closeButton).performClick();
    // The wait also needs the reason field on the first cover, not just the cover itself.
    idleUntil(() -> emergency.isFinishing() && backend.state().has("covers")
        && backend.state().getAsJsonArray("covers").size() > 0 && backend.state().getAsJsonArray("covers").get(0).getAsJsonObject().has("reason"));

    JsonObject cover = backend.state().getAsJsonArray("covers").get(0).getAsJsonObject();
    assertEquals("6004", cover.get("walk_id").getAsString());
    assertEquals("illness", cover.getAsJsonObject("reason").get("identifier").getAsString());
    assertTrue(emergency.isFinishing());
  }
}
