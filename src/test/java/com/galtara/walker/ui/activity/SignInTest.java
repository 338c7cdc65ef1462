package com.galtara.walker.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import com.google.android.material.textfield.TextInputLayout;
import com.galtara.walker.R;
import com.galtara.walker.WalkerAppTest;
import org.junit.Test;
import org.robolectric.Robolectric;

public class SignInTest extends WalkerAppTest {

  private LoginActivity openLogin() throws InterruptedException {
    LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    idleUntil(() -> shown(login, R.id.loginEmailEditText));
    return login;
  }

  private static boolean shown(LoginActivity activity, int id) {
    View view = activity.findViewById(id);
    return view != null && view.isShown();
  }

  @Test
  public void emailAndCodeSignInOpensTheDrawer() throws Exception {
    LoginActivity login = openLogin();
    ((EditText) login.findViewById(R.id.loginEmailEditText)).setText("jamie.rivera@example.com");
    login.findViewById(R.id.continueButton).performClick();
    idleUntil(() -> shown(login, R.id.signInTextView));
    login.findViewById(R.id.signInTextView).performClick();
    idleUntil(() -> shown(login, R.id.codeEditText) && backend.lastSignInCode() != null);
    ((EditText) login.findViewById(R.id.codeEditText)).setText(backend.lastSignInCode());
    login.findViewById(R.id.signButton).performClick();
    idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
    Intent next = shadowOf(login).getNextStartedActivity();
    assertEquals(DrawerActivity.class.getName(), next.getComponent().getClassName());
  }

  @Test
  public void malformedEmailIsRefusedOnItsField() throws Exception {
    LoginActivity login = openLogin();
    ((EditText) login.findViewById(R.id.loginEmailEditText)).setText("jamie.rivera@");
    login.findViewById(R.id.continueButton).performClick();
    idleUntil(() -> false);
    assertNotNull(((TextInputLayout) login.findViewById(R.id.loginEmailTextInputLayout)).getError());
    assertNull(backend.lastSignInCode());
  }

  @Test
  public void wrongPasswordKeepsTheWalkerSignedOut() throws Exception {
    LoginActivity login = openLogin();
    ((EditText) login.findViewById(R.id.loginEmailEditText)).setText("jamie.rivera@example.com");
    login.findViewById(R.id.continueButton).performClick();
    idleUntil(() -> shown(login, R.id.signInButton));
    login.findViewById(R.id.signInButton).performClick();
    idleUntil(() -> shown(login, R.id.passwordEditText));
    ((EditText) login.findViewById(R.id.passwordEditText)).setText("Walk1ng?");
    login.findViewById(R.id.signButton).performClick();
    idleUntil(() -> false);
    assertNull(shadowOf(login).getNextStartedActivity());
    assertFalse(login.sessionManager.isLoggedIn());
  }
}
