/*
 * Checks that a token the fake backend issues without three parts closes the SDK at once: the
 * activity finishes and the token request is the only request made.
 */
package co.lorbemex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import co.lorbemex.android.activity.UjetActivity;
import java.util.List;
import org.junit.Test;

public class AuthTokenManagerTest extends SupportSdkTest {

  @Test
  public void aTokenThatIsNotThreePartsIsRefusedAndClosesTheSdk() throws Exception {
    signIn();
    support.issueUnsignedTokens();
    UjetActivity activity = startSupport("Emergency_Dog_Off_Leash");
    idleUntil(activity::isFinishing);
    assertTrue(activity.isFinishing());
    assertEquals(List.of("POST /api/v2/auth/token"), support.requests());
  }
}
