/*
 * Tests the SDK's token renewal against the fake support backend: one refusal costs one extra
 * sign-in, and endless refusals end after three with the activity finishing.
 */
package co.lorbemex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import co.lorbemex.android.activity.UjetActivity;
import org.junit.Test;

public class ApiRequestManagerTest extends SupportSdkTest {

  private long signIns() {
    // Counts the token requests in the backend's log of requests.
    return support.requests().stream().filter("POST /api/v2/auth/token"::equals).count();
  }

  @Test
  public void aRefusedTokenIsRenewedAndTheRequestRunsAgain() throws Exception {
    signIn();
    support.refuseTokens(1);
    UjetActivity activity = startSupport("Emergency_Dog_Off_Leash");
    idleUntil(() -> activity.findViewById(R.id.ujet_channel_chat) != null);
    // The first token request and one renewal.
    assertEquals(2, signIns());
  }

  @Test
  public void theThirdRefusalGivesUpAndClosesTheSdk() throws Exception {
    signIn();
    support.refuseTokens(Integer.MAX_VALUE);
    UjetActivity activity = startSupport("Emergency_Dog_Off_Leash");
    idleUntil(activity::isFinishing);
    assertTrue(activity.isFinishing());
    assertEquals(3, signIns());
  }
}
