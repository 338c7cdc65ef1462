package com.galtara.walker.view.fragment;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;
import com.galtara.walker.R;
import com.galtara.walker.WalkerAppTest;
import com.galtara.walker.ui.activity.DrawerActivity;
import org.junit.Test;
import org.robolectric.Robolectric;

public class FeedTest extends WalkerAppTest {

  @Test
  public void availableFeedListsTheOpenRequests() throws Exception {
    signIn();
    DrawerActivity drawer = Robolectric.buildActivity(DrawerActivity.class).setup().get();
    idleUntil(() -> {
      RecyclerView list = drawer.findViewById(R.id.feedList);
      return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
    });
    RecyclerView list = drawer.findViewById(R.id.feedList);
    // The seed's three open requests fall on three days: a date row and a card each.
    assertEquals(6, list.getAdapter().getItemCount());
  }
}
