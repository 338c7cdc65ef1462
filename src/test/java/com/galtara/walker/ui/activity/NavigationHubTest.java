package com.galtara.walker.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import com.galtara.walker.R;
import com.galtara.walker.WalkerAppTest;
import com.galtara.walker.ui.fragment.WalkerEarningInstantPayFragment;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class NavigationHubTest extends WalkerAppTest {

  private static void tapNavigationIcon(Toolbar toolbar) {
    for (int i = 0; i < toolbar.getChildCount(); i++) {
      View child = toolbar.getChildAt(i);
      if (child instanceof ImageButton) child.performClick();
    }
  }

  @Test
  public void toolbarMenuOpensTheHubAndItsEarningsEntryTheEarningsScreen() throws Exception {
    signIn();
    ActivityController<DrawerActivity> drawer = Robolectric.buildActivity(DrawerActivity.class).setup();
    idleUntil(() -> false);
    shadowOf(drawer.get()).clearNextStartedActivities();
    tapNavigationIcon(drawer.get().findViewById(R.id.toolbar));
    Intent hubIntent = shadowOf(drawer.get()).getNextStartedActivity();
    assertEquals(NavigationActivity.class.getName(), hubIntent.getComponent().getClassName());

    NavigationActivity hub = Robolectric.buildActivity(NavigationActivity.class, hubIntent).setup().get();
    idleUntil(() -> false);
    hub.findViewById(R.id.earningsCardView).performClick();
    Intent entry = shadowOf(hub).getNextStartedActivity();
    assertEquals(DrawerActivity.class.getName(), entry.getComponent().getClassName());
    drawer.newIntent(entry);
    idleUntil(() -> false);
    Fragment shown = drawer.get().getSupportFragmentManager().findFragmentById(R.id.drawer_content);
    assertEquals(WalkerEarningInstantPayFragment.class, shown.getClass());
  }
}
