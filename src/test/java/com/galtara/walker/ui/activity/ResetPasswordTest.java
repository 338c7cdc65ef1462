/*
 * Checks that submitting the reset form asks the backend for a password reset for the typed
 * address. The test polls backend.state() until a password_resets entry exists, then compares that
 * entry's email with the typed text.
 */
package com.galtara.walker.ui.activity;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import com.galtara.walker.R;
import com.galtara.walker.WalkerAppTest;
import org.junit.Test;
import org.robolectric.Robolectric;

public class ResetPasswordTest extends WalkerAppTest {

  @Test
  public void resetEmailIsRequestedForTheWalkersAddress() throws Exception {
    ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
    ((EditText) reset.findViewById(R.id.email)).setText("jamie.rivera@example.com");
    reset.findViewById(R.id.send).performClick();
    idleUntil(() -> backend.state().has("password_resets") && backend.state().getAsJsonArray("password_resets").size() > 0);
    assertEquals("jamie.rivera@example.com",
        backend.state().getAsJsonArray("password_resets").get(0).getAsJsonObject().get("email").getAsString());
  }
}
