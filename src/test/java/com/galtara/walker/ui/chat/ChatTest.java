package com.galtara.walker.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.core.content.FileProvider;
import app.image.PhotoCapture;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.galtara.walker.Application;
import com.galtara.walker.R;
import com.galtara.walker.WalkerAppTest;
import com.galtara.walker.ui.activity.DrawerActivity;
import com.galtara.walker.ui.fragment.PictureMessageConfirmationDialog;
import com.stfalcon.chatkit.messages.MessageInput;
import com.twilio.conversations.Conversation;
import com.twilio.conversations.ConversationsClient;
import com.twilio.conversations.Message;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class ChatTest extends WalkerAppTest {

  @Test
  public void walkerSendsATextAndAPhotoAndReadsTheReply() throws Exception {
    signIn();
    DrawerActivity drawer = Robolectric.buildActivity(DrawerActivity.class).setup().get();
    idleUntil(() -> Application.getBasicChatClient().getConversationsClient() != null);
    ((BottomNavigationView) drawer.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.action_chat_messages);
    idleUntil(() -> {
      RecyclerView list = drawer.findViewById(R.id.dialogsList);
      return list != null && list.getChildCount() > 0;
    });
    RecyclerView inbox = drawer.findViewById(R.id.dialogsList);
    assertEquals("Priya Shah (Biscuit)", ((TextView) inbox.getChildAt(0).findViewById(R.id.dialogName)).getText().toString());
    inbox.getChildAt(0).performClick();
    Intent open = shadowOf(drawer).getNextStartedActivity();
    assertEquals(ChatMessageActivity.class.getName(), open.getComponent().getClassName());

    ChatMessageActivity chat = Robolectric.buildActivity(ChatMessageActivity.class, open).setup().get();
    idleUntil(() -> chat.getConversation() != null);
    Conversation conversation = chat.getConversation();
    assertEquals("CH2001", conversation.getSid());

    MessageInput input = chat.findViewById(R.id.input);
    input.getInputEditText().setText("On my way");
    input.getButton().performClick();
    idleUntil(() -> chat.getMessagesAdapter().getItemCount() > 0);

    File photo = new File(app.getCacheDir(), "biscuit.jpg");
    Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
    bitmap.eraseColor(Color.GREEN);
    try (FileOutputStream out = new FileOutputStream(photo)) {
      bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
    }
    Uri picked = FileProvider.getUriForFile(app, "com.galtara.walker.fileprovider", photo);
    // The picker's stream (Robolectric can't close a provider's file descriptor on this JVM).
    shadowOf(app.getContentResolver()).registerInputStreamSupplier(picked, () -> {
      try {
        return new FileInputStream(photo);
      } catch (IOException e) {
        throw new UncheckedIOException(e);
      }
    });
    shadowOf(app).grantPermissions(PhotoCapture.Companion.getCapturePermissions());
    input.getChildAt(0).performClick();
    idleUntil(() -> false);
    ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
    Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
    shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
    idleUntil(() -> chat.getSupportFragmentManager().findFragmentByTag(PictureMessageConfirmationDialog.Companion.getTAG()) != null);
    DialogFragment confirm = (DialogFragment) chat.getSupportFragmentManager()
        .findFragmentByTag(PictureMessageConfirmationDialog.Companion.getTAG());
    confirm.requireView().findViewById(R.id.confirmPictureButton).performClick();
    idleUntil(() -> conversationMessages(conversation).size() >= 2);

    List<Message> sent = conversationMessages(conversation);
    assertEquals("On my way", sent.get(0).getBody());
    assertEquals(1, sent.get(1).getAttachedMedia().size());
    assertEquals("walker-1001", sent.get(1).getAuthor());

    // The pet parent's own client posts the reply into the same conversation.
    String ownerToken = "e30." + Base64.encodeToString("{\"identity\":\"owner-2001\"}".getBytes(),
        Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING) + ".sig";
    ConversationsClient.create(app, ownerToken, null, owner -> owner.getConversation("CH2001",
        c -> c.prepareMessage().setBody("Thanks! See you at 3").buildAndSend(m -> { })));
    idleUntil(() -> shows(chat.findViewById(R.id.messagesList), "Thanks! See you at 3"));
    assertTrue(shows(chat.findViewById(R.id.messagesList), "Thanks! See you at 3"));
  }

  private static boolean shows(View view, String text) {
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
    conversation.getLastMessages(20, out::addAll);
    shadowOf(Looper.getMainLooper()).idle();
    return out;
  }
}
