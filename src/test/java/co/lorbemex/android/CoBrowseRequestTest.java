/*
 * Runs an agent's co-browse request in a chat end to end. The fake backend records the smart
 * action and queues pushes, which go to the app's messaging service. The request dialog appears in
 * the chat fragment, the positive button is clicked, and the test waits for the backend to mark
 * the action finished.
 */
package co.lorbemex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import co.lorbemex.android.app.chat.UjetChatActivity;
import com.galtara.walker.push.WagFireBaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import java.util.Map;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

public class CoBrowseRequestTest extends SupportSdkTest {

  /** The pushes the backend sent reach the app's messaging service. */
  private void deliverPushes() throws InterruptedException {
    WagFireBaseMessagingService fcm = Robolectric.buildService(WagFireBaseMessagingService.class).create().get();
    // Hands over queued pushes until the backend has none left, each as the data of one
    // RemoteMessage.
    for (Map<String, String> push; (push = support.nextPush()) != null; ) {
      fcm.onMessageReceived(new RemoteMessage.Builder("walker@fcm").setData(push).build());
    }
    idle();
  }

  /**
   * The agent asks to co-browse during a chat: the end user allows it and the request reaches the
   * co-browse entry point, here its built-in placeholder (the co-browse module is not in the build),
   * and the agent's request is reported finished.
   */
  @Test
  public void agentsCoBrowseRequestInAChatReachesTheEntryPoint() throws Exception {
    UjetChatActivity chat = openChat();
    int requestId = support.requestSmartAction("chats", chatId, "cobrowse", "May I see your screen?").get("id").getAsInt();
    // Clearing the log first means the count at the end holds only lines written after the
    // request.
    ShadowLog.clear();
    deliverPushes();
    Fragment chatFragment = chat.getSupportFragmentManager().findFragmentByTag("ChatFragment");
    // The dialog is looked up in the chat fragment's child fragment manager, not the activity's.
    DialogFragment dialog = (DialogFragment) waitFor(chatFragment, "FRAGMENT_REQUEST_COBROWSE");
    ((AlertDialog) dialog.requireDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idleUntil(() -> "finished".equals(support.read("smart_actions").get(0).getAsJsonObject().get("status").getAsString()));
    JsonObject request = support.read("smart_actions").get(0).getAsJsonObject();
    assertEquals(requestId, request.get("id").getAsInt());
    assertEquals("finished", request.get("status").getAsString());
    assertTrue(support.requests().contains("PUT /api/v2/chats/" + chatId + "/smart_actions/" + requestId + "/notified"));
    // Exactly one placeholder log line: the entry point was reached once.
    assertEquals(1, ShadowLog.getLogsForTag("CobrowsePlaceholder").size());
  }

  private static Fragment waitFor(Fragment host, String tag) throws InterruptedException {
    idleUntil(() -> host.getChildFragmentManager().findFragmentByTag(tag) != null);
    return host.getChildFragmentManager().findFragmentByTag(tag);
  }
}
