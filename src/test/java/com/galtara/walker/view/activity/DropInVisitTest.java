/*
 * Runs a drop-in visit from the booked tab through check-in and check-out. Service 6004 is set to
 * walk type 26, an ETA is sent from on-my-way, and the state button on DropInVisitActivity is
 * pressed to start the visit and then to end it. The backend's service state is checked after each
 * phase.
 */
package com.galtara.walker.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.widget.Button;
import androidx.appcompat.app.AlertDialog;
import com.galtara.walker.BookedServiceTest;
import com.galtara.walker.R;
import com.galtara.walker.ui.activity.SittingReportCardActivity;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class DropInVisitTest extends BookedServiceTest {

  @Test
  public void dropInIsCheckedInAndOut() throws Exception {
    service("6004").addProperty("walk_type_id", 26);
    DropInVisitActivity visit = open(DropInVisitActivity.class, sendEta(onMyWayFromBookedTab()));
    // Location permissions are granted and a map is passed to onMapReady before the first click,
    // and the test waits for the address to be filled in before pressing the button.
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    visit.onMapReady(map());
    Button state = visit.findViewById(R.id.changeServiceStateButton);
    idleUntil(() -> ((android.widget.TextView) visit.findViewById(R.id.addressTextView)).getText().length() > 0);

    state.performClick();
    state.performClick();
    // The button turns to ending the visit once the app has the backend's reply, not when the backend has it.
    String start = state.getText().toString();
    idleUntil(() -> !start.equals(state.getText().toString()));
    assertEquals("started", service("6004").get("state").getAsString());

    state.performClick();
    // Ending the visit asks for confirmation in an AlertDialog. Its positive button starts
    // SittingReportCardActivity, which open builds from the next started intent, and the service
    // ends up completed.
    idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    open(SittingReportCardActivity.class, nextStarted());
    assertEquals("completed", service("6004").get("state").getAsString());
  }
}
