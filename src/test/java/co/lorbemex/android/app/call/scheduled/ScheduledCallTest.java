package co.lorbemex.android.app.call.scheduled;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import co.lorbemex.android.R;
import co.lorbemex.android.SupportSdkTest;
import co.lorbemex.android.activity.incomingcall.UjetScheduleTimePickerActivity;
import co.lorbemex.android.app.call.scheduled.call.UjetScheduledCallActivity;
import co.lorbemex.android.commons.util.TimeUtil;
import com.google.gson.JsonObject;
import java.text.SimpleDateFormat;
import java.util.Locale;
import org.junit.Test;
import org.robolectric.Robolectric;

public class ScheduledCallTest extends SupportSdkTest {

  private static Dialog dialog(FragmentActivity activity, String tag) {
    return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
  }

  @Test
  public void aCallIsScheduledForTheFirstFreeSlotThenCancelledFromTheScheduledCallScreen() throws Exception {
    shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.BLUETOOTH_CONNECT);
    signIn();
    startSupport("scheduled_voice_call");
    // The menu's only channel is a scheduled call: the loading state opens the time picker, once
    // the menus are refreshed (after the SDK's screen has its first fragment).
    idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
    FragmentActivity picker = Robolectric.buildActivity(UjetScheduleTimePickerActivity.class,
        shadowOf(app).getNextStartedActivity()).setup().get();
    idleUntil(() -> picker.findViewById(R.id.next_button).isEnabled());
    tap(picker.findViewById(R.id.next_button));
    // The screen's first fill of the number (its country code shows) rewrites the field: the number
    // is typed after it.
    idleUntil(() -> picker.findViewById(R.id.phone_number) != null
        && ((TextView) picker.findViewById(R.id.country_code)).length() > 0);
    ((EditText) picker.findViewById(R.id.phone_number)).setText("2015550123");
    idleUntil(() -> picker.findViewById(R.id.next_button).isEnabled());
    picker.findViewById(R.id.next_button).performClick();
    idleUntil(() -> picker.getSupportFragmentManager().findFragmentByTag("ScheduleConfirmDialogFragment") != null);

    JsonObject call = support.read("calls").get(0).getAsJsonObject();
    assertEquals("scheduled", call.get("status").getAsString());
    assertEquals("+1 201-555-0123", call.get("phone_number").getAsString());
    // The slot picked (the first offered) is the one booked and confirmed.
    SimpleDateFormat clock = new SimpleDateFormat("h:mm a", Locale.US);
    String time = clock.format(TimeUtil.parseTime(call.get("scheduled_at").getAsString()));
    TextView confirmed = dialog(picker, "ScheduleConfirmDialogFragment").findViewById(R.id.description);
    assertEquals("Your call is scheduled for " + time, confirmed.getText().toString());
    dialog(picker, "ScheduleConfirmDialogFragment").findViewById(R.id.next_button).performClick();

    // Opening support again shows the scheduled call, whose cancel button fails it on the server.
    startSupport("scheduled_voice_call");
    FragmentActivity scheduled = Robolectric.buildActivity(UjetScheduledCallActivity.class,
        shadowOf(app).getNextStartedActivity()).setup().get();
    idleUntil(() -> dialog(scheduled, "ScheduledCallDialogFragment").findViewById(R.id.buttonNagative).isShown());
    TextView text = dialog(scheduled, "ScheduledCallDialogFragment").findViewById(R.id.schedule_description);
    assertTrue(text.getText().toString().startsWith("We will call +1 201-555-0123 at " + time + " "));
    dialog(scheduled, "ScheduledCallDialogFragment").findViewById(R.id.buttonNagative).performClick();
    idleUntil(() -> "failed".equals(support.call(call.get("id").getAsInt()).get("status").getAsString()));
    assertEquals("failed", support.call(call.get("id").getAsInt()).get("status").getAsString());
  }
}
