package co.lorbemex.android.app.call.scheduled;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import co.lorbemex.android.R;
import co.lorbemex.android.SupportSdkTest;
import com.google.gson.JsonObject;
import org.junit.Test;

public class TimeSlotRulesTest extends SupportSdkTest {

  /** Opens the time picker from a menu's scheduled-call channel, with slots by the given rule, and waits for them. */
  private FragmentActivity picker(int leadMinutes, int openHour, int closeHour) throws Exception {
    JsonObject rule = support.seed("time_slots").getAsJsonObject();
    rule.addProperty("lead_minutes", leadMinutes);
    rule.addProperty("open_hour", openHour);
    rule.addProperty("close_hour", closeHour);
    support.seed("time_slots", rule);
    shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.BLUETOOTH_CONNECT);
    signIn();
    FragmentActivity picker = startSupport("walker_solvvy_voice");
    idleUntil(() -> picker.findViewById(R.id.ujet_channel_scheduled_call) != null);
    picker.findViewById(R.id.ujet_channel_scheduled_call).performClick();
    idleUntil(() -> picker.findViewById(R.id.picker_ui_listview) != null && picker.findViewById(R.id.next_button).isEnabled());
    return picker;
  }

  private static void enterNumber(FragmentActivity screen) throws Exception {
    screen.findViewById(R.id.next_button).performClick();
    // The screen's first fill of the number (its country code shows) rewrites the field: the number
    // is typed after it, as one typed before it is formatted without a country.
    idleUntil(() -> screen.findViewById(R.id.phone_number) != null
        && ((TextView) screen.findViewById(R.id.country_code)).length() > 0);
    ((EditText) screen.findViewById(R.id.phone_number)).setText("2015550123");
    idleUntil(() -> screen.findViewById(R.id.next_button).isEnabled());
    screen.findViewById(R.id.next_button).performClick();
  }

  private static String alert(FragmentActivity screen) {
    DialogFragment alert = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("AlertDialogFragment");
    return alert == null ? null : alert.requireArguments().getString("message");
  }

  @Test
  public void aSlotThatHasPassedWhileTheNumberWasTypedIsRefused() throws Exception {
    // The slots start two hours ago, all day long: the first one offered has already passed.
    FragmentActivity screen = picker(-120, 0, 24);
    enterNumber(screen);
    idleUntil(() -> alert(screen) != null);
    assertEquals("That time is no longer available.", alert(screen));
    assertEquals(0, support.read("calls").size());
  }

  @Test
  public void withNoFreeSlotNoCallIsScheduled() throws Exception {
    // Opening and closing at midnight: no slot is free.
    FragmentActivity screen = picker(60, 0, 0);
    ListView slots = screen.findViewById(R.id.picker_ui_listview);
    assertEquals("No times available", slots.getAdapter().getItem(2));
    enterNumber(screen);
    idleUntil(() -> alert(screen) != null);
    assertEquals("The call could not be started.", alert(screen));
    assertEquals(0, support.read("calls").size());
  }
}
