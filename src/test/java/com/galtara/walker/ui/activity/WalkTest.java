package com.galtara.walker.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.galtara.walker.R;
import com.galtara.walker.BookedServiceTest;
import com.galtara.walker.manager.SplitClientManager;
import com.galtara.walker.model.location.InProgressLocation;
import com.galtara.walker.service.InProgressWalkLocationService;
import com.galtara.walker.ui.fragment.WalkDistanceRequestDialogFragment;
import com.galtara.walker.view.activity.RateWagExperienceActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/**
 * A booked walk done from the booked tab: on my way with an ETA, the owner's notes, started,
 * tracked over three GPS fixes (its notification reopening it), a pee pin, ended early with a
 * reason, its report card submitted, the experience rated and a note left for the next caregiver;
 * the end rule for a walk past its length; and the distance an owner asked for, shown before the walk.
 */
public class WalkTest extends BookedServiceTest {

  /** The route as the walk's location store holds it, oldest first. */
  private static List<InProgressLocation> stored(WalkActivity walk) {
    try {
      return BuildersKt.runBlocking(Dispatchers.getIO(),
          (scope, done) -> walk.inProgressLocationRepository.getAllWalkLocationsInBatches("6004", 0, 50, done));
    } catch (InterruptedException e) {
      throw new AssertionError(e);
    }
  }

