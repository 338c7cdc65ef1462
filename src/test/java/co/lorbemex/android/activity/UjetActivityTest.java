/*
 * Tests what the SDK's main screen shows when started on a menu key. It shows that menu's
 * channels, or the closed message above an email channel when after-hours is enabled. It closes at
 * once when the app's backend won't sign the SDK's payload. Each test seeds the support backend
 * where needed, signs in or not, and starts through startSupport.
 */
package co.lorbemex.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import co.lorbemex.android.R;
import co.lorbemex.android.SupportSdkTest;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.junit.Test;

public class UjetActivityTest extends SupportSdkTest {

  /**
   * Reads the label inside the channel view with the given id. It throws if that channel isn't
   * shown, so call it only after waiting for the channel.
   */
  private static String channelName(UjetActivity activity, int channelId) {
    return ((TextView) activity.findViewById(channelId).findViewById(R.id.channel_name)).getText().toString();
  }

  @Test
  public void emergencyMenuKeyShowsThatMenusChannels() throws Exception {
    signIn();
    UjetActivity activity = startSupport("Emergency_Human_Injury");
    // Also waiting for the wait-times request of menu 13 lets loading get that far before requests
    // and dialogs are checked.
    idleUntil(() -> activity.findViewById(R.id.ujet_channel_instant_call) != null
        && support.requests().contains("GET /api/v2/menus/13/wait_times?lang=null"));
    // The direct-access lookup carries the menu key and lang=en.
    assertTrue(support.requests().contains("GET /api/v2/menus?direct_access_key=Emergency_Human_Injury&lang=en"));
    assertEquals("Call", channelName(activity, R.id.ujet_channel_instant_call));
    // This menu offers no chat channel, and no alert dialog was raised while it loaded.
    assertNull(activity.findViewById(R.id.ujet_channel_chat));
    assertNull(activity.getSupportFragmentManager().findFragmentByTag("AlertDialogFragment"));
  }

  @Test
  public void afterHoursTheMenuShowsItsClosedMessageAboveItsChannels() throws Exception {
    JsonObject company = support.seed("company").getAsJsonObject();
    company.add("after_hours_setting", JsonParser.parseString("{\"enabled\": true}"));
    support.seed("company", company);
    signIn();
    UjetActivity activity = startSupport("WALKER_CHAT_REPORT");
    // The title view existing is not enough: the wait holds until its text is the closed message.
    idleUntil(() -> activity.findViewById(R.id.title_view) != null
        && "We are closed".contentEquals(((TextView) activity.findViewById(R.id.title_view)).getText()));
    assertEquals("Leave us an email and we will answer in the morning.",
        ((TextView) activity.findViewById(R.id.description)).getText().toString());
    assertEquals("Email", channelName(activity, R.id.ujet_channel_email));
  }

  @Test
  public void hostTokenErrorClosesTheSdk() throws Exception {
    // Signed out: the app's backend refuses to sign the SDK's payload.
    UjetActivity activity = startSupport("Emergency_Dog_Off_Leash");
    assertTrue(activity.isFinishing());
    assertNull(activity.getSupportFragmentManager().findFragmentByTag("ChannelFragment"));
  }
}
