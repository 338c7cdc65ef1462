/*
 * Checks token refresh against the test backend: after the access token expires a call still
 * succeeds and the stored user_token changes, and when the refresh is refused the token is cleared
 * and LoginActivity is started.
 */
package com.galtara.walker.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import com.galtara.walker.WalkerAppTest;
import com.galtara.walker.ui.activity.LoginActivity;
import org.junit.Test;

public class AuthenticatorInterceptorTest extends WalkerAppTest {

  @Test
  public void expiredAccessTokenIsRefreshedAndTheRequestRetried() throws Exception {
    signIn();
    String before = app.getSharedPreferences("user_data", Context.MODE_PRIVATE).getString("user_token", null);
    // From here the backend rejects the current access token, so getWalkerInfo succeeds only if
    // the client refreshes and retries.
    backend.expireAccessTokens();
    ApiClient api = app.getComponent().apiClient();
    assertEquals("jamie.rivera@example.com", api.getWalkerInfo().blockingGet().email);
    assertNotEquals(before, app.getSharedPreferences("user_data", Context.MODE_PRIVATE).getString("user_token", null));
  }

  @Test
  public void rejectedRefreshLogsOutToSignIn() throws Exception {
    signIn();
    // Emptying the tokens map on the backend's monitor makes the stored refresh token unknown, so
    // the refresh is refused.
    synchronized (backend) {
      backend.state().getAsJsonObject("tokens").entrySet().clear();
    }
    try {
      app.getComponent().apiClient().getWalkerInfo().blockingGet();
    } catch (RuntimeException expected) {
      // the 401 stays once the refresh is refused
    }
    // The logout is awaited by running the looper until the app has started an activity.
    idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
    assertEquals("", app.getSharedPreferences("user_data", Context.MODE_PRIVATE).getString("user_token", ""));
    assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
  }
}
