package com.galtara.walker.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;
import com.galtara.walker.R;
import com.galtara.walker.WalkerAppTest;
import com.galtara.walker.ui.activity.DrawerActivity;
import com.galtara.walker.ui.activity.DrawerActivity.FragmentEnum;
import org.junit.Test;
import org.robolectric.Robolectric;

public class ProfileTest extends WalkerAppTest {

  @Test
  public void profileShowsTheWalkerFromTheBackend() throws Exception {
    signIn();
    DrawerActivity drawer = Robolectric.buildActivity(DrawerActivity.class).setup().get();
    idleUntil(() -> false);
    drawer.gotoFragment(FragmentEnum.PROFILE);
    idleUntil(() -> {
      TextView name = drawer.findViewById(R.id.walker_name);
      return name != null && name.getText().length() > 0;
    });
    assertEquals("Jamie R.", ((TextView) drawer.findViewById(R.id.walker_name)).getText().toString());
  }
}
