/*
 * Checks the phone number step of the scheduled-call flow: opened from the time picker, it keeps
 * Next disabled for an incomplete number, lets a region be picked by searching the country list by
 * name, formats the local number as it is typed, and sends it with that region's code in the call
 * the fixture records.
 */
package co.lorbemex.android.app.call.phonenumber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import co.lorbemex.android.R;
import co.lorbemex.android.SupportSdkTest;
import co.lorbemex.android.activity.incomingcall.UjetScheduleTimePickerActivity;
import org.junit.Test;
import org.robolectric.Robolectric;

public class PhoneNumberInputTest extends SupportSdkTest {

  @Test
  public void anInvalidNumberIsRefusedAndAValidOneOfAnotherRegionIsSent() throws Exception {
    shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.BLUETOOTH_CONNECT);
    signIn();
    startSupport("scheduled_voice_call");
    FragmentActivity screen = Robolectric.buildActivity(UjetScheduleTimePickerActivity.class,
        shadowOf(app).getNextStartedActivity()).setup().get();
    // Next enables only once a time can be chosen.
    idleUntil(() -> screen.findViewById(R.id.next_button).isEnabled());
    screen.findViewById(R.id.next_button).performClick();
    idleUntil(() -> screen.findViewById(R.id.phone_number) != null);
    EditText number = screen.findViewById(R.id.phone_number);
    // Seven digits are too few for a number, so Next stays disabled.
    number.setText("2015550");
    idle();
    assertFalse(screen.findViewById(R.id.next_button).isEnabled());

    // The region list: the United Kingdom, found by name.
    screen.findViewById(R.id.country_code_layout).performClick();
    idleUntil(() -> screen.findViewById(R.id.country_list_view) != null);
    ((EditText) screen.findViewById(R.id.country_search)).setText("United Kingdom");
    ListView countries = screen.findViewById(R.id.country_list_view);
    // The search narrows the list to a single row, which is then clicked.
    idleUntil(() -> countries.getCount() == 1);
    shadowOf(countries).performItemClick(0);
    // Picking a region closes the list and brings back the number field, so the field is looked up
    // again afterwards.
    idleUntil(() -> screen.findViewById(R.id.phone_number) != null && screen.findViewById(R.id.country_list_view) == null);
    assertEquals("+44", ((TextView) screen.findViewById(R.id.country_code)).getText().toString());

    EditText ukNumber = screen.findViewById(R.id.phone_number);
    ukNumber.setText("7400123456");
    idleUntil(() -> screen.findViewById(R.id.next_button).isEnabled());
    // The field reformats the UK number as it is typed, with a space after the fourth digit.
    assertEquals("7400 123456", ukNumber.getText().toString());
    screen.findViewById(R.id.next_button).performClick();
    idleUntil(() -> support.read("calls").size() > 0);
    // The call carries the number with the region's code in front, as formatted on screen.
    assertEquals("+44 7400 123456", support.read("calls").get(0).getAsJsonObject().get("phone_number").getAsString());
  }
}
