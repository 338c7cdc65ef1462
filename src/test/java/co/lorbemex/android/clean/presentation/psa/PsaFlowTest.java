/*
 * Robolectric tests of the smart actions asked for before a chat starts, here a text and a photo.
 * seedPsaMenu edits the stub's seeded menus and is called before signIn in every test. answerText,
 * gallery and dialog drive the text and photo dialogs. The tests check four things. Next stays
 * blocked until every action is done, and the answers wait until a chat exists. Leaving after an
 * answer needs confirmation, and reopening the SDK brings the list back as it was left.
 */
package co.lorbemex.android.clean.presentation.psa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import co.lorbemex.android.R;
import co.lorbemex.android.SupportSdkTest;
import co.lorbemex.android.activity.UjetActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.Set;
import java.util.TreeSet;
import org.junit.Test;
import org.robolectric.Robolectric;

public class PsaFlowTest extends SupportSdkTest {

  /** The dog-off-leash menu offers chat alone and asks for a text and a photo before the chat starts. */
  private void seedPsaMenu() {
    // Reads the menus already seeded on the stub and changes the first child of the first
    // top-level menu in place; seeding the array again stores the change.
    JsonArray menus = support.seed("menus").getAsJsonArray();
    JsonObject menu = menus.get(0).getAsJsonObject().getAsJsonArray("children").get(0).getAsJsonObject();
    menu.add("channels", JsonParser.parseString("{\"chat\": {\"enabled\": true}}"));
    menu.add("sdk_menu_setting", JsonParser.parseString("{\"pre_session_smart_action_setting\": {\"enabled\": true,"
        + " \"text\": {\"enabled\": true, \"title\": \"Where did you see the dog?\"}, \"photo\": {\"enabled\": true}}}"));
    support.seed("menus", menus);
  }

