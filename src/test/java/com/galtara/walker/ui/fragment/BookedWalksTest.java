/*
 * Opens the booked tab from the drawer's bottom navigation and checks the dog name and duration on
 * the first booked card.
 */
package com.galtara.walker.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.galtara.walker.R;
import com.galtara.walker.WalkerAppTest;
import com.galtara.walker.ui.activity.DrawerActivity;
import org.junit.Test;
import org.robolectric.Robolectric;

public class BookedWalksTest extends WalkerAppTest {

  @Test
  public void bookedTabListsTheBookedServices() throws Exception {
    signIn();
    DrawerActivity drawer = Robolectric.buildActivity(DrawerActivity.class).setup().get();
    idle();
    ((BottomNavigationView) drawer.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.action_booked);
    // The list shows a loading row alone until the services are in.
    idleUntil(() -> {
      // The first child counts as a card only when it holds walksCardView, so the loading row
      // shown alone does not end the wait.
      RecyclerView list = drawer.findViewById(R.id.fragment_recycler_view);
      return list != null && list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.walksCardView) != null;
    });
    RecyclerView list = drawer.findViewById(R.id.fragment_recycler_view);
    assertEquals("Biscuit", ((TextView) list.getChildAt(0).findViewById(R.id.dogNameTextView)).getText().toString());
    assertEquals("30 min", ((TextView) list.getChildAt(0).findViewById(R.id.durationTextView)).getText().toString());
  }
}