  /** A GPS fix ten seconds after the last; waits until it is sent and stored. */
  private void sendFix(WalkActivity walk, double latitude, double longitude) throws InterruptedException {
    LocationManager gps = app.getSystemService(LocationManager.class);
    int sent = service("6004").getAsJsonArray("route").size();
    int stored = stored(walk).size();
    // The service listens to the GPS once the fused provider's request has failed (no Play services here).
    idleUntil(() -> !shadowOf(gps).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
    Location fix = new Location(LocationManager.GPS_PROVIDER);
    fix.setLatitude(latitude);
    fix.setLongitude(longitude);
    fix.setAccuracy(5f);
    fix.setTime(System.currentTimeMillis());
    fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
    shadowOf(gps).simulateLocation(fix);
    idleUntil(() -> service("6004").getAsJsonArray("route").size() > sent && stored(walk).size() > stored);
  }

  private Intent notesOpened;
  private ActivityController<WalkActivity> walkScreen;
  private InProgressWalkLocationService tracking;

  /** From the booked tab to a walk in progress whose location service runs. */
  private WalkActivity walking() throws InterruptedException {
    // On my way: the ETA goes to the backend, then the leash pages lead to the walk.
    FragmentActivity leash = open(com.galtara.walker.view.activity.LeashSecurityPagerActivity.class, sendEta(onMyWayFromBookedTab()));
    for (int page = 0; page < 3; page++) leash.findViewById(R.id.leashSecurityContinueButton).performClick();

    walkScreen = Robolectric.buildActivity(WalkActivity.class, nextStarted()).setup();
    WalkActivity walk = walkScreen.get();
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    walk.onRequestPermissionsResult(222, new String[] {Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION}, new int[] {0, 0});
    TextView status = walk.findViewById(R.id.liveWalkStatusButton);
    idleUntil(() -> ((TextView) walk.findViewById(R.id.liveWalkMapAddress)).getText().length() > 0);
    status.performClick();
    notesOpened = nextStarted();
    status.performClick();
    idleUntil(() -> shadowOf(app).peekNextStartedService() != null);
    // The route is recorded by the location service the walk starts.
    tracking = Robolectric.buildService(InProgressWalkLocationService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1).get();
    return walk;
  }

  @Test
  public void walkIsStartedTrackedEndedReportedAndRated() throws Exception {
    WalkActivity walk = walking();
    TextView status = walk.findViewById(R.id.liveWalkStatusButton);
    assertEquals("1-5min", service("6004").get("eta").getAsString());
    assertEquals("started", service("6004").get("state").getAsString());
    // Arrived: the owner's notes opened before the walk started.
    FragmentActivity notes = open(com.galtara.walker.view.activity.NotesAccessActivity.class, notesOpened);
    idleUntil(() -> notes.findViewById(R.id.notesContentTextView) != null);
    assertEquals("Biscuit loves the park on Hayes", ((TextView) notes.findViewById(R.id.notesContentTextView)).getText().toString());

    sendFix(walk, 37.7689, -122.4262);
    sendFix(walk, 37.7700, -122.4240);
    sendFix(walk, 37.7712, -122.4221);
    assertEquals(3, service("6004").getAsJsonArray("route").size());
    assertEquals(3, stored(walk).size());
    assertEquals("0.28", stored(walk).get(2).getDistance());

    // The walking notification reopens the walk.
    Intent reopen = shadowOf(shadowOf(tracking).getLastForegroundNotification().contentIntent).getSavedIntent();
    assertEquals(WalkActivity.class.getName(), reopen.getComponent().getClassName());
    assertEquals("6004", com.galtara.walker.util.BundleUtil.getWalkIdFromIntent(reopen));

    // A pee pin where the walker stands.
    idleUntil(() -> walk.findViewById(R.id.whileWalkingControlPeeFab).isShown());
    walk.findViewById(R.id.whileWalkingControlPeeFab).performClick();
    dialog(walk, "WalkerPeePooBottomSheet").getDialog().findViewById(R.id.peePooYesButton).performClick();
    idleUntil(() -> service("6004").getAsJsonArray("pins").size() == 1);
    assertEquals("pee", service("6004").getAsJsonArray("pins").get(0).getAsJsonObject().get("pin_type").getAsString());

    // Ending a 30-minute walk at once asks for a reason.
    status.performClick();
    DialogFragment reasons = dialog(walk, "EndServiceEarlyReasonsFragment");
    RecyclerView reasonList = reasons.getDialog().findViewById(R.id.earlyServiceEndRecyclerView);
    idleUntil(() -> reasonList.getChildCount() == 3);
    assertEquals("reasons shown", 3, reasonList.getChildCount());
    tap(reasonList.getChildAt(1).findViewById(R.id.endReasonCheckbox));
    tap(reasons.getDialog().findViewById(R.id.endWalkButton));
    WalkReportCardActivity card = open(WalkReportCardActivity.class, nextStarted());
    assertEquals("completed", service("6004").get("state").getAsString());
    assertEquals("The dog was tired", service("6004").get("ended_early_reason").getAsString());

    // Report card: photo picked and uploaded, door locked, a note.
    File photo = new File(app.getCacheDir(), "walk.png");
    try (FileOutputStream out = new FileOutputStream(photo)) {
      Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    shadowOf(app).grantPermissions(card.getPerms());
    card.findViewById(R.id.walk_summary_upload_image).performClick();
    ListView options = ShadowAlertDialog.getLatestAlertDialog().getListView();
    shadowOf(options).performItemClick(1);
    Intent picker = shadowOf(card).getNextStartedActivityForResult().intent;
    shadowOf(card).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    idleUntil(() -> card.photoTaken);
    assertEquals(1, service("6004").getAsJsonArray("photos").size());
    while (shadowOf(app).getNextStartedActivity() != null) { }
    // The pee pin of the walk has ticked pee already.
    assertTrue(((android.widget.CheckBox) card.findViewById(R.id.walk_summary_pee)).isChecked());
    tap(card.findViewById(R.id.lockLinearLayout));
    ((EditText) card.findViewById(R.id.walk_summary_note)).setText("Biscuit sniffed every tree on Hayes and came home tired and happy.");
    card.findViewById(R.id.walk_summary_submit).performClick();
    idleUntil(() -> card.findViewById(R.id.walk_summary_share_logo).getVisibility() == android.view.View.VISIBLE);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    RateWagExperienceActivity rate = open(RateWagExperienceActivity.class, nextStarted());
    JsonObject reportCard = service("6004").getAsJsonObject("report_card");
    assertEquals("1", reportCard.get("is_pee").getAsString());
    assertEquals("1", reportCard.get("is_door_locked").getAsString());

    // Rating: five paws from the header's rating bar, then submit.
    RecyclerView issues = rate.findViewById(R.id.walkIssueRecyclerView);
    idleUntil(() -> issues.getAdapter() != null && issues.getChildCount() > 1);
    android.widget.RatingBar paws = issues.getChildAt(0).findViewById(R.id.pawRatingBar);
    assertFalse(rate.findViewById(R.id.submitButton).isEnabled());
    for (int i = 0; i < 10; i++) paws.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
    assertTrue(rate.findViewById(R.id.submitButton).isEnabled());
    rate.findViewById(R.id.submitButton).performClick();
    idleUntil(() -> service("6004").has("walker_rating"));
    assertEquals(5, service("6004").getAsJsonObject("walker_rating").get("rating").getAsInt());
    // The owner has notes from caregivers: they come next, then a note for the next caregiver.
    FragmentActivity caregiverNotes = open(com.galtara.walker.ui.activity.caregiver.notes.CaregiverNotesWithVoting.class, nextStarted());
    caregiverNotes.findViewById(R.id.doneButton).performClick();
    WalkNotesActivity walkNotes = open(WalkNotesActivity.class, nextStarted());
    ((EditText) walkNotes.findViewById(R.id.walk_notes_parking_edittext)).setText("Park on Hayes, the driveway is the neighbour's.");
    idle(); // the walker's id arrives first
    walkNotes.findViewById(R.id.walk_notes_submit).performClick();
    idleUntil(() -> backend.state().getAsJsonArray("walk_notes").size() == 2);
    JsonObject note = backend.state().getAsJsonArray("walk_notes").get(1).getAsJsonObject();
    assertEquals("Park on Hayes, the driveway is the neighbour's.", note.get("note").getAsString());
    assertEquals("6004", note.get("walk_id").getAsString());
  }

  @Test
  public void aWalkPastItsLengthEndsWithoutAReason() throws Exception {
    WalkActivity walk = walking();
    service("6004").addProperty("walk_start", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        .format(new Date(System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(31))));
    sendFix(walk, 37.7689, -122.4262);
    assertEquals("31", stored(walk).get(0).getTime());

    walk.findViewById(R.id.liveWalkStatusButton).performClick();
    Intent card = nextStarted();
    assertEquals(WalkReportCardActivity.class.getName(), card.getComponent().getClassName());
    assertEquals("31", card.getStringExtra("ARG_TIME"));
    assertEquals("completed", service("6004").get("state").getAsString());
    assertEquals("", service("6004").get("ended_early_reason").getAsString());
  }

  @Test
  public void theDistanceTheOwnerAskedForIsShownBeforeTheWalkStarts() throws Exception {
    service("6004").addProperty("preferred_walk_distance", 1.5);
    FragmentActivity leash = open(com.galtara.walker.view.activity.LeashSecurityPagerActivity.class, sendEta(onMyWayFromBookedTab()));
    for (int page = 0; page < 3; page++) leash.findViewById(R.id.leashSecurityContinueButton).performClick();
    walkScreen = Robolectric.buildActivity(WalkActivity.class, nextStarted()).setup();
    WalkActivity walk = walkScreen.get();
    idleUntil(() -> walk.getSupportFragmentManager().findFragmentByTag(WalkDistanceRequestDialogFragment.TAG) != null);
    DialogFragment asked = (DialogFragment) walk.getSupportFragmentManager().findFragmentByTag(WalkDistanceRequestDialogFragment.TAG);
    assertTrue(asked.requireDialog().isShowing());
    assertEquals(app.getString(R.string.walk_length_message, "1.5"),
        ((TextView) asked.requireDialog().findViewById(R.id.dialog_title)).getText().toString());
  }

  /** The owner asked for 30 more minutes; the offer shows under the SERVICE_EXTENSIONS_PCG flag, which the caller sets back. */
  private java.lang.reflect.Field offerAnExtension() throws Exception {
    java.lang.reflect.Field flags = SplitClientManager.class.getDeclaredField("treatments");
    flags.setAccessible(true);
    flags.set(null, java.util.Collections.singletonMap("SERVICE_EXTENSIONS_PCG", "on"));
    JsonObject edit = new JsonObject();
    edit.addProperty("uuid", "edit-1");
    edit.addProperty("walkerStatus", "pending");
    JsonObject offer = new JsonObject();
    offer.addProperty("serviceUuid", "6004");
    offer.addProperty("minutes", 30);
    offer.addProperty("totalPayout", 1250);
    offer.add("serviceEdit", edit);
    JsonArray offers = new JsonArray();
    offers.add(offer);
    service("6004").add("extensions", offers);
    return flags;
  }

  /** Taps the sheet's extend button; waits until the backend has the walker's answer. */
  private void acceptExtension(DialogFragment sheet) throws InterruptedException {
    sheet.getDialog().findViewById(R.id.extendNow).performClick();
    idleUntil(() -> service("6004").has("edits"));
    JsonObject sent = service("6004").getAsJsonArray("edits").get(0).getAsJsonObject();
    assertEquals("edit-1", sent.get("id").getAsString());
    assertEquals("accepted", sent.get("walkerStatus").getAsString());
  }

  @Test
  public void anExtensionOfferedBeforeTheScreenIsMadeAgainIsStillAccepted() throws Exception {
    java.lang.reflect.Field flags = offerAnExtension();
    try {
      walking();
      dialog(walkScreen.get(), "ServiceExtensionBottomSheet");
      // Turning the phone makes the walk screen, and the sheet on it, again: the sheet made from
      // the saved screen comes first, before any the walk may offer anew.
      WalkActivity turned = walkScreen.recreate().get();
      dialog(turned, "ServiceExtensionBottomSheet");
      DialogFragment sheet = (DialogFragment) turned.getSupportFragmentManager().getFragments().stream()
          .filter(f -> "ServiceExtensionBottomSheet".equals(f.getTag())).findFirst().get();
      assertEquals(1, ((RecyclerView) sheet.getDialog().findViewById(R.id.serviceExtensionRecyclerView)).getAdapter().getItemCount());
      acceptExtension(sheet);
    } finally {
      flags.set(null, new java.util.LinkedHashMap<String, String>());
    }
  }

  @Test
  public void anExtensionTheOwnerAskedForIsAcceptedDuringTheWalk() throws Exception {
    java.lang.reflect.Field flags = offerAnExtension();
    try {
      WalkActivity walk = walking();
      acceptExtension(dialog(walk, "ServiceExtensionBottomSheet"));

      // Back on the walk (from its notification), ending it at once tells of the walk's new length.
      sendFix(walk, 37.7689, -122.4262);
      Intent reopen = shadowOf(shadowOf(tracking).getLastForegroundNotification().contentIntent).getSavedIntent();
      walk.finish();
      WalkActivity again = Robolectric.buildActivity(WalkActivity.class, reopen).setup().get();
      TextView distance = again.findViewById(R.id.liveWalkStatusDistanceTextView);
      idleUntil(() -> distance.getText().toString().equals(app.getString(R.string.walk_distance, "0.00")));
      again.findViewById(R.id.liveWalkStatusButton).performClick();
      DialogFragment reasons = dialog(again, "EndServiceEarlyReasonsFragment");
      assertTrue(reasons.requireArguments().getString("title").startsWith("Your 60 "));
    } finally {
      flags.set(null, new java.util.LinkedHashMap<String, String>());
    }
  }

  @Test
  public void aWalkLeftAndReopenedResumesWhereItWas() throws Exception {
    WalkActivity walk = walking();
    sendFix(walk, 37.7689, -122.4262);
    sendFix(walk, 37.7700, -122.4240);
    sendFix(walk, 37.7712, -122.4221);
    Intent reopen = shadowOf(shadowOf(tracking).getLastForegroundNotification().contentIntent).getSavedIntent();
    walk.finish();
    while (shadowOf(app).getNextStartedService() != null) { }

    // Reopened from its notification, the walk asks the backend for its route and tracks again.
    WalkActivity again = Robolectric.buildActivity(WalkActivity.class, reopen).setup().get();
    TextView distance = again.findViewById(R.id.liveWalkStatusDistanceTextView);
    idleUntil(() -> distance.getText().toString().equals(app.getString(R.string.walk_distance, "0.28")));
    assertEquals(app.getString(R.string.walk_distance, "0.28"), distance.getText().toString());
    idleUntil(() -> shadowOf(app).peekNextStartedService() != null);
    assertEquals(InProgressWalkLocationService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
  }

  /** The device camera's still: a real JPEG, where Robolectric's camera hands back no bytes. */
  @Implements(android.hardware.Camera.class)
  public static class JpegCamera extends ShadowCamera {
    @RealObject private android.hardware.Camera camera;

    @Implementation
    protected void takePicture(android.hardware.Camera.ShutterCallback shutter,
        android.hardware.Camera.PictureCallback raw, android.hardware.Camera.PictureCallback jpeg) {
      java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
      Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
      jpeg.onPictureTaken(out.toByteArray(), camera);
    }
  }

  /** The report card of a walk that ran its length, with its photo permissions granted. */
  private WalkReportCardActivity reportCard() throws Exception {
    WalkActivity walk = walking();
    service("6004").addProperty("walk_start", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        .format(new Date(System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(31))));
    sendFix(walk, 37.7689, -122.4262);
    walk.findViewById(R.id.liveWalkStatusButton).performClick();
    WalkReportCardActivity card = open(WalkReportCardActivity.class, nextStarted());
    shadowOf(app).grantPermissions(card.getPerms());
    while (shadowOf(card).getNextStartedActivityForResult() != null) { }
    return card;
  }

  @Test
  @Config(shadows = JpegCamera.class)
  public void aWagCamPhotoOnTheReportCardIsUploaded() throws Exception {
    WalkReportCardActivity card = reportCard();
    card.findViewById(R.id.walk_summary_wagcam).performClick();
    Intent opened = shadowOf(card).getNextStartedActivityForResult().intent;

    // WagCam: the preview's surface opens the device's back camera, a picture is taken and used.
    ShadowCamera.addCameraInfo(0, new android.hardware.Camera.CameraInfo());
    WagCamActivity cam = open(WagCamActivity.class, opened);
    android.view.ViewGroup preview = cam.findViewById(R.id.wag_cam_activity_relative_layout);
    cam.surfaceCreated(((android.view.SurfaceView) preview.getChildAt(0)).getHolder());
    cam.findViewById(R.id.wag_cam_button_capture).performClick();
    tap(cam.findViewById(R.id.wag_cam_button_save_container));
    assertTrue(cam.isFinishing());
    shadowOf(card).receiveResult(opened, shadowOf(cam).getResultCode(), shadowOf(cam).getResultIntent());
    idleUntil(() -> card.photoTaken);
    assertEquals(1, service("6004").getAsJsonArray("photos").size());
  }

  @Test
  public void anUnrotatedPhotoOfTheReportCardsOwnSizeIsShownAndUploaded() throws Exception {
    WalkReportCardActivity card = reportCard();
    // An 800x600 photo needs neither scaling nor rotation to fit the report card's 800x600.
    File photo = new File(app.getCacheDir(), "walk.png");
    try (FileOutputStream out = new FileOutputStream(photo)) {
      Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    card.findViewById(R.id.walk_summary_upload_image).performClick();
    shadowOf(ShadowAlertDialog.getLatestAlertDialog().getListView()).performItemClick(1);
    Intent picker = shadowOf(card).getNextStartedActivityForResult().intent;
    shadowOf(card).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    idleUntil(() -> card.photoTaken);
    assertEquals(1, service("6004").getAsJsonArray("photos").size());
    // The photo shown is not a freed bitmap (a device's canvas throws drawing one).
    assertFalse(((android.graphics.drawable.BitmapDrawable) card.picture.getDrawable()).getBitmap().isRecycled());
  }

  /** Play services' last location: the device's last GPS fix, where no Play services answer here. */
  @Implements(className = "com.google.android.gms.internal.location.zzbi")
  public static class DeviceLastLocation {
    @Implementation
    public Task<Location> getLastLocation() {
      return Tasks.forResult(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)
          .getLastKnownLocation(LocationManager.GPS_PROVIDER));
    }
  }

  @Test
  @Config(shadows = DeviceLastLocation.class)
  public void aVideoTakenOnTheWalkIsUploadedAsAPin() throws Exception {
    WalkActivity walk = walking();
    sendFix(walk, 37.7689, -122.4262);
    shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
    while (shadowOf(walk).getNextStartedActivityForResult() != null) { }
    walk.findViewById(R.id.whileWalkingControlVideoFab).performClick();
    Intent opened = shadowOf(walk).getNextStartedActivityForResult().intent;

    // The video screen: the preview's surface opens the back camera, a clip of 12 s is recorded.
    ShadowCamera.addCameraInfo(0, new android.hardware.Camera.CameraInfo());
    VideoActivity video = open(VideoActivity.class, opened);
    video.surfaceCreated(((android.view.SurfaceView) video.findViewById(R.id.surface_view)).getHolder());
    video.findViewById(R.id.button_capture).performClick();
    // Robolectric's recorder writes nothing: the clip's bytes and first frame stand in for the camera's.
    String clip = shadowOf(video.mMediaRecorder).getOutputPath();
    try (FileOutputStream out = new FileOutputStream(clip)) { out.write(new byte[2048]); }
    ShadowMediaMetadataRetriever.addFrame(clip, 0, Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
    video.findViewById(R.id.button_capture).performClick();
    video.findViewById(R.id.button_upload_video).performClick();
    assertTrue(video.isFinishing());
    assertEquals(12, shadowOf(video).getResultIntent().getIntExtra("duration", 0));
    shadowOf(walk).receiveResult(opened, shadowOf(video).getResultCode(), shadowOf(video).getResultIntent());

    idleUntil(() -> service("6004").getAsJsonArray("pins").size() == 1);
    JsonObject pin = service("6004").getAsJsonArray("pins").get(0).getAsJsonObject();
    assertTrue(pin.get("video_key").getAsString().length() > 0);
    assertEquals(37.7689, pin.get("latitude").getAsDouble(), 1e-6);
    assertEquals(2, backend.state().getAsJsonArray("media").size());
  }
}
