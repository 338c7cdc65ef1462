/*
 * Runs chats through the SDK under Robolectric: each test opens a chat from a menu, plays the
 * agent through a second conversations client that posts into the same conversation, and checks
 * the screen and the records the support fixture keeps. Server-side changes are made with
 * setStatus and reach the SDK through delivered pushes or by advancing the looper past its poll.
 * The helpers talk and endChat build on the chat openChat opened and on chatId, so they run after
 * it. The ends of a chat are checked too: rating, survey, history in a second chat, time-out,
 * escalation, and media and message resend.
 */
package co.lorbemex.android.app.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.BulletSpan;
import android.text.style.StyleSpan;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.RatingBar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import co.lorbemex.android.CommunicationManager;
import co.lorbemex.android.R;
import co.lorbemex.android.SupportSdkTest;
import co.lorbemex.android.TypingIndicatorView;
import co.lorbemex.android.app.csat.UjetCsatActivity;
import co.lorbemex.android.app.survey.UjetSurveyActivity;
import co.lorbemex.android.internal.UjetInternal;
import co.lorbemex.android.smartaction.ui.host.SmartActionActivity;
import com.galtara.walker.push.WagFireBaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.twilio.conversations.CallbackListener;
import com.twilio.conversations.Conversation;
import com.twilio.conversations.ConversationsClient;
import com.twilio.conversations.ConversationsService;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

public class ChatFlowTest extends SupportSdkTest {

  /** The agent's side of the conversation: a second client with the agent's identity posts into it. */
  private void agentSays(String sid, String text) {
    // Wraps the text as the body of a message of type "text", the JSON form the chat screen reads.
    agentPosts(sid, "{\"type\":\"text\",\"content\":\"" + text + "\"}");
  }

  private void agentPosts(String sid, String body) {
    // The send callback is empty; tests wait for the message on screen instead.
    asAgent(sid, conversation -> conversation.prepareMessage().setBody(body).buildAndSend(message -> { }));
  }

