/*
 * Checks that a menu given a website redirection opens that page with a view intent and finishes
 * the SDK screen. The seeded menus are edited so that the child keyed Emergency_In_Danger carries
 * the redirection. They are written back before sign-in and before the start on that key.
 */
package co.lorbemex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import co.lorbemex.android.activity.UjetActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.junit.Test;

public class WebDeflectionTest extends SupportSdkTest {

  @Test
  public void aMenuThatRedirectsToAWebsiteOpensThePageAndClosesTheSdk() throws Exception {
    JsonArray menus = support.seed("menus").getAsJsonArray();
    // Only the children of the first top-level menu are searched, so a matching key anywhere else
    // is left unchanged.
    for (JsonElement child : menus.get(0).getAsJsonObject().getAsJsonArray("children")) {
      JsonObject menu = child.getAsJsonObject();
      if (menu.get("key").getAsString().equals("Emergency_In_Danger")) {
        menu.add("redirection", JsonParser.parseString("{\"option\": \"website\", \"data\": \"https://help.example/walkers\"}"));
      }
    }
    support.seed("menus", menus);
    signIn();
    UjetActivity activity = startSupport("Emergency_In_Danger");
    Intent[] opened = new Intent[1];
    // The assignment inside the condition keeps the first activity started, whatever it is, so the
    // asserts below require that it is the view intent.
    idleUntil(() -> (opened[0] = shadowOf(app).getNextStartedActivity()) != null);
    assertEquals(Intent.ACTION_VIEW, opened[0].getAction());
    assertEquals("https://help.example/walkers", opened[0].getDataString());
    assertTrue(activity.isFinishing());
  }
}
