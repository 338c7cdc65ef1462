/*
 * Checks that changing one notification option on the services screen and saving sends exactly
 * that notification once, with its new value. The backend is seeded with a single selected service
 * holding one notification whose choice is PUSH. The screen is reached from the filters header,
 * SMS is tapped, and the saved notifications are read back.
 */
package com.galtara.walker.ui.activity.feedfilters;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;
import com.galtara.walker.R;
import com.google.gson.JsonArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

@Config(qualifiers = "h1000dp") // room for the whole screen, as on a tall phone
public class ServicesNotificationsFiltersTest extends FeedFiltersTest {

  @Test
  public void aNotificationChangedBeforeSavingIsSentOnceWithItsNewValue() throws Exception {
    backend.seed("{\"docs\": {\"settings\": {\"settings\": {\"services\": [{\"title\": \"Walks\", \"value\": \"walks\", \"selected\": true, "
        + "\"notifications\": [{\"name\": \"walks:general\", \"title\": \"General\", \"checked\": \"PUSH\", "
        + "\"options\": [{\"value\": \"NONE\"}, {\"value\": \"SMS\"}, {\"value\": \"PUSH\"}]}]}]}}}}");
    signIn();
    AvailableServicesFiltersActivity filters = openFilters();
    tap(filters.findViewById(R.id.service_settings_header));
    ServicesNotificationsFiltersActivity screen = Robolectric.buildActivity(ServicesNotificationsFiltersActivity.class,
        shadowOf(filters).getNextStartedActivity()).setup().get();
    RecyclerView services = screen.findViewById(R.id.service_settings_items);
    // Both lists fill only after loading; the inner list is the one nested in the single service
    // row, and it must show the seeded notification before it can be tapped.
    idleUntil(() -> services.getChildCount() == 1
        && ((RecyclerView) services.getChildAt(0).findViewById(R.id.service_notifications_sub_items)).getChildCount() == 1);
    RecyclerView notifications = services.getChildAt(0).findViewById(R.id.service_notifications_sub_items);
    tap(notifications.getChildAt(0).findViewById(R.id.radio_button_sms));
    tap(screen.findViewById(R.id.save_button));
    idleUntil(screen::isFinishing);
    JsonArray sent = backend.state().getAsJsonObject("docs").getAsJsonObject("settings").getAsJsonObject("settings")
        .getAsJsonArray("notifications");
    // One entry, not one per option or one per change.
    assertEquals(1, sent.size());
    assertEquals("SMS", sent.get(0).getAsJsonObject().get("value").getAsString());
  }
}
