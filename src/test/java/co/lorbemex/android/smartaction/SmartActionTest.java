package co.lorbemex.android.smartaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import java.time.Duration;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import co.lorbemex.android.smartaction.ui.host.SmartActionActivity;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import android.content.Intent;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import androidx.fragment.app.Fragment;
import co.lorbemex.android.Communication;
import co.lorbemex.android.CommunicationManager;
import co.lorbemex.android.R;
import co.lorbemex.android.SupportSdkTest;
import co.lorbemex.android.app.chat.UjetChatActivity;
import com.galtara.walker.push.WagFireBaseMessagingService;
import com.galtara.walker.ui.activity.EmergencyCallActivity;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.Map;
import org.junit.Test;
import org.robolectric.Robolectric;
import android.Manifest;
import android.hardware.Camera.CameraInfo;
import android.media.CamcorderProfile;
import android.media.MediaMetadataRetriever;
import co.lorbemex.android.libs.materialcamera.CaptureActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.function.Supplier;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/**
 * Robolectric tests of smart actions an agent requests during a chat: photos from the gallery or
 * camera, text, verification, screenshot and video. Each test opens a chat through openChat and
 * has the support stub create a request and its push with agentRequests. The push goes to the
 * app's messaging service, and the test then drives the SmartActionActivity the SDK starts.
 * Finally it checks the records the stub received. The pictures field keeps gallery URIs distinct
 * across calls in one test. The helpers wait on the main looper with idleUntil rather than fixed
 * delays.
 */
public class SmartActionTest extends SupportSdkTest {
  /**
   * Counter for gallery picture URIs. It keeps growing across sendFromGallery calls in one test,
   * so a second answer never reuses a URI registered for the first.
   */
  private int pictures;

  /**
   * The chat goes on for a while: the service polls it (every 30 s once an agent has it) and
   * hands it to the smart actions at the first poll after its transport is connected.
   */
  @Override
  protected UjetChatActivity openChat() throws Exception {
    // Each round advances the main looper 30 s and waits. There are at most three rounds, and the
    // loop stops as soon as the current communication is this chat.
    UjetChatActivity chat = super.openChat();
    for (int i = 0; i < 3 && !handedOn(); i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
      idleUntil(this::handedOn);
    }
    return chat;
  }

  /**
   * True once the current communication has the chat's id, and false while there is none.
   */
  private boolean handedOn() {
    Communication chat = CommunicationManager.INSTANCE.getCurrentCommunication();
    return chat != null && chat.getId() == chatId;
  }

  /** The agent asks for a smart action; its push reaches the device as the app receives pushes. */
  private JsonObject agentRequests(String type, String message) throws InterruptedException {
    JsonObject request = support.requestSmartAction("chats", chatId, type, message);
    // Pushes of other types are skipped until one whose ujet_noti_type is request_ followed by the
    // requested type is found.
    Map<String, String> push = support.nextPush();
    while (push != null && !push.get("ujet_noti_type").equals("request_" + type)) push = support.nextPush();
    deliver(push);
    // The request counts as received once the SDK has marked it notified on the stub, using the id
    // from the stub's request object.
    idleUntil(() -> support.requests().contains("PUT /api/v2/chats/" + chatId + "/smart_actions/" + request.get("id") + "/notified"));
    return request;
  }

  private void deliver(Map<String, String> push) {
    // A new service instance is built and created for each push before onMessageReceived is called
    // with the push data.
    WagFireBaseMessagingService service = Robolectric.buildService(WagFireBaseMessagingService.class).create().get();
    service.onMessageReceived(new RemoteMessage.Builder("walker@fcm").setData(push).build());
  }

