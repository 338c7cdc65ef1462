/*
 * Drives the chat screen end to end under Robolectric. Each test signs in, builds the drawer,
 * opens a conversation from the inbox, and then works through views, menu items and dialogs. It
 * checks the conversation's messages, the activities started, or the backend state.
 * openChatFromTheInbox records the clicked row's service line in a field and returns the chat once
 * its conversation is loaded. ownerPosts writes as the other party through a second client, and
 * nextStarted drains the started-activity queue for a wanted intent. Results arrive through
 * callbacks after the calls return, so every check waits through idleUntil.
 */
package com.galtara.walker.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;
import app.image.PhotoCapture;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.galtara.walker.Application;
import com.galtara.walker.R;
import com.galtara.walker.WalkerAppTest;
import com.galtara.walker.manager.SplitClientManager;
import com.galtara.walker.ui.activity.DrawerActivity;
import com.galtara.walker.ui.activity.NewRequestActivity;
import com.galtara.walker.ui.fragment.PictureMessageConfirmationDialog;
import com.galtara.walker.ui.fragment.VideoMessageConfirmationDialog;
import com.galtara.walker.view.activity.DogProfileDetailActivity;
import com.stfalcon.chatkit.messages.MessageInput;
import com.twilio.conversations.Attributes;
import com.twilio.conversations.Conversation;
import com.twilio.conversations.ConversationsClient;
import com.twilio.conversations.Message;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class ChatTest extends WalkerAppTest {

  /** The Conversations stand-in keeps conversations for the process: each test starts without an earlier one's messages. */
  @Before
  public void forgetConversations() throws Exception {
    // The class is reached by name and the field through getDeclaredField, so once setAccessible
    // has run, get(null) reads the static map whatever its declared visibility. Clearing the map
    // in place empties the very object the class holds.
    Field shared = Class.forName("com.twilio.conversations.LocalConversation").getDeclaredField("SHARED");
    shared.setAccessible(true);
    ((Map<?, ?>) shared.get(null)).clear();
  }

  /**
   * Sends a text and then a photo as the walker, and checks that both land in order after the
   * messages already there. It then has the owner reply and waits for the reply to show in the
   * list.
   */
  @Test
  public void walkerSendsATextAndAPhotoAndReadsTheReply() throws Exception {
    ChatMessageActivity chat = openChatFromTheInbox("Priya Shah (Biscuit)");
    assertEquals("booked: 30 minute walk", inboxRowService);
    Conversation conversation = chat.getConversation();
    assertEquals("CH2001", conversation.getSid());
    // Counts the messages present before this test's sends, so the text is expected at index
    // before and the photo at before + 1. With 3 old messages, for example, they sit at 3 and 4.
    int before = conversationMessages(conversation).size();

    MessageInput input = chat.findViewById(R.id.input);
    input.getInputEditText().setText("On my way");
    input.getButton().performClick();
    // Waiting for the text to reach the adapter before attaching the photo keeps the text ahead of
    // the photo in the conversation, which the index checks below rely on.
    idleUntil(() -> chat.getMessagesAdapter().getItemCount() > 0);

    File photo = new File(app.getCacheDir(), "biscuit.jpg");
    Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
    bitmap.eraseColor(Color.GREEN);
    try (FileOutputStream out = new FileOutputStream(photo)) {
      bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
    }
    Uri picked = streamOf(photo);
    shadowOf(app).grantPermissions(PhotoCapture.Companion.getCapturePermissions());
    // The input's first child is the view clicked to open the attachment choices, and the wait
    // needs the alert dialog both present and showing.
    input.getChildAt(0).performClick();
    idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
    // Position 1, the dialog's second item, leads to an activity started for result. Its intent is
    // then answered with RESULT_OK and the photo's Uri as data.
    ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
    Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
    shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
    // The photo goes through a confirmation fragment found by its tag, and the send follows a
    // click on its confirm button.
    idleUntil(() -> chat.getSupportFragmentManager().findFragmentByTag(PictureMessageConfirmationDialog.Companion.getTAG()) != null);
    DialogFragment confirm = (DialogFragment) chat.getSupportFragmentManager()
        .findFragmentByTag(PictureMessageConfirmationDialog.Companion.getTAG());
    confirm.requireView().findViewById(R.id.confirmPictureButton).performClick();
    idleUntil(() -> conversationMessages(conversation).size() >= before + 2);

    List<Message> sent = conversationMessages(conversation);
    assertEquals("On my way", sent.get(before).getBody());
    assertEquals(1, sent.get(before + 1).getAttachedMedia().size());
    assertEquals("walker-1001", sent.get(before + 1).getAuthor());

    ownerPosts("CH2001", "Thanks! See you at 3", null);
    idleUntil(() -> shows(chat.findViewById(R.id.messagesList), "Thanks! See you at 3"));
    assertTrue(shows(chat.findViewById(R.id.messagesList), "Thanks! See you at 3"));
  }

  /**
   * Posts two visible messages with a hidden one between them. It then checks that the list shows
   * only the two visible ones, in posting order from top to bottom.
   */
  @Test
  public void historyShowsEachVisibleMessageOnceOldestFirst() throws Exception {
    // All three posts finish before the chat is opened, so the screen gets them from the history
    // it loads.
    ownerPosts("CH2002", "Can you take Rex at 5?", null);
    // What a sender posts after each message to trigger the push: never shown.
    ownerPosts("CH2002", null, new JSONObject().put("isHidden", true));
    ownerPosts("CH2002", "Leash is by the door", null);

    ChatMessageActivity chat = openChatFromTheInbox("Marcus Lee (Rex)");
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the list reloads after a pause
    RecyclerView list = chat.findViewById(R.id.messagesList);
    List<View> rows = new ArrayList<>();
    for (int i = 0; i < list.getChildCount(); i++) {
      rows.add(list.getChildAt(i));
    }
    // A RecyclerView's child order need not match screen order, so the rows are sorted by their
    // top edge to read them from top to bottom.
    rows.sort(Comparator.comparingInt(View::getTop));
    List<String> shown = new ArrayList<>();
    for (View row : rows) {
      shown.add(((TextView) row.findViewById(R.id.messageText)).getText().toString());
    }
    assertEquals(Arrays.asList("Can you take Rex at 5?", "Leash is by the door"), shown);
    // Two items in the adapter, not three, shows that the hidden message was left out of the data
    // itself and not only out of the views.
    assertEquals(2, chat.getMessagesAdapter().getItemCount());
  }

  /**
   * Confirms the block through the options menu and the dialog's positive button. It waits until
   * the backend records a blocked owner, then expects an intent back to the drawer's messages.
   */
  @Test
  public void blockingThePetParentReturnsToTheInbox() throws Exception {
    ChatMessageActivity chat = openChatFromTheInbox("Priya Shah (Biscuit)");
    shadowOf(chat).clickMenuItem(R.id.menu_block_pet_parent);
    ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idleUntil(() -> backend.state().has("blocked_owners") && backend.state().getAsJsonArray("blocked_owners").size() > 0);

    assertEquals("2001", backend.state().getAsJsonArray("blocked_owners").get(0).getAsString());
    // nextStarted passes over intents without the navigate_to extra, such as a permission request.
    Intent inbox = nextStarted(chat, i -> i.hasExtra("navigate_to"));
    assertEquals(DrawerActivity.FragmentEnum.MESSAGES, inbox.getSerializableExtra("navigate_to"));
  }

  /**
   * Opens the report sheet from the menu, ticks the first reason and reports. It then expects the
   * report in the backend and a thanks dialog.
   */
  @Test
  public void reportFromTheChatReachesTheBackend() throws Exception {
    ChatMessageActivity chat = openChatFromTheInbox("Priya Shah (Biscuit)");
    shadowOf(chat).clickMenuItem(R.id.action_report);
    idleUntil(() -> chat.getSupportFragmentManager().findFragmentByTag("ReportingBottomSheetDialog") != null);
    DialogFragment sheet = (DialogFragment) chat.getSupportFragmentManager().findFragmentByTag("ReportingBottomSheetDialog");
    RecyclerView reasons = sheet.requireView().findViewById(R.id.reportReasonsRecyclerView);
    // The reasons list fills after the sheet appears, so its first row exists only once the list
    // has children.
    idleUntil(() -> reasons.getChildCount() > 0);
    ((RadioButton) reasons.getChildAt(0).findViewById(R.id.reportingReasonRadioButton)).setChecked(true);
    sheet.requireView().findViewById(R.id.reportNowButton).performClick();
    idleUntil(() -> backend.state().has("reports") && backend.state().getAsJsonArray("reports").size() > 0);

    assertEquals("sched-5004", backend.state().getAsJsonArray("reports").get(0).getAsJsonObject().get("reporting_id").getAsString());
    // The thanks text is searched for anywhere in the latest dialog's window, so a showing dialog
    // with other text keeps the wait going.
    idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
        && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.thanks_for_your_report)));
    assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.thanks_for_your_report)));
  }

  @Test
  public void callingTheOwnerDialsTheirNumber() throws Exception {
    ChatMessageActivity chat = openChatFromTheInbox("Priya Shah (Biscuit)");
    shadowOf(chat).clickMenuItem(R.id.menu_call_owner);
    Intent dial = nextStarted(chat, i -> Intent.ACTION_DIAL.equals(i.getAction()));
    assertEquals(Intent.ACTION_DIAL, dial.getAction());
    assertEquals("tel:5552220001", dial.getDataString());
  }

  /**
   * No chat is opened here, so the drawer alone must make the new message indicator visible.
   */
  @Test
  public void unreadChatShowsTheBadgeOnTheChatTab() throws Exception {
    signIn();
    DrawerActivity drawer = Robolectric.buildActivity(DrawerActivity.class).setup().get();
    idleUntil(() -> {
      View badge = drawer.findViewById(R.id.new_message_indicator);
      return badge != null && badge.getVisibility() == View.VISIBLE;
    });
    assertEquals(View.VISIBLE, drawer.findViewById(R.id.new_message_indicator).getVisibility());
  }

  @Test
  public void viewingTheDogOpensItsProfile() throws Exception {
    ChatMessageActivity chat = openChatFromTheInbox("Priya Shah (Biscuit)");
    // The profile opens with the dogs of the chat's walk, which come with the walk's reply.
    idleUntil(() -> !chat.getDogList().isEmpty());
    // The click starts the profile activity, which is then built from that same intent so its
    // extras carry over.
    chat.findViewById(R.id.dogProfileTextView).performClick();
    Intent profile = nextStarted(chat, i -> i.getComponent() != null
        && DogProfileDetailActivity.class.getName().equals(i.getComponent().getClassName()));
    DogProfileDetailActivity dog = Robolectric.buildActivity(DogProfileDetailActivity.class, profile).setup().get();
    idleUntil(() -> shows(dog.getWindow().getDecorView(), "Biscuit"));
    assertTrue(shows(dog.getWindow().getDecorView(), "Biscuit"));
  }

  @Test
  public void pendingBookingRequestOpensFromTheChat() throws Exception {
    ChatMessageActivity chat = openChatFromTheInbox("Marcus Lee (Rex)");
    TextView status = chat.findViewById(R.id.serviceStatusTextView);
    // contentEquals compares the string with whatever CharSequence the view holds, styled or not.
    // The click therefore waits until the status text matches.
    idleUntil(() -> app.getString(R.string.view_pending_requests).contentEquals(status.getText()));
    status.performClick();
    Intent open = nextStarted(chat, i -> i.getComponent() != null
        && NewRequestActivity.class.getName().equals(i.getComponent().getClassName()));
    NewRequestActivity request = Robolectric.buildActivity(NewRequestActivity.class, open).setup().get();
    TextView payout = request.findViewById(R.id.totalPayoutTextView);
    idleUntil(() -> payout.getText().length() > 0);
    assertEquals("$20.00", payout.getText().toString());
  }

  @Test
  public void videoMessageIsSentWhenTheFlagIsOn() throws Exception {
    // SplitClientManager's static treatments map is swapped so that the video attachment flag
    // reads on. The finally block swaps in an empty map, so later tests do not see the flag even
    // if this one fails.
    setTreatments(Collections.singletonMap("CHAT_VIDEO_ATTACHMENT_PCG", "on"));
    try {
      ChatMessageActivity chat = openChatFromTheInbox("Priya Shah (Biscuit)");
      File video = new File(app.getCacheDir(), "walk.mp4");
      try (FileOutputStream out = new FileOutputStream(video)) {
        // These bytes are all the file holds, and the test checks only the content type of the
        // sent attachment.
        out.write(new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
      }
      Uri picked = streamOf(video);
      shadowOf(app).grantPermissions(PhotoCapture.Companion.getCapturePermissions());
      ((MessageInput) chat.findViewById(R.id.input)).getChildAt(0).performClick();
      idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
      ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
      Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
      shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
      idleUntil(() -> chat.getSupportFragmentManager().findFragmentByTag(VideoMessageConfirmationDialog.Companion.getTAG()) != null);
      DialogFragment confirm = (DialogFragment) chat.getSupportFragmentManager()
          .findFragmentByTag(VideoMessageConfirmationDialog.Companion.getTAG());
      confirm.requireView().findViewById(R.id.confirmPictureButton).performClick();
      Conversation conversation = chat.getConversation();
      Predicate<Message> isVideo = m -> m.getAttachedMedia().stream().anyMatch(a -> "video/mp4".equals(a.getContentType()));
      idleUntil(() -> conversationMessages(conversation).stream().anyMatch(isVideo));
      assertTrue(conversationMessages(conversation).stream().anyMatch(isVideo));
    } finally {
      setTreatments(Collections.emptyMap());
    }
  }

  /** The service line of the inbox row the last chat was opened from. */
  private String inboxRowService;

  /** Signs in, lets the drawer log the chat client in, and opens the inbox's row of that name. */
  private ChatMessageActivity openChatFromTheInbox(String name) throws Exception {
    signIn();
    DrawerActivity drawer = Robolectric.buildActivity(DrawerActivity.class).setup().get();
    // The drawer logs the chat client in, and the inbox is selected only once the conversations
    // client exists.
    idleUntil(() -> Application.getBasicChatClient().getConversationsClient() != null);
    ((BottomNavigationView) drawer.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.action_chat_messages);
    // The inbox's rows are scrolled to one by one until the row of that name shows.
    View[] row = new View[1];
    // One-element arrays hold the found row and the position reached, because the lambda cannot
    // assign local variables and must keep both across calls.
    int[] at = new int[1];
    idleUntil(() -> {
      RecyclerView inbox = drawer.findViewById(R.id.dialogsList);
      if (inbox == null || inbox.getAdapter().getItemCount() == 0) return false;
      // The row at the current position is read only once it is laid out. If it is not there yet,
      // nothing changes and the next pass retries the same position. A row with another name moves
      // the position on by one, wrapping at the item count: with 3 rows the position goes 0, 1, 2,
      // then 0 again.
      View shown = inbox.getLayoutManager().findViewByPosition(at[0]);
      if (shown != null && name.contentEquals(((TextView) shown.findViewById(R.id.dialogName)).getText())) row[0] = shown;
      else if (shown != null) inbox.scrollToPosition(at[0] = (at[0] + 1) % inbox.getAdapter().getItemCount());
      return row[0] != null;
    });
    inboxRowService = ((TextView) row[0].findViewById(R.id.dialogWalkDesc)).getText().toString();
    row[0].performClick();
    Intent open = shadowOf(drawer).getNextStartedActivity();
    while (open.getComponent() == null) { // the notification permission request
      open = shadowOf(drawer).getNextStartedActivity();
    }
    assertEquals(ChatMessageActivity.class.getName(), open.getComponent().getClassName());

    ChatMessageActivity chat = Robolectric.buildActivity(ChatMessageActivity.class, open).setup().get();
    idleUntil(() -> chat.getConversation() != null);
    return chat;
  }

  /** The pet parent's own client posts into the conversation. */
  private void ownerPosts(String sid, String body, JSONObject attributes) throws Exception {
    // The owner's token is three dot-separated parts, and the middle part is URL-safe, unpadded
    // Base64 of a JSON object naming the identity owner.
    String ownerToken = "e30." + Base64.encodeToString("{\"identity\":\"owner\"}".getBytes(),
        Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING) + ".sig";
    boolean[] sent = new boolean[1];
    // The work runs in nested callbacks: create the client, fetch the conversation by sid, build
    // the message, and send it. The flag is set only in the send callback, and the method waits
    // for it before returning.
    ConversationsClient.create(app, ownerToken, null, owner -> owner.getConversation(sid, c -> {
      // body may be null, as for the hidden message, and attributes are set only when they are
      // given.
      Conversation.MessageBuilder message = c.prepareMessage().setBody(body);
      if (attributes != null) {
        message.setAttributes(new Attributes(attributes));
      }
      message.buildAndSend(m -> sent[0] = true);
    }));
    idleUntil(() -> sent[0]);
  }

  /** The next activity the given one starts that matches, passing over others (permission requests). */
  private static Intent nextStarted(Activity activity, Predicate<Intent> wanted) throws Exception {
    Intent[] found = new Intent[1];
    idleUntil(() -> {
      // Each pass drains the activity's queue of started intents until one matches, and intents
      // that do not match are dropped. The update step fetches one more intent before the check
      // ends the loop, so the intent queued right after the match is also taken off the queue.
      for (Intent i = shadowOf(activity).getNextStartedActivity(); i != null && found[0] == null;
          i = shadowOf(activity).getNextStartedActivity()) {
        if (wanted.test(i)) found[0] = i;
      }
      return found[0] != null;
    });
    return found[0];
  }

  private static void setTreatments(Map<String, String> treatments) throws Exception {
    Field field = SplitClientManager.class.getDeclaredField("treatments");
    field.setAccessible(true);
    field.set(null, treatments);
  }

  private static boolean shows(View view, String text) {
    // Searches the view tree depth first, and contentEquals matches on text content whatever
    // CharSequence the view holds.
    if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
      }
    }
    return false;
  }

  private static List<Message> conversationMessages(Conversation conversation) {
    List<Message> out = new ArrayList<>();
    // At most the last 20 messages are fetched, so index-based checks hold only while the
    // conversation stays that short. Idling the main looper lets the callback fill the list before
    // it is returned.
    conversation.getLastMessages(20, out::addAll);
    shadowOf(Looper.getMainLooper()).idle();
    return out;
  }
}
