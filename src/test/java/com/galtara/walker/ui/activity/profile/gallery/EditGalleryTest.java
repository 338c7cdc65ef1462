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
import android.widget.ListView;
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

  private int photos() {
    synchronized (backend) {
      return backend.state().getAsJsonArray("gallery").size();
    }
  }

  /** Opens the gallery editor from the profile, as the walker does. */
  private EditGalleryActivity openEditGallery() throws Exception {
    signIn();
    DrawerActivity drawer = Robolectric.buildActivity(DrawerActivity.class).setup().get();
    idle();
    drawer.gotoFragment(FragmentEnum.PROFILE);
    idleUntil(() -> drawer.findViewById(R.id.editGallery) != null);
    drawer.findViewById(R.id.editGallery).performClick();
    Intent intent;
    do {
      intent = shadowOf(drawer).getNextStartedActivity();
    } while (!EditGalleryActivity.class.getName().equals(intent.getComponent().getClassName()));
    return Robolectric.buildActivity(EditGalleryActivity.class, intent).setup().get();
  }

  @Test
  public void selectedPhotoIsDeleted() throws Exception {
    EditGalleryActivity gallery = openEditGallery();
    RecyclerView grid = gallery.binding.editGalleryRecylerview;
    idleUntil(() -> grid.getChildCount() == 1);
    grid.getChildAt(0).performClick();
    gallery.binding.editProfilePhotosSaveButton.performClick();
    android.app.Dialog confirm = ShadowDialog.getLatestDialog();
    ((androidx.appcompat.app.AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idleUntil(() -> photos() == 0);
    assertEquals(0, photos());
  }

  @Test
  public void photoPickedFromTheHeadersCameraIsAdded() throws Exception {
    EditGalleryActivity gallery = openEditGallery();
    idleUntil(() -> photos() == 1 && gallery.binding.editGalleryRecylerview.getChildCount() == 1);
    File photo = new File(app.getCacheDir(), "gallery.png");
    try (FileOutputStream out = new FileOutputStream(photo)) {
      Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    // The camera icon at the header's end opens the photo options.
    TextView header = gallery.binding.editProfileGalleryHeader;
    Drawable camera = header.getCompoundDrawablesRelative()[2];
    tapAt(header, header.getWidth() - header.getPaddingEnd() - camera.getIntrinsicWidth() / 2f, header.getHeight() / 2f);
    ListView options = ShadowAlertDialog.getLatestAlertDialog().getListView();
    shadowOf(options).performItemClick(1);
    Intent picker = shadowOf(gallery).getNextStartedActivityForResult().intent;
    shadowOf(gallery).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    idleUntil(() -> photos() == 2);
    assertEquals(2, photos());
  }

  @Test
  public void profilePhotoOpensTheViewerWithTheGallery() throws Exception {
    backend.seed("{\"gallery\": [{\"id\": \"8101\", \"walker_id\": \"1001\", \"created_at\": \"2026-01-01 10:00:00\", "
        + "\"picture\": \"media/gallery/8101.png\", \"display_order\": \"0\"}, {\"id\": \"8102\", \"walker_id\": \"1001\", "
        + "\"created_at\": \"2026-01-02 10:00:00\", \"picture\": \"media/gallery/8102.png\", \"display_order\": \"1\"}]}");
    signIn();
    DrawerActivity drawer = Robolectric.buildActivity(DrawerActivity.class).setup().get();
    idle();
    drawer.gotoFragment(FragmentEnum.PROFILE);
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
    assertEquals(2, pages.getViewPager().getAdapter().getCount());
    viewer.findViewById(R.id.close).performClick();
    assertTrue(viewer.isFinishing());
  }
}
