package com.galtara.walker.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import backend.WalkerBackend;
import com.galtara.walker.R;
import com.galtara.walker.WalkerAppTest;
import com.galtara.walker.model.magiclogin.SignInSessionRequest;
import com.galtara.walker.view.activity.ServerDeployDetailsActivity;
import org.junit.Test;
import org.robolectric.Robolectric;

public class DevSelectorTest extends WalkerAppTest {

  @Test
  public void pickedDeployBecomesTheEndpointBeforeLogin() throws Exception {
    WalkerBackend deploy = WalkerBackend.start(0);
    try {
      deploy.seed("{\"walker\": {\"email\": \"deploy.walker@example.com\"}}");
      DevSelectorActivity picker = Robolectric.buildActivity(DevSelectorActivity.class).setup().get();
      picker.findViewById(R.id.servers_selector_button).performClick();
      Intent list = shadowOf(picker).getNextStartedActivity();
      assertEquals(ServerDeployDetailsActivity.class.getName(), list.getComponent().getClassName());
      shadowOf(picker).receiveResult(list, Activity.RESULT_OK,
          new Intent().putExtra(DevSelectorActivity.SERVERS_DEPLOY_DEV_SELECTOR_URL_KEY, deploy.url()));
      picker.findViewById(R.id.splash_login).performClick();

      assertEquals(LoginActivity.class.getName(), shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
      assertEquals(deploy.url(), app.getSharedPreferences("user_data", Context.MODE_PRIVATE).getString("dev_endpoint", null));
      assertNotNull(app.getComponent().apiClient()
          .createSignInSession(new SignInSessionRequest("deploy.walker@example.com", "email", "walker")).blockingGet().getSessionToken());
    } finally {
      deploy.stop();
    }
  }
}
