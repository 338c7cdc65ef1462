/*
 * Selects each bottom navigation item of DrawerActivity in turn and checks that the fragment in
 * the drawer content container becomes the class that item maps to.
 */
package com.galtara.walker.ui.activity;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.galtara.walker.R;
import com.galtara.walker.WalkerAppTest;
import com.galtara.walker.ui.chat.ChatInboxFragment;
import com.galtara.walker.ui.fragment.BookedWalksFragment;
import com.galtara.walker.ui.fragment.ServiceRequestsFragment;
import com.galtara.walker.ui.activity.dynamicpricing.DynamicPricingFragment;
import com.galtara.walker.view.fragment.FeedAvailableRequestedFragment;
import java.util.LinkedHashMap;
import java.util.Map;
import org.junit.Test;
import org.robolectric.Robolectric;

public class DrawerTabsTest extends WalkerAppTest {

  @Test
  public void eachBottomTabShowsItsScreen() throws Exception {
    signIn();
    DrawerActivity drawer = Robolectric.buildActivity(DrawerActivity.class).setup().get();
    idle();
    // LinkedHashMap keeps insertion order, so the tabs are selected in the order written, ending
    // on the available-requests feed.
    Map<Integer, Class<?>> tabs = new LinkedHashMap<>();
    tabs.put(R.id.action_booked, BookedWalksFragment.class);
    tabs.put(R.id.action_pricing, DynamicPricingFragment.class);
    tabs.put(R.id.action_service_requests, ServiceRequestsFragment.class);
    tabs.put(R.id.action_chat_messages, ChatInboxFragment.class);
    tabs.put(R.id.action_available, FeedAvailableRequestedFragment.class);
    BottomNavigationView nav = drawer.findViewById(R.id.bottom_navigation);
    for (Map.Entry<Integer, Class<?>> tab : tabs.entrySet()) {
      nav.setSelectedItemId(tab.getKey());
      // Fragment transactions commit asynchronously, so the check waits for the container's
      // fragment to change before asserting.
      idleUntil(() -> {
        Fragment shown = drawer.getSupportFragmentManager().findFragmentById(R.id.drawer_content);
        // Exact class equality: a subclass of the expected fragment would not match.
        return shown != null && shown.getClass() == tab.getValue();
      });
      Fragment shown = drawer.getSupportFragmentManager().findFragmentById(R.id.drawer_content);
      assertEquals(tab.getValue(), shown.getClass());
    }
  }
}
