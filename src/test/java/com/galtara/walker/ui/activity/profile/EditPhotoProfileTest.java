/*
 * Checks that a photo picked on the edit-photo screen becomes the walker's profile picture. The
 * test goes from the profile tab through the photo tips screen and writes a small JPEG to the
 * cache. It returns the JPEG's URI as the picker's result, submits, and waits for the backend's
 * picture to change. The stored media record's key must match the new picture's path.
 */
package com.galtara.walker.ui.activity.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import com.galtara.walker.R;
import com.galtara.walker.WalkerAppTest;
import com.galtara.walker.ui.activity.DrawerActivity;
import com.galtara.walker.ui.activity.DrawerActivity.FragmentEnum;
import com.google.gson.JsonObject;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class EditPhotoProfileTest extends WalkerAppTest {

  /**
   * Reads under a lock on backend, as the media check at the end of the test does.
   */
  private String picture() {
    synchronized (backend) {
      return backend.state().getAsJsonObject("walker").get("picture").getAsString();
    }
  }

  /**
   * Skips started intents until one names the given class; if the queue runs dry first, the null
   * intent ends the test with an exception.
   */
  private static Intent next(Activity from, Class<?> type) {
    Intent intent;
    do {
      intent = shadowOf(from).getNextStartedActivity();
    } while (!type.getName().equals(intent.getComponent().getClassName()));
    return intent;
  }


  @Test
  public void pickedPhotoIsUploadedAsTheProfilePhoto() throws Exception {
    signIn();
    String before = picture();
    DrawerActivity drawer = Robolectric.buildActivity(DrawerActivity.class).setup().get();
    idle();
    drawer.gotoFragment(FragmentEnum.PROFILE);
    idleUntil(() -> drawer.findViewById(R.id.edit_walker_photo) != null);
    drawer.findViewById(R.id.edit_walker_photo).performClick();
    PhotoTipsProfileActivity tips =
        Robolectric.buildActivity(PhotoTipsProfileActivity.class, next(drawer, PhotoTipsProfileActivity.class)).setup().get();
    tips.findViewById(R.id.readit_button).performClick();
    EditPhotoProfileActivity edit =
        Robolectric.buildActivity(EditPhotoProfileActivity.class, next(tips, EditPhotoProfileActivity.class)).setup().get();

    File photo = new File(app.getCacheDir(), "me.jpg");
    // Any small image will do; this one is 40 by 30 pixels, filled blue and saved at quality 90.
    Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
    bitmap.eraseColor(Color.BLUE);
    try (FileOutputStream out = new FileOutputStream(photo)) {
      bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
    }
    Uri picked = streamOf(photo);
    edit.findViewById(R.id.profile_change_photo).performClick();
    // Chooses the dialog item at position 1, whose started intent is answered next with the picked
    // URI.
    ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
    Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
    shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
    // The processed copy that the upload reads.
    for (File processed : app.getCacheDir().listFiles((dir, name) -> name.startsWith("IMG_"))) {
      streamOf(processed);
    }
    edit.findViewById(R.id.profile_submit_photo).performClick();

    idleUntil(() -> !before.equals(picture()));
    // The key is the text after "media/": for a picture ending in media/abc.jpg it is abc.jpg,
    // since indexOf gives the start of "media/" and 6 is that word's length.
    String key = picture().substring(picture().indexOf("media/") + 6);
    synchronized (backend) {
      JsonObject stored = backend.state().getAsJsonArray("media").get(0).getAsJsonObject();
      assertEquals(key, stored.get("key").getAsString());
      assertTrue(stored.get("size").getAsInt() > 0);
    }
  }
}
