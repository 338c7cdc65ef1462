package com.galtara.walker.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.Button;
import android.widget.EditText;
import androidx.appcompat.app.AlertDialog;
import com.galtara.walker.BookedServiceTest;
import com.galtara.walker.R;
import com.galtara.walker.view.activity.OvernightActivity;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class OvernightTest extends BookedServiceTest {

  @Test
  public void sittingIsStartedEndedOnItsLastDayAndReported() throws Exception {
    service("6004").addProperty("walk_type_id", 10);
    OvernightActivity sitting = open(OvernightActivity.class, sendEta(onMyWayFromBookedTab()));
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    sitting.onMapReady(map());
    Button state = sitting.findViewById(R.id.changeServiceStateButton);
    idleUntil(() -> ((android.widget.TextView) sitting.findViewById(R.id.addressTextView)).getText().length() > 0);

    state.performClick();
    dialog(sitting, "ReportCardTipsDialogFragment").dismiss();
    state.performClick();
    idleUntil(() -> "started".equals(service("6004").get("state").getAsString()));

    state.performClick();
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    SittingReportCardActivity card = open(SittingReportCardActivity.class, nextStarted());
    assertEquals("completed", service("6004").get("state").getAsString());

    File photo = new File(app.getCacheDir(), "sitting.png");
    try (FileOutputStream out = new FileOutputStream(photo)) {
      Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    shadowOf(app).grantPermissions(card.getPerms());
    card.findViewById(R.id.report_card_upload_container).performClick();
    shadowOf(ShadowAlertDialog.getLatestAlertDialog().getListView()).performItemClick(1);
    Intent picker = shadowOf(card).getNextStartedActivityForResult().intent;
    shadowOf(card).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    idleUntil(() -> card.photoTaken);
    assertEquals(1, service("6004").getAsJsonArray("photos").size());
    String note = "Biscuit slept through the night and ate all of his breakfast at seven.";
    ((EditText) card.findViewById(R.id.sitting_report_card_note)).setText(note);
    card.findViewById(R.id.sitting_report_card_submit).performClick();
    idleUntil(() -> service("6004").has("report_card"));
    assertEquals(note, service("6004").getAsJsonObject("report_card").get("note").getAsString());
  }
}
