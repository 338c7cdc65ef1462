/*
 * Opens DrawerActivity on its feedback destination and follows it to SubmitTipsActivity. There it
 * submits a suggestion, then checks that the text is the first entry in the fake backend's
 * suggestions array and that the screen is finishing.
 */
package com.galtara.walker.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import com.galtara.walker.R;
import com.galtara.walker.WalkerAppTest;
import org.junit.Test;
import org.robolectric.Robolectric;

public class FeedbackTest extends WalkerAppTest {

  @Test
  public void suggestionReachesTheBackend() throws Exception {
    signIn();
    DrawerActivity drawer = Robolectric.buildActivity(DrawerActivity.class,
        DrawerActivity.createIntent(app, DrawerActivity.FragmentEnum.FEEDBACK)).setup().get();
    idle();
    Intent next = shadowOf(drawer).getNextStartedActivity();
    // Only an intent naming an activity is taken as the tips screen's.
    while (next.getComponent() == null) { // the notification permission request
      next = shadowOf(drawer).getNextStartedActivity();
    }
    SubmitTipsActivity tips = Robolectric.buildActivity(SubmitTipsActivity.class, next).setup().get();

    ((EditText) tips.findViewById(R.id.submit_tips_edittext)).setText("Show the dog's name on the map pin");
    tips.findViewById(R.id.submit_tips_button).performClick();
    // Both conditions are awaited together, so the assertions run only once the screen is closing
    // and the backend holds the suggestion.
    idleUntil(() -> tips.isFinishing() && backend.state().has("suggestions"));

    assertEquals("Show the dog's name on the map pin",
        backend.state().getAsJsonArray("suggestions").get(0).getAsJsonObject().get("text").getAsString());
    assertTrue(tips.isFinishing());
  }
}
