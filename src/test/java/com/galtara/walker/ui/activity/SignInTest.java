/*
 * Drives the login screen through its sign-in paths: email with a one-time code, a wrong code,
 * phone validation, a malformed email, a wrong password, password followed by a code under
 * two-factor, and a walker still applying. Every test starts from openLogin, which waits for the
 * allowed-methods reply to leave only one of the email and phone fields shown. Success is judged
 * by the Intent recorded for DrawerActivity. Failure is judged by field errors, alert text, no
 * recorded Intent and the session manager staying signed out. backend.seed changes the account
 * before the screen opens.
 */
package com.galtara.walker.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.google.android.material.textfield.TextInputLayout;
import com.galtara.walker.R;
import com.galtara.walker.WalkerAppTest;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class SignInTest extends WalkerAppTest {

  private LoginActivity openLogin() throws InterruptedException {
    LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    // Both fields show until the reply of the allowed methods hides the one not used.
    idleUntil(() -> shown(login, R.id.loginEmailEditText) != shown(login, R.id.loginPhoneEditText));
    return login;
  }

  private static String latestAlertMessage() {
    Dialog dialog = ShadowDialog.getLatestDialog();
    // Returns null when no dialog exists, when the latest one is dismissed, or when it has no
    // standard message view, so callers can poll it without checks.
    TextView message = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(android.R.id.message);
    return message == null ? null : message.getText().toString();
  }

  private static boolean shown(LoginActivity activity, int id) {
    View view = activity.findViewById(id);
    // isShown also requires every ancestor to be visible, so a field inside a hidden container
    // counts as not shown.
    return view != null && view.isShown();
  }

  @Test
  public void emailAndCodeSignInOpensTheDrawer() throws Exception {
    LoginActivity login = openLogin();
    ((EditText) login.findViewById(R.id.loginEmailEditText)).setText("jamie.rivera@example.com");
    login.findViewById(R.id.continueButton).performClick();
    idleUntil(() -> shown(login, R.id.signInTextView));
    login.findViewById(R.id.signInTextView).performClick();
    // Waits for both the code field and an issued code, since the text typed next is read from
    // backend.lastSignInCode().
    idleUntil(() -> shown(login, R.id.codeEditText) && backend.lastSignInCode() != null);
    ((EditText) login.findViewById(R.id.codeEditText)).setText(backend.lastSignInCode());
    login.findViewById(R.id.signButton).performClick();
    idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
    Intent next = shadowOf(login).getNextStartedActivity();
    assertEquals(DrawerActivity.class.getName(), next.getComponent().getClassName());
  }

  @Test
  public void wrongCodeIsShownOnTheCodeField() throws Exception {
    LoginActivity login = openLogin();
    ((EditText) login.findViewById(R.id.loginEmailEditText)).setText("jamie.rivera@example.com");
    login.findViewById(R.id.continueButton).performClick();
    idleUntil(() -> shown(login, R.id.signInTextView));
    login.findViewById(R.id.signInTextView).performClick();
    idleUntil(() -> shown(login, R.id.codeEditText) && backend.lastSignInCode() != null);
    ((EditText) login.findViewById(R.id.codeEditText)).setText("000000".equals(backend.lastSignInCode()) ? "111111" : "000000");
    login.findViewById(R.id.signButton).performClick();
    TextInputLayout codeLayout = login.findViewById(R.id.codeTextInputLayout);
    idleUntil(() -> codeLayout.getError() != null);
    assertEquals(login.getString(R.string.sign_in_code_validate_wrong_error_msg), String.valueOf(codeLayout.getError()));
    assertFalse(login.sessionManager.isLoggedIn());
  }

  @Test
  public void phoneNumberIsCheckedBeforeASessionIsAsked() throws Exception {
    backend.seed("{\"auth\": {\"allowedMethods\": [\"phone\", \"email\"]}, \"walker\": {\"phone\": \"4155550123\"}}");
    LoginActivity login = openLogin();
    idleUntil(() -> shown(login, R.id.loginPhoneEditText));
    ((EditText) login.findViewById(R.id.loginPhoneEditText)).setText("1");
    login.findViewById(R.id.continueButton).performClick();
    idle();
    assertEquals(login.getString(R.string.error_phone_invalid),
        String.valueOf(((TextInputLayout) login.findViewById(R.id.loginPhoneTextInputLayout)).getError()));
    ((EditText) login.findViewById(R.id.loginPhoneEditText)).setText("(415) 555-0123");
    login.findViewById(R.id.continueButton).performClick();
    idleUntil(() -> shown(login, R.id.signInButton));
    assertTrue(shown(login, R.id.signInButton));
  }

  @Test
  public void malformedEmailIsRefusedOnItsField() throws Exception {
    LoginActivity login = openLogin();
    ((EditText) login.findViewById(R.id.loginEmailEditText)).setText("jamie.rivera@");
    login.findViewById(R.id.continueButton).performClick();
    idle();
    assertNotNull(((TextInputLayout) login.findViewById(R.id.loginEmailTextInputLayout)).getError());
    // No code was issued, so the malformed address stopped at the field check and never reached
    // the backend.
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
    idle();
    assertNull(shadowOf(login).getNextStartedActivity());
    assertFalse(login.sessionManager.isLoggedIn());
  }

  @Test
  public void twoFactorAsksPasswordThenCode() throws Exception {
    // With two_factor set, the password step leads to a code step before DrawerActivity starts, so
    // signButton is pressed twice.
    backend.seed("{\"walker\": {\"two_factor\": true}}");
    LoginActivity login = openLogin();
    ((EditText) login.findViewById(R.id.loginEmailEditText)).setText("jamie.rivera@example.com");
    login.findViewById(R.id.continueButton).performClick();
    idleUntil(() -> shown(login, R.id.passwordEditText));
    ((EditText) login.findViewById(R.id.passwordEditText)).setText("Walk1ng!");
    login.findViewById(R.id.signButton).performClick();
    idleUntil(() -> shown(login, R.id.codeEditText) && backend.lastSignInCode() != null);
    ((EditText) login.findViewById(R.id.codeEditText)).setText(backend.lastSignInCode());
    login.findViewById(R.id.signButton).performClick();
    idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
    assertEquals(DrawerActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void walkerStillApplyingIsSignedOutWithSignupPending() throws Exception {
    // The status applicationStarted makes the screen answer the password with the signup_pending
    // alert instead of a session.
    backend.seed("{\"walker\": {\"status\": \"applicationStarted\"}}");
    LoginActivity login = openLogin();
    ((EditText) login.findViewById(R.id.loginEmailEditText)).setText("jamie.rivera@example.com");
    login.findViewById(R.id.continueButton).performClick();
    idleUntil(() -> shown(login, R.id.signInButton));
    login.findViewById(R.id.signInButton).performClick();
    idleUntil(() -> shown(login, R.id.passwordEditText));
    ((EditText) login.findViewById(R.id.passwordEditText)).setText("Walk1ng!");
    login.findViewById(R.id.signButton).performClick();
    String pending = login.getString(R.string.signup_pending);
    // Polls latestAlertMessage until the pending text appears, because the alert is shown only
    // once the sign-in reply has been handled.
    idleUntil(() -> pending.equals(latestAlertMessage()));
    assertEquals(pending, latestAlertMessage());
    assertFalse(login.sessionManager.isLoggedIn());
    assertNull(shadowOf(login).getNextStartedActivity());
  }
}
