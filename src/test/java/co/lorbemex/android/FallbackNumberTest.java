/*
 * Checks that when the support backend stops accepting tokens after the menu list has loaded,
 * choosing a menu and pressing next ends in a dial intent for the company's fallback number. The
 * test turns fallback on for the seeded company, signs in and opens the menu screen before tokens
 * are refused.
 */
package co.lorbemex.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import co.lorbemex.android.activity.UjetActivity;
import com.google.gson.JsonObject;
import org.junit.Test;

public class FallbackNumberTest extends SupportSdkTest {

  @Test
  public void whenSupportCanNoLongerSignInTheDialerOpensOnTheCompanysFallbackNumber() throws Exception {
    // The seeded company is read, changed and written back, so the fallback flag is its only
    // change.
    JsonObject company = support.seed("company").getAsJsonObject();
    company.addProperty("pstn_fallback_enabled", true);
    support.seed("company", company);
    signIn();
    UjetActivity activity = startSupport("WALKER_IN_APP_MENU");
    ListView menus = activity.findViewById(R.id.picker_ui_listview);
    // The list must show more than two rows before tokens are refused, so the menus themselves
    // load while tokens still work.
    idleUntil(() -> menus.getAdapter() != null && menus.getAdapter().getCount() > 2);
    // The support backend now refuses every token: the chosen menu's channels can't be loaded.
    support.refuseTokens(Integer.MAX_VALUE);
    for (int i = 0; i < menus.getAdapter().getCount(); i++) {
      if ("Human injury".equals(menus.getAdapter().getItem(i))) menus.performItemClick(null, i, i);
    }
    activity.findViewById(R.id.next_button).performClick();
    Intent[] dial = new Intent[1];
    // Started activities are drained until a dial intent turns up, and any others are skipped. The
    // one-slot array carries the match out of the lambda.
    idleUntil(() -> {
      Intent next = shadowOf(app).getNextStartedActivity();
      if (next != null && Intent.ACTION_DIAL.equals(next.getAction())) dial[0] = next;
      return dial[0] != null;
    });
    assertEquals(Intent.ACTION_DIAL, dial[0].getAction());
    assertEquals("+15555550100", dial[0].getData().getSchemeSpecificPart());
  }
}
