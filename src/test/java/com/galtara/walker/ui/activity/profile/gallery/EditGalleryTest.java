package com.galtara.walker.ui.activity.profile.gallery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import com.galtara.walker.R;
import com.galtara.walker.WalkerAppTest;
import com.galtara.walker.ui.activity.DrawerActivity;
import com.galtara.walker.ui.activity.DrawerActivity.FragmentEnum;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class EditGalleryTest extends WalkerAppTest {

  private int photos() {
    synchronized (backend) {
      return backend.state().getAsJsonArray("gallery").size();
    }
  }

  @Test
  public void selectedPhotoIsDeleted() throws Exception {
    signIn();
    DrawerActivity drawer = Robolectric.buildActivity(DrawerActivity.class).setup().get();
    idleUntil(() -> false);
    drawer.gotoFragment(FragmentEnum.PROFILE);
    idleUntil(() -> drawer.findViewById(R.id.editGallery) != null);
    drawer.findViewById(R.id.editGallery).performClick();
    Intent intent;
    do {
      intent = shadowOf(drawer).getNextStartedActivity();
    } while (!EditGalleryActivity.class.getName().equals(intent.getComponent().getClassName()));
    EditGalleryActivity gallery = Robolectric.buildActivity(EditGalleryActivity.class, intent).setup().get();
    RecyclerView grid = gallery.binding.editGalleryRecylerview;
    idleUntil(() -> grid.getChildCount() == 1);
    grid.getChildAt(0).performClick();
    gallery.binding.editProfilePhotosSaveButton.performClick();
    android.app.Dialog confirm = ShadowDialog.getLatestDialog();
    ((androidx.appcompat.app.AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idleUntil(() -> photos() == 0);
    assertEquals(0, photos());
  }
}
