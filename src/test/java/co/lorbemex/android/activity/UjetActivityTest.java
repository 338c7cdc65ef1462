package co.lorbemex.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import co.lorbemex.android.ChannelType;
import co.lorbemex.android.R;
import co.lorbemex.android.SupportSdkTest;
import org.junit.Test;

public class UjetActivityTest extends SupportSdkTest {

  private static String channelName(UjetActivity activity, int channelId) {
    return ((TextView) activity.findViewById(channelId).findViewById(R.id.channel_name)).getText().toString();
  }

  @Test
  public void emergencyMenuKeyShowsThatMenusChannels() throws Exception {
    signIn();
    UjetActivity activity = startSupport("Emergency_Human_Injury");
    idleUntil(() -> activity.findViewById(R.id.channels_container) != null);
    assertTrue(support.requests().contains("GET /api/v2/menus?direct_access_key=Emergency_Human_Injury&lang=en"));
    assertEquals("Call", channelName(activity, R.id.ujet_channel_instant_call));
    assertNull(activity.findViewById(R.id.ujet_channel_chat));
  }

  @Test
  public void choosingAChannelShowsItsLoadingState() throws Exception {
    signIn();
    UjetActivity activity = startSupport("Emergency_Dog_Off_Leash");
    idleUntil(() -> activity.findViewById(R.id.ujet_channel_chat) != null);
    activity.findViewById(R.id.ujet_channel_chat).performClick();
    idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("LoadingStateFragment") != null);
    assertEquals(ChannelType.ChannelChat.name(), activity.getSupportFragmentManager()
        .findFragmentByTag("LoadingStateFragment").requireArguments().getString("channel_type"));
  }

  @Test
  public void hostTokenErrorClosesTheSdk() throws Exception {
    // Signed out: the app's backend refuses to sign the SDK's payload.
    UjetActivity activity = startSupport("Emergency_Dog_Off_Leash");
    assertTrue(activity.isFinishing());
    assertNull(activity.getSupportFragmentManager().findFragmentByTag("ChannelFragment"));
  }
}