  private void asAgent(String sid, Consumer<Conversation> action) {
    // The middle part of the token is the JSON identity, encoded as URL-safe Base64 without
    // padding or line breaks, the form JWT segments take.
    String payload = Base64.encodeToString("{\"identity\":\"agent_201\"}".getBytes(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    // The client's properties argument is null.
    ConversationsClient.create(app, "h." + payload + ".s", null, new CallbackListener<ConversationsClient>() {
      @Override
      public void onSuccess(ConversationsClient client) {
        // Conversations are looked up by sid, which is "CH" followed by the chat's id in every
        // call here.
        client.getConversation(sid, action::accept);
      }
    });
  }

  /** Hands the pushes the backend sent to the app's messaging service, as the device receives them. */
  private void deliverPushes() {
    WagFireBaseMessagingService fcm = Robolectric.buildService(WagFireBaseMessagingService.class).create().get();
    // Drains support.nextPush until it returns null, so every push queued so far is delivered in
    // order.
    for (Map<String, String> push; (push = support.nextPush()) != null; ) {
      fcm.onMessageReceived(new RemoteMessage.Builder("walker@fcm").setData(push).build());
    }
  }

  /** The end user sends a text and the agent's two replies show (enough for a rating to be asked). */
  private void talk(UjetChatActivity chat) throws Exception {
    EditText input = chat.findViewById(R.id.message_edit_text);
    input.setText("My dog is off leash");
    // An Enter key-down in the input sends the typed message.
    input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    View screen = chat.getWindow().getDecorView();
    // The end user's own message is awaited before the agent replies, so the replies come after
    // it.
    idleUntil(() -> shows(screen, "My dog is off leash"));
    agentSays("CH" + chatId, "We are on our way");
    agentSays("CH" + chatId, "Stay where you are");
    // Waiting for the second reply is enough, after which the first must already show.
    idleUntil(() -> shows(screen, "Stay where you are"));
    assertTrue(shows(screen, "We are on our way"));
  }

  /** The end user ends the chat. */
  private void endChat(UjetChatActivity chat) throws Exception {
    // Ends through the exit menu item and waits until the fixture marks the chat finished.
    shadowOf(chat).clickMenuItem(R.id.ujet_menu_item_exit);
    idleUntil(() -> "finished".equals(support.chat(chatId).get("status").getAsString()));
  }

  @Test
  public void chatFromAMenuChannelIsAnsweredEndedAndRated() throws Exception {
    // With no survey seeded, ending the chat opens the rating screen.
    support.seed("survey", JsonNull.INSTANCE);
    UjetChatActivity chat = openChat();
    // The chat's id is kept for checks made after the chat has ended.
    int id = chatId;
    talk(chat);
    endChat(chat);
    assertTrue(support.requests().contains("PATCH /api/v2/chats/" + id));
    UjetCsatActivity csat = Robolectric.buildActivity(UjetCsatActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    View dialog = ((DialogFragment) csat.getSupportFragmentManager().findFragmentByTag("CsatRatingDialogFragment"))
        .requireDialog().getWindow().getDecorView();
    ((RatingBar) dialog.findViewById(R.id.ujet_session_rate_bar)).setRating(4);
    // The feedback field only appears once a rating is set, so it is awaited after setRating.
    idleUntil(() -> dialog.findViewById(R.id.ujet_session_feedback) != null);
    EditText feedback = dialog.findViewById(R.id.ujet_session_feedback);
    feedback.setText("Quick help");
    ((View) feedback.getParent().getParent()).findViewById(R.id.ujet_rate_button).performClick();
    idleUntil(() -> support.read("ratings").size() > 0);
    JsonObject rating = support.read("ratings").get(0).getAsJsonObject();
    assertEquals(id, rating.get("comm_id").getAsInt());
    assertEquals(4, rating.get("rating").getAsInt());
    assertEquals("Quick help", rating.get("feedback").getAsString());
  }

  @Test
  public void chatWithASurveyEndsInTheSurveyAnswered() throws Exception {
    UjetChatActivity chat = openChat();
    talk(chat);
    endChat(chat);
    UjetSurveyActivity survey = Robolectric.buildActivity(UjetSurveyActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    View screen = survey.getWindow().getDecorView();
    idleUntil(() -> shows(screen, "Rate your agent (required)"));
    // Answers the first two survey questions by tapping their options.
    click(screen, "Yes");
    click(screen, "3");
    // The rating question is required: without it the answers are not sent.
    screen.findViewById(R.id.submit_button_portrait).performClick();
    idle();
    // Nothing was sent while the required rating was unset.
    assertEquals(0, support.read("survey_answers").size());
    ((RatingBar) screen.findViewById(R.id.rating_bar)).setRating(5);
    ((EditText) screen.findViewById(R.id.free_form_text)).setText("Thanks");
    screen.findViewById(R.id.submit_button_portrait).performClick();
    idleUntil(() -> support.read("survey_answers").size() > 0);
    // Answers are keyed by question number as a string: "1" yes, "2" the option tapped, "3" the
    // rating, "4" the free text.
    assertEquals(JsonParser.parseString("{\"1\":\"yes\",\"2\":\"3\",\"3\":\"5\",\"4\":\"Thanks\"}"),
        support.read("survey_answers").get(0).getAsJsonObject().get("answers"));
    idleUntil(() -> shows(screen, "Thank you for your feedback!"));
    assertTrue(shows(screen, "Thank you for your feedback!"));
  }

  /** A second chat opens with the first one's messages as history (GET chats/histories). */
  @Test
  @Config(qualifiers = "h1000dp") // room for the whole history on the screen
  public void secondChatShowsTheFirstAsHistory() throws Exception {
    support.seed("survey", JsonNull.INSTANCE);
    UjetChatActivity first = openChat();
    talk(first);
    endChat(first);
    // The first chat's rating comes before a new chat.
    UjetCsatActivity csat = Robolectric.buildActivity(UjetCsatActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    View dialog = ((DialogFragment) csat.getSupportFragmentManager().findFragmentByTag("CsatRatingDialogFragment"))
        .requireDialog().getWindow().getDecorView();
    ((RatingBar) dialog.findViewById(R.id.ujet_session_rate_bar)).setRating(5);
    // The rating is sent, so a new chat can start.
    dialog.findViewById(R.id.ujet_rate_button).performClick();
    idleUntil(() -> support.read("ratings").size() > 0);
    // The first chat's service stopped itself, and the system destroys it. Robolectric keeps the chat
    // screen's bind to it as a started service: the next one started is the menu's.
    UjetInternal.INSTANCE.getCommunicationService().onDestroy();
    shadowOf(app).clearStartedServices();
    UjetChatActivity second = openChat();
    View screen = second.getWindow().getDecorView();
    idleUntil(() -> shows(screen, "Stay where you are"));
    // The backend holds two chats, and the earlier one's messages show as history.
    assertEquals(2, support.read("chats").size());
    assertTrue(shows(screen, "My dog is off leash"));
    assertTrue(shows(screen, "We are on our way"));
  }


  @Test
  public void agentMarkdownShowsFormatted() throws Exception {
    UjetChatActivity chat = openChat();
    View screen = chat.getWindow().getDecorView();
    // Markdown with a bold word and a list of two items.
    agentPosts("CH" + chatId, "{\"type\":\"markdown\",\"content\":\"**Bring** a leash\\n- collar\\n- water\"}");
    idleUntil(() -> shows(screen, "Bring a leash"));
    Spanned shown = (Spanned) ((TextView) withText(screen, "Bring a leash")).getText();
    // Collapsing whitespace removes the line breaks the list adds, leaving the words in order.
    assertEquals("Bring a leash collar water", shown.toString().trim().replaceAll("\\s+", " "));
    StyleSpan[] bold = shown.getSpans(0, shown.length(), StyleSpan.class);
    // The first bold span covers just "Bring".
    assertEquals("Bring", shown.subSequence(shown.getSpanStart(bold[0]), shown.getSpanEnd(bold[0])).toString());
    // Each list item gets one bullet span.
    assertEquals(2, shown.getSpans(0, shown.length(), BulletSpan.class).length);
  }

  @Test
  public void agentTypingShowsUntilTheReply() throws Exception {
    UjetChatActivity chat = openChat();
    ViewGroup screen = (ViewGroup) chat.getWindow().getDecorView();
    View typing = typingIndicator(screen);
    // The indicator is hidden before the agent types.
    assertEquals(View.GONE, typing.getVisibility());
    // The agent's client sends a typing event into the conversation.
    asAgent("CH" + chatId, Conversation::typing);
    idleUntil(() -> typing.getVisibility() == View.VISIBLE);
    assertEquals(View.VISIBLE, typing.getVisibility());
    agentSays("CH" + chatId, "On my way");
    // The agent's reply hides the indicator again.
    idleUntil(() -> typing.getVisibility() == View.GONE);
    assertEquals(View.GONE, typing.getVisibility());
  }

  /**
   * Depth-first search from the given group: returns the first TypingIndicatorView found in child
   * order, recursing into nested groups, and null when there is none.
   */
  private static View typingIndicator(ViewGroup group) {
    for (int i = 0; i < group.getChildCount(); i++) {
      View child = group.getChildAt(i);
      View found = child instanceof TypingIndicatorView ? child
          : child instanceof ViewGroup ? typingIndicator((ViewGroup) child) : null;
      if (found != null) return found;
    }
    return null;
  }

  @Test
  public void templateGreetingNamesTheEndUser() throws Exception {
    UjetChatActivity chat = openChat();
    View screen = chat.getWindow().getDecorView();
    // Both placeholder forms, double braces and @ with single braces, are used in one message.
    agentPosts("CH" + chatId, "{\"type\":\"markdown_template\",\"content\":\"Hello {{END_USER}}, and again @{END_USER}\"}");
    idleUntil(() -> shows(screen, "Hello "));
    // Both placeholder forms give the end user's name: the walker, as the app's backend signed them in.
    assertEquals("Hello Jamie Rivera, and again Jamie Rivera", ((TextView) withText(screen, "Hello ")).getText().toString().trim());
    // The end user's record comes from sign-in and holds the same person the greeting names.
    JsonObject endUser = support.read("end_users").get(0).getAsJsonObject();
    assertEquals("1001", endUser.get("identifier").getAsString());
    assertEquals("jamie.rivera@example.com", endUser.get("email").getAsString());
  }

  /** The agent ends the chat: its chat_ended push has the chat fetched at once (not at the 30 s poll) and the end notice shows. */
  @Test
  public void chatEndedByTheAgentShowsTheEnd() throws Exception {
    UjetChatActivity chat = openChat();
    View screen = chat.getWindow().getDecorView();
    // Status and push together: the push makes the SDK fetch the chat now rather than at its poll.
    support.setStatus("chats", chatId, "finished");
    String ended = app.getString(R.string.ujet_chat_notification_ended);
    deliverPushes();
    idleUntil(() -> shows(screen, ended));
    assertTrue(shows(screen, ended));
  }

  /** The agent ends a chat worth a survey: the end button of the ended notice closes the chat into the survey. */
  @Test
  public void endedNoticeButtonClosesTheChatIntoTheSurvey() throws Exception {
    UjetChatActivity chat = openChat();
    talk(chat);
    View screen = chat.getWindow().getDecorView();
    support.setStatus("chats", chatId, "finished");
    // Advancing 31 s passes the 30 s poll, which finds the chat finished without any push.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
    // The ended notice and its button appear after the poll's result is handled.
    idleUntil(() -> screen.findViewById(R.id.chat_ended_button) != null);
    screen.findViewById(R.id.chat_ended_button).performClick();
    idleUntil(chat::isFinishing);
    assertTrue(chat.isFinishing());
    assertEquals(UjetSurveyActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
  }

  /** The virtual agent offers quick replies in its message: the one the end user taps reaches the agent's side. */
  @Test
  public void quickReplyInAMessageIsSent() throws Exception {
    UjetChatActivity chat = openChat();
    View screen = chat.getWindow().getDecorView();
    // An inline-button message with one quick reply.
    agentPosts("CH" + chatId, "{\"type\":\"inline_button\",\"title\":\"Need a walker?\",\"buttons\":[{\"action\":\"quick_reply\",\"title\":\"Yes please\"}]}");
    idleUntil(() -> shows(screen, "Yes please"));
    click(screen, "Yes please");
    idle();
    List<String> sent = new ArrayList<>();
    // Reads the conversation's last message from the agent's side, so the check sees what really
    // was sent.
    asAgent("CH" + chatId, conversation -> conversation.getLastMessages(1, messages -> sent.add(messages.get(0).getBody())));
    idleUntil(() -> !sent.isEmpty());
    JsonObject reply = JsonParser.parseString(sent.get(0)).getAsJsonObject();
    // The tapped reply goes out as a plain text message with the button's title as content.
    assertEquals("text", reply.get("type").getAsString());
    assertEquals("Yes please", reply.get("content").getAsString());
  }

  /** The chat times out: the poll finds it timed out, the timeout notice shows and its restart leaves the chat screen. */
  @Test
  public void timedOutChatOffersANewOne() throws Exception {
    UjetChatActivity chat = openChat();
    View screen = chat.getWindow().getDecorView();
    String timedOut = app.getString(R.string.ujet_chat_timed_out);
    assertFalse(shows(screen, timedOut));
    support.setStatus("chats", chatId, "timeout");
    // The timed-out status is only seen at the next poll, 30 s away.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
    idleUntil(() -> shows(screen, timedOut));
    ((View) withText(screen, timedOut).getParent()).findViewById(R.id.restart_button).performClick();
    idleUntil(chat::isFinishing);
    assertTrue(chat.isFinishing());
  }

  /** The end user sends a photo from the gallery with the chat's photo button: it reaches the backend as the chat's photo. */
  @Test
  public void photoFromTheGallerySentInTheChat() throws Exception {
    UjetChatActivity chat = openChat();
    // The service hands the chat to the smart actions at the first poll after its transport is connected.
    for (int i = 0; i < 3 && CommunicationManager.INSTANCE.getCurrentCommunication() == null; i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
      idleUntil(() -> CommunicationManager.INSTANCE.getCurrentCommunication() != null);
    }
    chat.findViewById(R.id.photo_button).performClick();
    SmartActionActivity screen = Robolectric.buildActivity(SmartActionActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    idleUntil(() -> screen.getSupportFragmentManager().findFragmentByTag("PhotoSourceDialogFragment") != null);
    gallery("image/*");
    dialogView(screen, "PhotoSourceDialogFragment").findViewById(R.id.select_library).performClick();
    // The library choice starts an activity for a result, which is captured here.
    Intent started = shadowOf(screen).getNextStartedActivityForResult().intent;
    ByteArrayOutputStream png = new ByteArrayOutputStream();
    // Encodes a 40 by 30 bitmap as PNG to serve as the picked image.
    Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
    Uri picture = Uri.parse("content://com.android.gallery/images/1");
    // The content resolver returns those PNG bytes for the picture's URI.
    shadowOf(app.getContentResolver()).registerInputStreamSupplier(picture, () -> new ByteArrayInputStream(png.toByteArray()));
    // Returns the picture's URI as the result of the picker activity, as the gallery would.
    shadowOf(screen).receiveResult(started, Activity.RESULT_OK, new Intent().setData(picture));
    idleUntil(() -> screen.getSupportFragmentManager().findFragmentByTag("PhotoSelectedDialogFragment") != null);
    dialogView(screen, "PhotoSelectedDialogFragment").findViewById(R.id.send).performClick();
    idleUntil(() -> support.read("media").size() > 0);
    JsonObject media = support.read("media").get(0).getAsJsonObject();
    assertEquals(chatId, media.get("comm_id").getAsInt());
    assertEquals("photos", media.get("type").getAsString());
    // The media record ties the upload to the chat, typed "photos", and the fixture holds
    // non-empty bytes at its storage path.
    assertTrue(support.uploaded(media.get("s3_path").getAsString()).length > 0);
  }

  /** The chat's co-browse button asks first, as the in-call one does: co-browse starts only once the end user confirms. */
  @Test
  public void coBrowseButtonAsksFirst() throws Exception {
    UjetChatActivity chat = openChat();
    // Clears the log so only entries from this click count.
    ShadowLog.clear();
    chat.findViewById(R.id.cobrowse_button).performClick();
    Fragment fragment = chat.getSupportFragmentManager().findFragmentByTag("ChatFragment");
    idleUntil(() -> fragment.getChildFragmentManager().findFragmentByTag("TAG_CONFIRM_CO_BROWSE_REQUEST") != null);
    // Nothing has started co-browse before the end user confirms.
    assertTrue(ShadowLog.getLogsForTag("CobrowsePlaceholder").isEmpty());
    DialogFragment dialog = (DialogFragment) fragment.getChildFragmentManager().findFragmentByTag("TAG_CONFIRM_CO_BROWSE_REQUEST");
    ((AlertDialog) dialog.requireDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idleUntil(() -> !ShadowLog.getLogsForTag("CobrowsePlaceholder").isEmpty());
    // One confirmation starts co-browse exactly once.
    assertEquals(1, ShadowLog.getLogsForTag("CobrowsePlaceholder").size());
  }

  /** The conversation refuses a message once: its resend button sends it again and the agent's side has it. */
  @Test
  public void refusedMessageIsResentByItsButton() throws Exception {
    UjetChatActivity chat = openChat();
    View screen = chat.getWindow().getDecorView();
    // The next message sent is refused, once only.
    ConversationsService.refuseMessages(1);
    EditText input = chat.findViewById(R.id.message_edit_text);
    input.setText("The gate is open");
    input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    // The resend button is awaited until it exists and shows.
    idleUntil(() -> screen.findViewById(R.id.btn_send_failed) != null
        && screen.findViewById(R.id.btn_send_failed).getVisibility() == View.VISIBLE);
    // The refused text did not reach the conversation.
    assertFalse(said("The gate is open"));
    screen.findViewById(R.id.btn_send_failed).performClick();
    idleUntil(() -> said("The gate is open"));
    assertTrue(said("The gate is open"));
  }

  /** The virtual agent answers a chat on a menu that lets the end user skip it: the escalate control shows and hands the chat to a human. */
  @Test
  public void virtualAgentChatIsEscalatedToAHuman() throws Exception {
    JsonArray menus = support.seed("menus").getAsJsonArray();
    // Marks the first child of the first menu as going to the virtual agent first, then seeds the
    // menus back.
    menus.get(0).getAsJsonObject().getAsJsonArray("children").get(0).getAsJsonObject().addProperty("virtual_agent_first", true);
    support.seed("menus", menus);
    UjetChatActivity chat = openChat();
    // The chat starts with the virtual agent.
    assertEquals("va_assigned", support.chat(chatId).get("status").getAsString());
    View escalate = chat.findViewById(R.id.escalate_button);
    // It shows once the menu's virtual agent settings are in.
    idleUntil(escalate::isShown);
    assertTrue(escalate.isShown());
    escalate.performClick();
    idle();
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idleUntil(() -> support.read("escalations").size() > 0);
    // The escalation is recorded for chats, and the chat then goes to a human queue.
    assertEquals("chats", support.read("escalations").get(0).getAsJsonObject().get("comm_type").getAsString());
    assertEquals("assigned", support.chat(chatId).get("status").getAsString());
  }

  private boolean said(String text) {
    // True if any message in the chat's conversation contains the text, whoever sent it.
    return ConversationsService.messages("CH" + chatId).stream().anyMatch(m -> m.getBody().contains(text));
  }

  private static View dialogView(FragmentActivity screen, String tag) {
    // requireDialog throws when the fragment has no dialog yet, so callers wait for the fragment
    // first.
    return ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag)).requireDialog().getWindow().getDecorView();
  }
}
