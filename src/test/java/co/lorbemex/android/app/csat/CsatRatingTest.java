/*
 * Robolectric test of the CSAT rating dialog with CSAT enabled for a finished chat. The test
 * stores that chat as one that may be rated and opens the CSAT activity. It then presses rate with
 * no stars set, and checks that the support stub gets no rating request and that the rating bar is
 * still on screen.
 */
package co.lorbemex.android.app.csat;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.fragment.app.DialogFragment;
import co.lorbemex.android.R;
import co.lorbemex.android.SupportSdkTest;
import co.lorbemex.android.commons.libs.uson.Uson;
import co.lorbemex.android.data.LocalRepository;
import co.lorbemex.android.data.model.Chat;
import co.lorbemex.android.internal.DependencyProvider;
import org.junit.Test;
import org.robolectric.Robolectric;

public class CsatRatingTest extends SupportSdkTest {

  /** The rating screen after a chat with CSAT enabled: no score (0 stars) is below the bounds 1..5. */
  @Test
  public void submitWithoutStarsSendsNoRating() throws Exception {
    signIn();
    Chat chat = Uson.getInstance().fromJson(
        "{\"id\": 7, \"status\": \"finished\", \"csat_settings\": {\"enabled\": true}}", Chat.class);
    // The chat is stored before the activity is built, and the test relies on the rating screen
    // finding it there when it starts.
    LocalRepository.getInstance(app, DependencyProvider.INSTANCE.getConfiguration()).getRateRepository()
        .savePossibleChatRating(chat);
    UjetCsatActivity csat = Robolectric.buildActivity(UjetCsatActivity.class).setup().get();
    View dialog = ((DialogFragment) csat.getSupportFragmentManager().findFragmentByTag("CsatRatingDialogFragment"))
        .requireDialog().getWindow().getDecorView();
    idleUntil(() -> dialog.findViewById(R.id.ujet_rate_button) != null);
    dialog.findViewById(R.id.ujet_rate_button).performClick();
    idle(); // time for a request that must not come
    // Any recorded request whose path ends in /rating counts, whatever its chat id.
    assertFalse(support.requests().stream().anyMatch(r -> r.endsWith("/rating")));
    assertTrue(dialog.findViewById(R.id.ujet_session_rate_bar).isShown());
  }
}