  /** The screen the SDK opens for the request, with its dialog shown. */
  private SmartActionActivity smartActionScreen(String dialogTag) throws InterruptedException {
    // Waits until the SDK has started an activity, then builds SmartActionActivity from that
    // intent. peek leaves the intent queued and get takes it, so each call consumes exactly one
    // start.
    idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
    SmartActionActivity screen = Robolectric.buildActivity(SmartActionActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    idleUntil(() -> screen.getSupportFragmentManager().findFragmentByTag(dialogTag) != null);
    return screen;
  }

  /**
   * Root view of the dialog with this tag. It expects the fragment to be added and its dialog
   * created.
   */
  private static View dialogView(FragmentActivity screen, String tag) {
    return ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag)).requireDialog().getWindow().getDecorView();
  }

  /** The user answers the photo request from the gallery with pictures of the given width and sends them. */
  private void sendFromGallery(SmartActionActivity screen, int count, int width) throws Exception {
    gallery("image/*");
    dialogView(screen, "PhotoSourceDialogFragment").findViewById(R.id.select_library).performClick();
    Intent started = shadowOf(screen).getNextStartedActivityForResult().intent;
    assertEquals(Intent.ACTION_GET_CONTENT, started.getAction());
    ByteArrayOutputStream png = new ByteArrayOutputStream();
    // Each picture is width by width*3/4 pixels, for example 1200 by 900 or 40 by 30, and all of
    // them share one PNG's bytes.
    Bitmap.createBitmap(width, width * 3 / 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
    Intent picked = new Intent();
    // A single picture goes into the intent's data. Several go into ClipData, where the first
    // creates it and the rest are added as items.
    for (int i = 0; i < count; i++) {
      Uri picture = Uri.parse("content://com.android.gallery/images/" + (++pictures));
      shadowOf(app.getContentResolver()).registerInputStreamSupplier(picture, () -> new ByteArrayInputStream(png.toByteArray()));
      if (count == 1) picked.setData(picture);
      else if (picked.getClipData() == null) picked.setClipData(ClipData.newRawUri("pictures", picture));
      else picked.getClipData().addItem(new ClipData.Item(picture));
    }
    shadowOf(screen).receiveResult(started, Activity.RESULT_OK, picked);
    // The pictures are read one by one: the selection is sent once it holds them all (at most four).
    idleUntil(() -> {
      // The fragment and its dialog may not exist yet while the result is handled, so both are
      // checked for null before the grid is counted.
      DialogFragment selected = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("PhotoSelectedDialogFragment");
      GridView grid = selected == null || selected.getDialog() == null ? null : selected.getDialog().findViewById(R.id.grid_view);
      return grid != null && grid.getCount() >= Math.min(count, 4);
    });
    dialogView(screen, "PhotoSelectedDialogFragment").findViewById(R.id.send).performClick();
  }

  @Test
  public void photoRequestAnsweredFromTheGallery() throws Exception {
    openChat();
    JsonObject request = agentRequests("photos", "Please send a photo of the dog");
    sendFromGallery(smartActionScreen("PhotoSourceDialogFragment"), 1, 40);
    // The media record links back to the request through smart_action_id, the stub holds a
    // non-empty upload under its s3_path, and the request's status becomes finished.
    idleUntil(() -> support.read("media").size() > 0);
    JsonObject media = support.read("media").get(0).getAsJsonObject();
    assertEquals(request.get("id"), media.get("smart_action_id"));
    assertEquals("photos", media.get("type").getAsString());
    assertTrue(support.uploaded(media.get("s3_path").getAsString()).length > 0);
    assertEquals("finished", support.read("smart_actions").get(0).getAsJsonObject().get("status").getAsString());
  }

  @Test
  public void atMostFourPicturesAreSentEachScaledDown() throws Exception {
    openChat();
    agentRequests("photos", "Please send photos of the yard");
    // Six pictures 1200 px wide are picked, yet only four media records must arrive, each decoding
    // to at most 960 px wide.
    sendFromGallery(smartActionScreen("PhotoSourceDialogFragment"), 6, 1200);
    idleUntil(() -> support.read("media").size() > 0);
    JsonArray media = support.read("media");
    assertEquals(4, media.size());
    for (JsonElement m : media) {
      byte[] sent = support.uploaded(m.getAsJsonObject().get("s3_path").getAsString());
      Bitmap picture = BitmapFactory.decodeByteArray(sent, 0, sent.length);
      // The message shows the actual width if the check fails.
      assertTrue(picture.getWidth() + "px", picture.getWidth() <= 960);
    }
  }

  @Test
  public void aPictureTheStorageRefusedIsSentWithTheNextAnswer() throws Exception {
    openChat();
    // With one upload refused, the first answer reaches POST /uploads but creates no media record.
    support.refuseUploads(1);
    agentRequests("photos", "Please send a photo of the dog");
    sendFromGallery(smartActionScreen("PhotoSourceDialogFragment"), 1, 40);
    idleUntil(() -> support.requests().contains("POST /uploads"));
    // An extra idle gives any media record from the refused upload time to appear before the count
    // is checked.
    idle();
    assertEquals(0, support.read("media").size());
    JsonObject again = agentRequests("photos", "That did not come through, please try again");
    sendFromGallery(smartActionScreen("PhotoSourceDialogFragment"), 1, 40);
    // Two records arrive with the second answer, the earlier picture and the new one, and the
    // later record carries the second request's id.
    idleUntil(() -> support.read("media").size() > 1);
    assertEquals(2, support.read("media").size());
    assertEquals(again.get("id"), support.read("media").get(1).getAsJsonObject().get("smart_action_id"));
  }

  @Test
  public void aRequestWhileAnotherIsOpenIsDroppedAndTheNextOneAfterItIsTaken() throws Exception {
    openChat();
    JsonObject text = agentRequests("text", "What is the dog's name?");
    SmartActionActivity screen = smartActionScreen("TextRequestDialogFragment");
    // The check below expects the stub to give this photo request the id one above the text
    // request's.
    support.requestSmartAction("chats", chatId, "photos", "And a photo");
    deliver(support.nextPush());
    idle();
    // There is no notified PUT and no new activity, because the request that came while the text
    // dialog was open is dropped.
    assertFalse(support.requests().stream().anyMatch(r -> r.matches("PUT .*/smart_actions/" + (text.get("id").getAsInt() + 1) + "/notified")));
    assertNull(shadowOf(app).peekNextStartedActivity());
    // The user declines the text request: the agent is told, and the next request is taken.
    dialogView(screen, "TextRequestDialogFragment").findViewById(R.id.cancel_button).performClick();
    idleUntil(() -> "canceled".equals(support.read("smart_actions").get(0).getAsJsonObject().get("status").getAsString()));
    assertEquals("canceled", support.read("smart_actions").get(0).getAsJsonObject().get("status").getAsString());
    // A fresh request after the cancel is notified and opens its photo dialog.
    agentRequests("photos", "Then a photo please");
    smartActionScreen("PhotoSourceDialogFragment");
  }

  @Test
  public void textRequestAnswered() throws Exception {
    openChat();
    JsonObject request = agentRequests("text", "What is the dog's name?");
    SmartActionActivity screen = smartActionScreen("TextRequestDialogFragment");
    View dialog = dialogView(screen, "TextRequestDialogFragment");
    ((EditText) dialog.findViewById(R.id.text_request)).setText("  Biscuit ");
    dialog.findViewById(R.id.send).performClick();
    idleUntil(() -> support.read("texts").size() > 0);
    JsonObject text = support.read("texts").get(0).getAsJsonObject();
    assertEquals("Biscuit", text.get("text").getAsString());
    assertEquals(request.get("id"), text.get("smart_action_id"));
    assertEquals("finished", support.read("smart_actions").get(0).getAsJsonObject().get("status").getAsString());
  }

  @Test
  public void verificationPassed() throws Exception {
    // A device with a fingerprint enrolled.
    ShadowBiometricManager biometrics = Shadow.extract(app.getSystemService(android.hardware.biometrics.BiometricManager.class));
    biometrics.setCanAuthenticate(true);
    openChat();
    JsonObject request = agentRequests("verification", "Please confirm it is you");
    idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
    Robolectric.buildActivity(SmartActionActivity.class, shadowOf(app).getNextStartedActivity()).setup();
    // With biometrics available the SDK shows a BiometricPrompt, so the test waits for the prompt
    // instead of a dialog fragment tag.
    idleUntil(() -> ShadowBiometricPrompt.getCurrentPrompt() != null);
    ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
    idleUntil(() -> support.read("verifications").size() > 0);
    JsonObject verification = support.read("verifications").get(0).getAsJsonObject();
    assertTrue(verification.get("verified").getAsBoolean());
    assertEquals(request.get("id"), verification.get("smart_action_id"));
    assertEquals("finished", support.read("smart_actions").get(0).getAsJsonObject().get("status").getAsString());
  }

  @Test
  public void screenshotRequestAnswered() throws Exception {
    // The app's screen the support was opened from: the screenshot is taken of it.
    Robolectric.buildActivity(EmergencyCallActivity.class).setup();
    UjetChatActivity chat = openChat();
    JsonObject request = agentRequests("screenshots", "Please send a screenshot");
    // The confirmation appears on the chat activity, not on SmartActionActivity.
    idleUntil(() -> chat.getSupportFragmentManager().findFragmentByTag("ScreenshotConfirmDialogFragment") != null);
    dialogView(chat, "ScreenshotConfirmDialogFragment").findViewById(R.id.take_screenshot_button).performClick();
    // A second later, once the dialogs are gone, the preview opens.
    SmartActionActivity screen = smartActionScreen("ScreenshotPreviewDialogFragment");
    idle();
    tap(dialogView(screen, "ScreenshotPreviewDialogFragment").findViewById(R.id.send));
    idleUntil(() -> support.read("media").size() > 0);
    JsonObject media = support.read("media").get(0).getAsJsonObject();
    // The screenshot is recorded as media with photo_type screenshot and is linked to its request.
    assertEquals("screenshot", media.get("photo_type").getAsString());
    assertEquals(request.get("id"), media.get("smart_action_id"));
  }

  /** The user picks a video of the given size from the gallery. */
  private void pickVideo(SmartActionActivity screen, Supplier<InputStream> bytes) throws Exception {
    // Registers a gallery for video and returns the URI as the picker's result. The supplier
    // decides how many bytes the SDK reads.
    gallery("video/*");
    dialogView(screen, "VideoSourceDialogFragment").findViewById(R.id.select_library).performClick();
    Intent started = shadowOf(screen).getNextStartedActivityForResult().intent;
    Uri video = Uri.parse("content://com.android.gallery/videos/3");
    shadowOf(app.getContentResolver()).registerInputStreamSupplier(video, bytes);
    shadowOf(screen).receiveResult(started, Activity.RESULT_OK, new Intent().setData(video));
  }

  @Test
  public void aVideoOverTwentyMegabytesIsRefused() throws Exception {
    openChat();
    agentRequests("videos", "Please send a video of the dog walking");
    SmartActionActivity screen = smartActionScreen("VideoSourceDialogFragment");
    // 20,000,001 bytes is one byte over 20,000,000. The test expects a toast, no preview dialog
    // and no request to a videos path.
    pickVideo(screen, () -> new ByteArrayInputStream(new byte[20_000_001]));
    String tooBig = app.getString(R.string.ujet_video_select_file_too_big_android);
    idleUntil(() -> tooBig.equals(ShadowToast.getTextOfLatestToast()));
    assertEquals(tooBig, ShadowToast.getTextOfLatestToast());
    assertNull(screen.getSupportFragmentManager().findFragmentByTag("VideoPreviewDialogFragment"));
    assertFalse(support.requests().stream().anyMatch(r -> r.contains("/videos")));
  }

  @Test
  public void photoRequestAnsweredWithTheCamera() throws Exception {
    // A device with a back camera that records 720p.
    CameraInfo back = new CameraInfo();
    // Camera 0 is a back camera with a 720p profile and the CAMERA permission is granted, so the
    // capture screen can start.
    back.facing = CameraInfo.CAMERA_FACING_BACK;
    ShadowCamera.addCameraInfo(0, back);
    ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_720P,
        ShadowCamcorderProfile.createProfile(30, CamcorderProfile.QUALITY_720P, 2, 2, 8_000_000, 30, 1280, 720, 3, 96_000, 44_100, 1));
    shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
    openChat();
    JsonObject request = agentRequests("photos", "Please send a photo of the dog");
    SmartActionActivity screen = smartActionScreen("PhotoSourceDialogFragment");
    dialogView(screen, "PhotoSourceDialogFragment").findViewById(R.id.take_photo).performClick();
    Intent started = shadowOf(screen).getNextStartedActivityForResult().intent;
    // The capture activity is built from the intent the photo dialog started, and its result is
    // handed back to the smart action screen by hand.
    CaptureActivity camera =
        Robolectric.buildActivity(CaptureActivity.class, started).setup().get();
    camera.findViewById(R.id.ujet_mcam_capture_button).performClick();
    idleUntil(() -> camera.findViewById(R.id.confirm) != null);
    // What the sensor saw.
    try (FileOutputStream shot = new FileOutputStream(camera.outputUri.getPath())) {
      // Written before confirm, so the file the capture returns holds a 40 by 30 JPEG.
      Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, shot);
    }
    camera.findViewById(R.id.confirm).performClick();
    assertTrue(camera.isFinishing());
    // The camera's own result code and intent are passed back to the screen that started it.
    shadowOf(screen).receiveResult(started, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
    idleUntil(() -> screen.getSupportFragmentManager().findFragmentByTag("PhotoSelectedDialogFragment") != null);
    dialogView(screen, "PhotoSelectedDialogFragment").findViewById(R.id.send).performClick();
    idleUntil(() -> support.read("media").size() > 0);
    JsonObject media = support.read("media").get(0).getAsJsonObject();
    assertEquals(request.get("id"), media.get("smart_action_id"));
    assertTrue(support.uploaded(media.get("s3_path").getAsString()).length > 0);
  }

  @Test
  public void videoRequestAnsweredAndUploaded() throws Exception {
    openChat();
    JsonObject request = agentRequests("videos", "Please send a video of the dog walking");
    SmartActionActivity screen = smartActionScreen("VideoSourceDialogFragment");
    // The picked clip: its bytes, and what the device's decoder reads from the copy the SDK makes of them.
    pickVideo(screen, () -> new ByteArrayInputStream(new byte[2_000]) {
      @Override
      public void close() {
        // close() runs once the SDK has finished reading the stream, and the test relies on the
        // .mp4 copy being in the cache directory by then. Each copy gets a width of 640 and a
        // height of 360, a duration of 2000 ms, and a frame at 1,000,000 µs, one second in.
        for (File copy : app.getCacheDir().listFiles((dir, name) -> name.endsWith(".mp4"))) {
          ShadowMediaMetadataRetriever.addMetadata(copy.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "640");
          ShadowMediaMetadataRetriever.addMetadata(copy.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "360");
          ShadowMediaMetadataRetriever.addMetadata(copy.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
          ShadowMediaMetadataRetriever.addFrame(copy.getPath(), 1_000_000, Bitmap.createBitmap(640, 360, Bitmap.Config.ARGB_8888));
        }
      }
    });
    idleUntil(() -> screen.getSupportFragmentManager().findFragmentByTag("VideoPreviewDialogFragment") != null);
    dialogView(screen, "VideoPreviewDialogFragment").findViewById(R.id.send).performClick();
    idleUntil(() -> support.read("media").size() > 0);
    JsonObject media = support.read("media").get(0).getAsJsonObject();
    assertEquals(request.get("id"), media.get("smart_action_id"));
    // The upload is exactly the 2000 picked bytes.
    assertEquals(2_000, support.uploaded(media.get("s3_path").getAsString()).length);
  }
}
