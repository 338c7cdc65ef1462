/*
 * Exercises the legal prompts raised from the main screen, using the agreements and tos documents
 * in the backend's state. The helper startAndFind starts the drawer, waits for its version check
 * plus one second of delayed main-thread work, and returns the first started intent for a given
 * screen. Each test can therefore find a prompt and, after acting on it, start again and find
 * none. The tests cover accepting terms, accepting the terms-of-use dialog, finishing the signing
 * web page, and putting terms off with Not now.
 */
package com.galtara.walker.ui.activity.legal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import com.galtara.walker.R;
import com.galtara.walker.WalkerAppTest;
import com.galtara.walker.model.viewmodel.TermsOfServiceViewModel;
import com.galtara.walker.model.viewmodel.forceupgrade.ForceUpgradeViewModel;
import com.galtara.walker.ui.activity.DrawerActivity;
import com.galtara.walker.ui.activity.legal.pcp.PcpAgreementActivity;
import com.galtara.walker.ui.activity.legal.pcp.PcpAgreementWebViewActivity;
import com.galtara.walker.ui.activity.legal.tos.TosAgreementActivity;
import com.galtara.walker.ui.fragment.TermsOfUseDialogFragment;
import com.google.gson.JsonObject;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.Robolectric;

public class LegalAgreementsTest extends WalkerAppTest {

  /**
   * Returns the named object under walker, then agreements, in the backend's state; the tests set
   * flags on it before signing in and read them back afterwards.
   */
  private JsonObject agreement(String name) {
    return backend.state().getAsJsonObject("walker").getAsJsonObject("agreements").getAsJsonObject(name);
  }

  /**
   * Starts the signed-in app's main screen and returns the first screen it opens of the given class, once
   * the app's version check has answered and the agreement prompts it schedules have run.
   */
  private Intent startAndFind(Class<?> screen) throws InterruptedException {
    DrawerActivity drawer = Robolectric.buildActivity(DrawerActivity.class).setup().get();
    // The provider returns the view model stored for the drawer, so this LiveData is the one the
    // drawer's version check sets.
    LiveData<String> versionChecked = new ViewModelProvider(drawer).get(ForceUpgradeViewModel.class).getForceUpgradeLiveData();
    idleUntil(() -> versionChecked.getValue() != null);
    // Advances the main looper by one second, so work posted with a shorter delay runs too.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    Intent found = null;
    // The loop takes every queued intent and keeps only the first match, so none are left for a
    // later read.
    for (Intent next; (next = shadowOf(drawer).getNextStartedActivity()) != null; ) {
      if (found == null && next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) found = next;
    }
    return found;
  }

  @Test
  public void acceptedTermsAreRecordedAndThePromptStops() throws Exception {
    JsonObject tos = agreement("terms_of_service");
    // Both require and force are set, so the prompt must appear on start.
    tos.addProperty("require", true);
    tos.addProperty("force", true);
    tos.addProperty("walker_agreement_id", "agreement-tos-2026");
    signIn();
    Intent prompt = startAndFind(TosAgreementActivity.class);
    assertNotNull(prompt);
    TosAgreementActivity terms = Robolectric.buildActivity(TosAgreementActivity.class, prompt).setup().get();
    terms.findViewById(R.id.pcp_tos_ok).performClick();
    idleUntil(terms::isFinishing);

    assertTrue(terms.isFinishing());
    // After accepting, the backend holds neither flag set.
    assertFalse(tos.get("force").getAsBoolean() || tos.get("require").getAsBoolean());
    // A second start no longer opens the terms screen.
    assertNull(startAndFind(TosAgreementActivity.class));
  }

  @Test
  public void termsOfUseAcceptedInTheDialogAreRecordedAndTheDialogStops() throws Exception {
    JsonObject terms = backend.state().getAsJsonObject("docs").getAsJsonObject("tos");
    // With accepted set to false, the drawer shows the terms-of-use dialog under its tag.
    terms.addProperty("accepted", false);
    signIn();
    DrawerActivity drawer = Robolectric.buildActivity(DrawerActivity.class).setup().get();
    idleUntil(() -> drawer.getSupportFragmentManager().findFragmentByTag(TermsOfUseDialogFragment.TAG) != null);
    TermsOfUseDialogFragment dialog = (TermsOfUseDialogFragment) drawer.getSupportFragmentManager().findFragmentByTag(TermsOfUseDialogFragment.TAG);
    dialog.getBinding().termsCheckbox.performClick();
    dialog.getBinding().acceptButton.performClick();
    idleUntil(() -> terms.get("accepted").getAsBoolean());

    assertTrue(terms.get("accepted").getAsBoolean());
    DrawerActivity again = Robolectric.buildActivity(DrawerActivity.class).setup().get();
    // Waiting for the acceptance check to answer first means the missing dialog below reflects
    // that answer, not a check still running.
    LiveData<Boolean> checked = new ViewModelProvider(again).get(TermsOfServiceViewModel.class).getHasWalkerAcceptedTermsOfService();
    idleUntil(() -> checked.getValue() != null);
    assertNull(again.getSupportFragmentManager().findFragmentByTag(TermsOfUseDialogFragment.TAG));
  }

  @Test
  public void signedAgreementPageClosesTheSigningScreen() throws Exception {
    JsonObject pcp = agreement("pet_care_provider");
    pcp.addProperty("require", true);
    pcp.addProperty("force", true);
    // The signing page sits under the backend's own URL, so the web view below must load exactly
    // this address.
    pcp.addProperty("url", backend.url() + "agreements/pet-care-provider/sign");
    signIn();
    Intent shown = startAndFind(PcpAgreementActivity.class);
    assertNotNull(shown);
    PcpAgreementActivity prompt = Robolectric.buildActivity(PcpAgreementActivity.class, shown).setup().get();
    prompt.findViewById(R.id.pcp_sign_now).performClick();
    Intent signing = shadowOf(prompt).getNextStartedActivity();
    PcpAgreementWebViewActivity web = Robolectric.buildActivity(PcpAgreementWebViewActivity.class, signing).setup().get();
    WebView page = web.findViewById(R.id.webview_activity_webview);
    assertEquals(pcp.get("url").getAsString(), shadowOf(page).getLastLoadedUrl());

    // The signing service sends the page on to the backend's redirect; the screen then reads the page's body.
    shadowOf(page).getWebViewClient().shouldInterceptRequest(page, backend.url() + PcpAgreementWebViewActivity.REDIRECT_URL.substring(1));
    // Lets the screen react to the redirect before the page body is read.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    // A body without the signed flag leaves the screen open.
    shadowOf(page).getLastEvaluatedJavascriptCallback().onReceiveValue("\"<p>Signing…</p>\"");
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    assertFalse(web.isFinishing());
    // The signed answer closes the screen at once, with no idling needed.
    shadowOf(page).getLastEvaluatedJavascriptCallback().onReceiveValue("{\"signed\": true}");
    assertTrue(web.isFinishing());
  }

  @Test
  public void requiredTermsPutOffWithNotNowAreNotAskedAgainAtTheNextStart() throws Exception {
    JsonObject tos = agreement("terms_of_service");
    // Only require is set here, without force.
    tos.addProperty("require", true);
    signIn();
    Intent prompt = startAndFind(TosAgreementActivity.class);
    assertNotNull(prompt);
    TosAgreementActivity terms = Robolectric.buildActivity(TosAgreementActivity.class, prompt).setup().get();
    terms.findViewById(R.id.pcp_tos_not_now).performClick();
    // Not now closes the prompt at once.
    assertTrue(terms.isFinishing());
    assertNull(startAndFind(TosAgreementActivity.class));
  }
}