  /**
   * Waits until a dialog fragment with the tag is added, then returns the root view of its window
   * so views inside the dialog can be found.
   */
  private static View dialog(FragmentActivity activity, String tag) throws InterruptedException {
    idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
    return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).requireDialog().getWindow().getDecorView();
  }

  /** A gallery that answers a pick with one picture. */
  private Uri gallery() throws Exception {
    // Registers a gallery for images and serves a 40 by 30 PNG for the picture URI. The supplier
    // makes a new stream on each read, so the SDK can open it more than once.
    gallery("image/*");
    Uri picture = Uri.parse("content://com.android.gallery/images/7");
    ByteArrayOutputStream png = new ByteArrayOutputStream();
    Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
    shadowOf(app.getContentResolver()).registerInputStreamSupplier(picture, () -> new ByteArrayInputStream(png.toByteArray()));
    return picture;
  }

  /**
   * Opens the text action, sends a fixed answer and waits until the text row shows its completed
   * mark. The same string is checked later against what the stub received.
   */
  private static void answerText(FragmentActivity activity) throws InterruptedException {
    activity.findViewById(R.id.ujet_psa_text_layout).performClick();
    View text = dialog(activity, "TextRequestDialogFragment");
    ((EditText) text.findViewById(R.id.text_request)).setText("Near the park gate");
    text.findViewById(R.id.send).performClick();
    idleUntil(() -> activity.findViewById(R.id.ujet_psa_text_layout).findViewById(R.id.smart_action_completed).getVisibility() == View.VISIBLE);
  }

  @Test
  public void listAnsweredBeforeTheChatIsSentOnceItStarts() throws Exception {
    seedPsaMenu();
    signIn();
    UjetActivity activity = startSupport("Emergency_Dog_Off_Leash");
    idleUntil(() -> activity.findViewById(R.id.ujet_psa_photo_layout) != null);
    View next = activity.findViewById(R.id.next_button);
    answerText(activity);
    // Every action is required: the text alone does not let the end user go on.
    assertFalse(next.isEnabled());

    Uri picture = gallery();
    activity.findViewById(R.id.ujet_psa_photo_layout).performClick();
    dialog(activity, "PhotoSourceDialogFragment").findViewById(R.id.select_library).performClick();
    // The photo picker is started for a result, and the test answers it with the registered
    // picture as the activity result.
    Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
    shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
    dialog(activity, "PhotoSelectedDialogFragment").findViewById(R.id.send).performClick();
    idleUntil(next::isEnabled);
    // Nothing is sent while no chat exists.
    assertEquals(0, support.read("texts").size() + support.read("media").size());

    next.performClick();
    // Next finishes this activity before the chat runs.
    idleUntil(activity::isFinishing);
    runChat();
    // The chat's next poll finds it connected: the pre-session results go to it.
    for (int i = 0; i < 3 && support.read("pre_session_smart_actions").size() < 2; i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
      idleUntil(() -> support.read("pre_session_smart_actions").size() == 2);
    }
    JsonObject sent = support.read("texts").get(0).getAsJsonObject();
    assertEquals("Near the park gate", sent.get("text").getAsString());
    // Both answers carry the id of the chat that was started, even though no chat existed when
    // they were given.
    assertEquals(chatId, sent.get("comm_id").getAsInt());
    JsonObject photo = support.read("media").get(0).getAsJsonObject();
    assertEquals(chatId, photo.get("comm_id").getAsInt());
    assertNotNull(support.uploaded(photo.get("s3_path").getAsString()));
    // A sorted set makes the check independent of the order in which the two actions were
    // reported.
    Set<String> statuses = new TreeSet<>();
    for (JsonElement e : support.read("pre_session_smart_actions")) {
      JsonObject action = e.getAsJsonObject().getAsJsonObject("smart_action");
      statuses.add(action.get("type").getAsString() + " " + action.get("status").getAsString());
    }
    assertEquals(Set.of("photo finished", "text finished"), statuses);
  }

  @Test
  public void leavingAfterAnAnswerIsConfirmedFirst() throws Exception {
    seedPsaMenu();
    signIn();
    UjetActivity activity = startSupport("Emergency_Dog_Off_Leash");
    idleUntil(() -> activity.findViewById(R.id.ujet_psa_text_layout) != null);
    answerText(activity);
    // Exit is chosen from the options menu after one answer, and the activity must stay open until
    // the confirmation is answered.
    shadowOf(activity).clickMenuItem(R.id.ujet_menu_item_exit);
    View confirm = dialog(activity, "Confirmation Dialog Fragment");
    assertFalse(activity.isFinishing());
    // The first button confirms leaving, and afterwards no service has been started.
    confirm.findViewById(R.id.first_button).performClick();
    idleUntil(activity::isFinishing);
    assertTrue(activity.isFinishing());
    assertNull(shadowOf(app).getNextStartedService());
  }

  /** The SDK opened again while the list is answered in part: the list comes back as it was left. */
  @Test
  public void reopenedDuringTheListShowsItAgainWithItsAnswers() throws Exception {
    seedPsaMenu();
    signIn();
    UjetActivity first = startSupport("Emergency_Dog_Off_Leash");
    idleUntil(() -> first.findViewById(R.id.ujet_psa_text_layout) != null);
    answerText(first);
    // Support is started again while the first activity has not finished, and the list must come
    // back with the text answer kept.
    UjetActivity again = startSupport("Emergency_Dog_Off_Leash");
    idleUntil(() -> again.findViewById(R.id.ujet_psa_photo_layout) != null
        && again.findViewById(R.id.ujet_psa_text_layout).findViewById(R.id.smart_action_completed).getVisibility() == View.VISIBLE);
    assertEquals(View.VISIBLE, again.findViewById(R.id.ujet_psa_text_layout).findViewById(R.id.smart_action_completed).getVisibility());
    // The photo row was never answered, so its mark stays invisible and next stays disabled.
    assertEquals(View.INVISIBLE, again.findViewById(R.id.ujet_psa_photo_layout).findViewById(R.id.smart_action_completed).getVisibility());
    assertFalse(again.findViewById(R.id.next_button).isEnabled());
  }
}
