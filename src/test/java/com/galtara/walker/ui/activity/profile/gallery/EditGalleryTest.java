/*
 * Covers the profile gallery: adding a photo from the device and deleting the seeded one on the
 * edit screen, and opening the full viewer from the profile tab. Both tests go to the profile tab
 * in the drawer and follow started intents to the next screen. Counts are checked both in the
 * backend's gallery array and in the grid's visible children.
 */
package com.galtara.walker.ui.activity.profile.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.galtara.walker.R;
import com.galtara.walker.WalkerAppTest;
import com.galtara.walker.ui.activity.DrawerActivity;
import com.galtara.walker.ui.activity.DrawerActivity.FragmentEnum;
import com.veinhorn.scrollgalleryview.ScrollGalleryView;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class EditGalleryTest extends WalkerAppTest {

  /**
   * Counts the gallery entries in the backend's state under a lock on backend.
   */
  private int photos() {
    synchronized (backend) {
      return backend.state().getAsJsonArray("gallery").size();
    }
  }


  @Test
  public void aPhotoIsAddedAndTheOtherDeleted() throws Exception {
    signIn();
    DrawerActivity drawer = Robolectric.buildActivity(DrawerActivity.class).setup().get();
    idle();
    drawer.gotoFragment(FragmentEnum.PROFILE);
    idleUntil(() -> drawer.findViewById(R.id.editGallery) != null);
    drawer.findViewById(R.id.editGallery).performClick();
    Intent intent;
    // Skips other started intents until the edit gallery screen's intent comes up.
    do {
      intent = shadowOf(drawer).getNextStartedActivity();
    } while (!EditGalleryActivity.class.getName().equals(intent.getComponent().getClassName()));
    EditGalleryActivity gallery = Robolectric.buildActivity(EditGalleryActivity.class, intent).setup().get();
    RecyclerView grid = gallery.binding.editGalleryRecylerview;
    // One child: the seed's photo.
    idleUntil(() -> grid.getChildCount() == 1);

    // A photo picked from the device is uploaded beside the seed's.
    File photo = new File(app.getCacheDir(), "walk.jpg");
    try (FileOutputStream out = new FileOutputStream(photo)) {
      Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
    }
    Uri picked = streamOf(photo);
    // The camera icon at the header's end opens the photo options.
    TextView header = gallery.binding.editProfileGalleryHeader;
    // Relative compound drawables come as start, top, end, bottom, so index 2 is the end one.
    Drawable camera = header.getCompoundDrawablesRelative()[2];
    // The tap lands on the icon's centre: with a width of 300, end padding of 16 and a 24-wide
    // icon, x is 300 - 16 - 12 = 272, and y is half the height.
    tapAt(header, header.getWidth() - header.getPaddingEnd() - camera.getIntrinsicWidth() / 2f, header.getHeight() / 2f);
    // Position 1 in the options list is the item whose started intent is answered next with the
    // picked file.
    ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
    Intent pick = shadowOf(gallery).getNextStartedActivityForResult().intent;
    shadowOf(gallery).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
    // Each processed copy the app wrote with the IMG_ prefix is also passed to streamOf, as the
    // picked file was.
    for (File processed : app.getCacheDir().listFiles((dir, name) -> name.startsWith("IMG_"))) {
      streamOf(processed);
    }
    // Waits until both the backend and the grid show two photos.
    idleUntil(() -> photos() == 2 && grid.getChildCount() == 2);

    // The seed's photo deleted, the new one alone remains.
    grid.getChildAt(0).performClick();
    gallery.binding.editProfilePhotosSaveButton.performClick();
    android.app.Dialog confirm = ShadowDialog.getLatestDialog();
    ((androidx.appcompat.app.AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idleUntil(() -> photos() == 1 && grid.getChildCount() == 1);
    assertEquals(1, photos());
  }

  @Test
  public void profilePhotoOpensTheViewerWithTheGallery() throws Exception {
    // Two gallery entries, with display orders 0 and 1, for the viewer test.
    backend.seed("{\"gallery\": [{\"id\": \"8101\", \"walker_id\": \"1001\", \"created_at\": \"2026-01-01 10:00:00\", "
        + "\"picture\": \"media/gallery/8101.png\", \"display_order\": \"0\"}, {\"id\": \"8102\", \"walker_id\": \"1001\", "
        + "\"created_at\": \"2026-01-02 10:00:00\", \"picture\": \"media/gallery/8102.png\", \"display_order\": \"1\"}]}");
    signIn();
    DrawerActivity drawer = Robolectric.buildActivity(DrawerActivity.class).setup().get();
    idle();
    drawer.gotoFragment(FragmentEnum.PROFILE);
    // The grid is looked up inside the wait because the profile tab's views exist only after the
    // tab loads.
    idleUntil(() -> {
      RecyclerView grid = drawer.findViewById(R.id.walker_profile_gallery);
      return grid != null && grid.getChildCount() == 2;
    });
    ((RecyclerView) drawer.findViewById(R.id.walker_profile_gallery)).getChildAt(1).performClick();
    Intent intent;
    do {
      intent = shadowOf(drawer).getNextStartedActivity();
    } while (!GalleryViewerActivity.class.getName().equals(intent.getComponent().getClassName()));
    GalleryViewerActivity viewer = Robolectric.buildActivity(GalleryViewerActivity.class, intent).setup().get();
    ScrollGalleryView pages = viewer.findViewById(R.id.scroll_gallery_view);
    // The viewer pages through the whole gallery, both entries, not only the one tapped.
    assertEquals(2, pages.getViewPager().getAdapter().getCount());
    viewer.findViewById(R.id.close).performClick();
    assertTrue(viewer.isFinishing());
  }
}
