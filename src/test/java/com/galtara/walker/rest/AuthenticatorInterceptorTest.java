package com.galtara.walker.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import com.galtara.walker.WalkerAppTest;
import org.junit.Test;

public class AuthenticatorInterceptorTest extends WalkerAppTest {

  @Test
  public void expiredAccessTokenIsRefreshedAndTheRequestRetried() throws Exception {
    signIn();
    String before = app.getSharedPreferences("user_data", Context.MODE_PRIVATE).getString("user_token", null);
    backend.expireAccessTokens();
    ApiClient api = app.getComponent().apiClient();
    assertEquals("jamie.rivera@example.com", api.getWalkerInfo().blockingGet().email);
    assertNotEquals(before, app.getSharedPreferences("user_data", Context.MODE_PRIVATE).getString("user_token", null));
  }
}
