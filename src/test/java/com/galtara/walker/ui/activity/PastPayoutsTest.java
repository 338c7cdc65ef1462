package com.galtara.walker.ui.activity;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;
import com.galtara.walker.R;
import com.galtara.walker.WalkerAppTest;
import org.junit.Test;
import org.robolectric.Robolectric;

public class PastPayoutsTest extends WalkerAppTest {

  @Test
  public void pastPayoutsListTheWalkersPayouts() throws Exception {
    signIn();
    WalkerEarningPastPayActivity past = Robolectric.buildActivity(WalkerEarningPastPayActivity.class).setup().get();
    idleUntil(() -> {
      RecyclerView list = past.findViewById(R.id.earningPastPayRecyclerView);
      return list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
    });
    // The seed's one payout under its month's row.
    assertEquals(2, ((RecyclerView) past.findViewById(R.id.earningPastPayRecyclerView)).getAdapter().getItemCount());
  }
}
