/*
 * Runs RequestInterceptor inside a real OkHttpClient whose next interceptor captures the outgoing
 * request and answers 200 with an empty JSON body, so the headers the interceptor set can be read
 * without any network. The test shows that where the access token goes depends on whether a
 * refresh token is stored.
 */
package com.galtara.walker.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.test.core.app.ApplicationProvider;
import com.galtara.walker.Application;
import com.galtara.walker.helper.PersistentDataManager;
import java.util.concurrent.atomic.AtomicReference;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RequestInterceptorTest {

  private Request send(PersistentDataManager data) throws Exception {
    AtomicReference<Request> sent = new AtomicReference<>();
    OkHttpClient client = new OkHttpClient.Builder()
        .addInterceptor(new RequestInterceptor((Application) ApplicationProvider.getApplicationContext(), data))
        .addInterceptor(chain -> {
          sent.set(chain.request());
          return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
              .body(ResponseBody.create("{}", MediaType.get("application/json"))).build();
        }).build();
    // close() releases the response body; only the captured request is needed.
    client.newCall(new Request.Builder().url("http://127.0.0.1/walker/walks").build()).execute().close();
    return sent.get();
  }

  @Test
  public void tokenGoesUnderAuthTokenWithoutARefreshTokenAndUnderAuthorizationWithOne() throws Exception {
    PersistentDataManager data = new PersistentDataManager(ApplicationProvider.getApplicationContext());
    data.saveUserId("1001");
    data.setAccessToken("Bearer abc");
    Request withoutRefresh = send(data);
    // With no refresh token stored, the "Bearer " prefix is removed and the bare token goes under
    // AUTH_TOKEN, with no AUTHORIZATION header.
    assertEquals("abc", withoutRefresh.header(RequestInterceptor.AUTH_TOKEN));
    assertNull(withoutRefresh.header(RequestInterceptor.AUTHORIZATION));
    // Once a refresh token is stored, the full value, prefix included, goes under AUTHORIZATION.
    data.setRefreshToken("Bearer refresh");
    Request withRefresh = send(data);
    assertEquals("Bearer abc", withRefresh.header(RequestInterceptor.AUTHORIZATION));
  }
}
