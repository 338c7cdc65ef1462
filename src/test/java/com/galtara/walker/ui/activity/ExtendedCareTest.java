/*
 * Runs sitting, specialty and in-home training services from start to report card. started seeds a
 * walk type on service 6004, opens the screen after an on-my-way and ETA, readies the map and
 * presses the state button until the backend shows the service started. reported attaches a
 * generated PNG through the picker and submits a note, checking that each reaches service 6004 in
 * the fake backend. The permission test checks that one permission denied for good yields an
 * explanation instead of a new request.
 */
package com.galtara.walker.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.galtara.walker.BookedServiceTest;
import com.galtara.walker.R;
import com.galtara.walker.view.activity.OvernightActivity;
import com.galtara.walker.view.activity.specialty.services.CustomServiceInProgressActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Care and training services past the ETA: started, ended, and their report card (photo and note) sent. */
public class ExtendedCareTest extends BookedServiceTest {

  /**
   * The intersection bound lets one helper take any FragmentActivity that is also a map callback,
   * so onMapReady can be called on it directly with the test map.
   */
  private <T extends FragmentActivity & OnMapReadyCallback> T started(Class<T> screen, int walkTypeId) throws InterruptedException {
    service("6004").addProperty("walk_type_id", walkTypeId);
    T care = open(screen, sendEta(onMyWayFromBookedTab()));
    // Location permissions are granted before onMapReady, so the map setup runs with them already
    // held.
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    care.onMapReady(map());
    Button state = care.findViewById(R.id.changeServiceStateButton);
    // Waits for the address text to be filled before pressing the state button.
    idleUntil(() -> ((android.widget.TextView) care.findViewById(R.id.addressTextView)).getText().length() > 0);
    // Pressed twice; the wait and assertion below require the label to change and the backend to
    // record started.
    state.performClick();
    state.performClick();
    // The button turns to ending the service once the app has the start's reply, not when the backend has it.
    String start = state.getText().toString();
    idleUntil(() -> !start.equals(state.getText().toString()));
    assertEquals("started", service("6004").get("state").getAsString());
    // Arriving at a sitting opened the owner's notes.
    while (shadowOf(app).getNextStartedActivity() != null) { }
    return care;
  }

  private void reported(SittingReportCardActivity card) throws Exception {
    assertEquals("completed", service("6004").get("state").getAsString());
    File photo = new File(app.getCacheDir(), "care.png");
    try (FileOutputStream out = new FileOutputStream(photo)) {
      // A 40 by 30 ARGB bitmap compressed as PNG at quality 100 gives a real image file in the
      // cache directory for the picker result to point at.
      Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    shadowOf(app).grantPermissions(card.getPerms());
    tap(card.findViewById(R.id.report_card_upload_container));
    // Clicks position 1 of the upload dialog's list; the picker intent it starts is answered with
    // the file URI.
    shadowOf(ShadowAlertDialog.getLatestAlertDialog().getListView()).performItemClick(1);
    Intent picker = shadowOf(card).getNextStartedActivityForResult().intent;
    shadowOf(card).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    // photoTaken is a field on the card activity, so the wait ends once it handles the result;
    // then the backend must hold exactly one photo.
    idleUntil(() -> card.photoTaken);
    assertEquals(1, service("6004").getAsJsonArray("photos").size());
    String note = "Biscuit was calm the whole time and ate all of his dinner at seven.";
    ((EditText) card.findViewById(R.id.sitting_report_card_note)).setText(note);
    card.findViewById(R.id.sitting_report_card_submit).performClick();
    idleUntil(() -> service("6004").has("report_card"));
    assertEquals(note, service("6004").getAsJsonObject("report_card").get("note").getAsString());
  }

  @Test
  public void sittingEndsOnItsLastDayAndIsReported() throws Exception {
    OvernightActivity sitting = started(OvernightActivity.class, 10);
    sitting.findViewById(R.id.changeServiceStateButton).performClick();
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    reported(open(SittingReportCardActivity.class, nextStarted()));
  }

  @Test
  public void aPhotoPermissionDeniedForGoodIsNotAskedForAgainOnceTheOthersAreGranted() throws Exception {
    OvernightActivity sitting = started(OvernightActivity.class, 10);
    sitting.findViewById(R.id.changeServiceStateButton).performClick();
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    SittingReportCardActivity card = open(SittingReportCardActivity.class, nextStarted());
    tap(card.findViewById(R.id.report_card_upload_container));
    ShadowActivity.PermissionsRequest asked = shadowOf(card).getLastRequestedPermission();
    // The user allows all but the last, which is denied with "don't ask again".
    String[] perms = asked.requestedPermissions;
    // Grants every requested permission but the last. The results array is zero-filled, and zero
    // is PERMISSION_GRANTED, so only the last slot is set to denied. Example: with three
    // permissions, indexes 0 and 1 are granted and index 2 is denied.
    shadowOf(app).grantPermissions(Arrays.copyOf(perms, perms.length - 1));
    int[] results = new int[perms.length];
    results[perms.length - 1] = PackageManager.PERMISSION_DENIED;
    card.onRequestPermissionsResult(asked.requestCode, perms, results);
    // The same request object means no new permission request was made after the result.
    assertSame(asked, shadowOf(card).getLastRequestedPermission());
    TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
    assertEquals(app.getString(R.string.camera_and_file_access_required), message.getText().toString());
  }

  @Test
  public void specialtyServiceEndsAndIsReported() throws Exception {
    CustomServiceInProgressActivity custom = started(CustomServiceInProgressActivity.class, 37);
    // The end button is there once the app has the start's reply.
    Button state = custom.findViewById(R.id.changeServiceStateButton);
    // contentEquals compares the label string with the button's CharSequence text, which need not
    // be a String.
    idleUntil(() -> app.getString(R.string.dropInMapEndButton).contentEquals(state.getText()));
    state.performClick();
    reported(open(CustomServiceReportCardActivity.class, nextStarted()));
  }

  @Test
  public void inHomeTrainingOpensTheDogsProfileEndsOnItsDayAndOpensItsReportCard() throws Exception {
    TrainingActivity training = started(TrainingActivity.class, 14);
    // The dog's card opens its profile, a page a dog.
    tap(training.findViewById(R.id.sitting_owner_updates_dog_container));
    FragmentActivity profile = open(com.galtara.walker.view.activity.DogProfileDetailActivity.class, nextStarted());
    // The first page title of the dog profile pager must be the seeded dog's name.
    assertEquals("Biscuit", ((androidx.viewpager.widget.ViewPager) profile.findViewById(R.id.dogProfileViewPager)).getAdapter().getPageTitle(0).toString());
    training.findViewById(R.id.changeServiceStateButton).performClick();
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // Training also ends on the sitting report card, checked here by class name without opening
    // it.
    Intent card = nextStarted();
    assertEquals(SittingReportCardActivity.class.getName(), card.getComponent().getClassName());
    assertEquals("completed", service("6004").get("state").getAsString());
  }
}
