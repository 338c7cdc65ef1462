/*
 * Robolectric tests for the Pricing tab. typeWalkPrice signs in, opens the tab, types the walker's
 * earning into the single pricing row and sets the shared drawer field that the tests then use to
 * save. The tests read back the owner-facing price in cents from the backend state. At the payout
 * of 0.6 given in the rounding test, the stored 2000 cents shows as 12.00.
 */
package com.galtara.walker.ui.activity.dynamicpricing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.galtara.walker.R;
import com.galtara.walker.WalkerAppTest;
import com.galtara.walker.ui.activity.DrawerActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.Robolectric;

public class DynamicPricingTest extends WalkerAppTest {

  /**
   * Set by typeWalkPrice; each test calls it before touching the drawer.
   */
  private DrawerActivity drawer;

  /**
   * Reads amount_in_cents of the first component group's main component, holding the backend's
   * monitor as the other reads of its state do.
   */
  private int walkPrice() {
    synchronized (backend) {
      return backend.state().getAsJsonObject("docs").getAsJsonObject("pricing").getAsJsonArray("component_groups").get(0)
          .getAsJsonObject().getAsJsonObject("main_component").get("amount_in_cents").getAsInt();
    }
  }

  /** Opens the Pricing tab and types the walk's price (what the walker earns) into its field. */
  private View typeWalkPrice(String price) throws InterruptedException {
    signIn();
    drawer = Robolectric.buildActivity(DrawerActivity.class).setup().get();
    idle();
    ((BottomNavigationView) drawer.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.action_pricing);
    // Waits until the pricing list exists and has bound exactly one row, the walk.
    idleUntil(() -> {
      RecyclerView items = drawer.findViewById(R.id.dynamic_pricing_items);
      return items != null && items.getChildCount() == 1;
    });
    View row = ((RecyclerView) drawer.findViewById(R.id.dynamic_pricing_items)).getChildAt(0);
    EditText field = row.findViewById(R.id.service_price);
    assertEquals("12.00", field.getText().toString());
    field.setText(price);
    // Advances the main looper's clock by 1.6 s so that delayed work scheduled by the typed change
    // runs before the test continues.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
    return row;
  }

  @Test
  public void walkPriceIsChanged() throws Exception {
    typeWalkPrice("15.6");
    drawer.findViewById(R.id.dynamic_pricing_save).performClick();
    // Waits until the stored price moves off its starting 2000 cents.
    idleUntil(() -> walkPrice() != 2000);
    // 15.6 earned / 0.6 = 26.00, stored as 2600 cents.
    assertEquals(2600, walkPrice());
  }

  @Test
  public void walkPriceWithAZeroDigitIsChanged() throws Exception {
    typeWalkPrice("10");
    drawer.findViewById(R.id.dynamic_pricing_save).performClick();
    idleUntil(() -> walkPrice() != 2000);
    // 10 / 0.6 = 16.666…, which rounds to 1667 cents.
    assertEquals(1667, walkPrice());
  }

  @Test
  public void walkPriceIsRoundedToTheNearestCent() throws Exception {
    // 17.10 earned at a payout of 0.6 is 28.50 (28.500000000000004 in doubles) for the owner.
    typeWalkPrice("17.1");
    drawer.findViewById(R.id.dynamic_pricing_save).performClick();
    idleUntil(() -> walkPrice() != 2000);
    assertEquals(2850, walkPrice());
  }

  @Test
  public void ratesOpenedBeforeASaveAreShownFoldedWithTheReloadedPrices() throws Exception {
    View row = typeWalkPrice("15.6");
    TextView rates = row.findViewById(R.id.view_rates);
    // Expanding the rates switches the toggle's label to fewer_rates.
    tap(rates);
    assertEquals(app.getString(R.string.fewer_rates), rates.getText().toString());
    drawer.findViewById(R.id.dynamic_pricing_save).performClick();
    idleUntil(() -> walkPrice() != 2000);
    // Gives the list time to rebind its rows with the reloaded prices before they are inspected.
    idle();
    View reloaded = ((RecyclerView) drawer.findViewById(R.id.dynamic_pricing_items)).getChildAt(0);
    assertEquals(app.getString(R.string.additional_rates), ((TextView) reloaded.findViewById(R.id.view_rates)).getText().toString());
    // After the reload, the row is folded again: the toggle shows additional_rates and the
    // sub-items are hidden.
    assertEquals(View.GONE, reloaded.findViewById(R.id.dynamic_pricing_sub_items).getVisibility());
  }

  @Test
  public void priceOutsideTheSuggestedRangeIsNotSavedWithoutConfirmation() throws Exception {
    // 19.5 earned is outside the suggested range, so the row shows its warning.
    View row = typeWalkPrice("19.5");
    assertEquals(View.VISIBLE, row.findViewById(R.id.priceRangeWarning).getVisibility());
    drawer.findViewById(R.id.dynamic_pricing_save).performClick();
    idle();
    // Saving without confirming leaves the stored price at its starting 2000 cents.
    assertEquals(2000, walkPrice());
  }
}
