/*
 * Covers the local-owner introduction flow. With the feature flag on, the drawer opens the browse
 * screen, a template message is written and confirmed, and the chat opens with that message queued
 * to send. The other tests check that an owner without dogs is still shown, that a walker with no
 * past services is led to local owners, and that the message has a 200-character minimum.
 */
package com.galtara.walker.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import com.galtara.walker.R;
import com.galtara.walker.WalkerAppTest;
import com.galtara.walker.ui.activity.DrawerActivity;
import com.galtara.walker.ui.activity.DrawerActivity.FragmentEnum;
import com.galtara.walker.ui.chat.ChatMessageActivity;
import com.galtara.walker.ui.earnings.PastServicesEarningsActivity;
import com.google.gson.JsonArray;
import org.junit.Test;
import org.robolectric.Robolectric;

public class WagIntroTest extends WalkerAppTest {

  @Test
  public void introToALocalOwnerOpensTheChatWithIt() throws Exception {
    // The flag is set in the backend before sign-in so the features request returns it; the drawer
    // exposes it through featureFlagsManager.
    backend.state().getAsJsonObject("features").addProperty("wag-intro", true);
    signIn();
    DrawerActivity drawer = Robolectric.buildActivity(DrawerActivity.class).setup().get();
    idleUntil(() -> drawer.featureFlagsManager.isWagIntroEnabled());
    // Drains every queued intent so that the next one read is the browse screen started by
    // gotoFragment.
    while (shadowOf(drawer).getNextStartedActivity() != null) { }
    drawer.gotoFragment(FragmentEnum.WAG_INTRO);
    BrowseLocalPupsActivity browse = Robolectric.buildActivity(BrowseLocalPupsActivity.class,
        shadowOf(drawer).getNextStartedActivity()).setup().get();
    idleUntil(() -> browse.findViewById(R.id.sendMessageButton) != null);
    browse.findViewById(R.id.sendMessageButton).performClick();

    WagIntroInfoWriteActivity write = Robolectric.buildActivity(WagIntroInfoWriteActivity.class,
        shadowOf(browse).getNextStartedActivity()).setup().get();
    write.findViewById(R.id.useTemplateTextView).performClick();
    String intro = ((EditText) write.findViewById(R.id.introInfoEditText)).getText().toString();
    // The template is expected to contain the owner's name. Passing the text as the message makes
    // a failure print it.
    assertTrue(intro, intro.contains("Luna"));
    write.findViewById(R.id.confirmIntroButton).performClick();
    idleUntil(() -> shadowOf(write).peekNextStartedActivity() != null);

    Intent chat = shadowOf(write).getNextStartedActivity();
    assertEquals(ChatMessageActivity.class.getName(), chat.getComponent().getClassName());
    // The intro screen does not send the message itself; it stores it for the chat to send, and
    // the stored text must equal the written intro exactly.
    assertEquals(intro, write.persistentDataManager.getAutoSendChatMessage());
  }

  @Test
  public void localOwnerWithoutDogsIsShown() throws Exception {
    // Gives the first owner an empty dogs array, to show that the browse screen still offers the
    // send button.
    backend.state().getAsJsonObject("docs").getAsJsonObject("local_owner_intro").getAsJsonArray("owners")
        .get(0).getAsJsonObject().add("dogs", new JsonArray());
    signIn();
    BrowseLocalPupsActivity browse = Robolectric.buildActivity(BrowseLocalPupsActivity.class).setup().get();
    idleUntil(() -> browse.findViewById(R.id.sendMessageButton) != null);
    assertTrue(browse.findViewById(R.id.sendMessageButton).isShown());
  }

  @Test
  public void walkerWithoutPastServicesIsShownTheWayToLocalOwners() throws Exception {
    // An empty services array leaves the walker with no past services, the case in which the
    // past-services screen shows the meet-new-parents button.
    backend.state().add("services", new JsonArray());
    signIn();
    DrawerActivity drawer = Robolectric.buildActivity(DrawerActivity.class).setup().get();
    idle();
    while (shadowOf(drawer).getNextStartedActivity() != null) { }
    drawer.gotoFragment(FragmentEnum.PAST_SERVICES);
    PastServicesEarningsActivity past = Robolectric.buildActivity(PastServicesEarningsActivity.class,
        shadowOf(drawer).getNextStartedActivity()).setup().get();
    idleUntil(() -> past.findViewById(R.id.meetNewParentsButton).getVisibility() == View.VISIBLE);
    past.findViewById(R.id.meetNewParentsButton).performClick();
    WagIntroTakeOverActivity takeOver = Robolectric.buildActivity(WagIntroTakeOverActivity.class,
        shadowOf(past).getNextStartedActivity()).setup().get();
    takeOver.findViewById(R.id.browsePupsButton).performClick();
    assertEquals(BrowseLocalPupsActivity.class.getName(), shadowOf(takeOver).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void introShorterThanTwoHundredCharactersCannotBeSent() throws Exception {
    signIn();
    DrawerActivity drawer = Robolectric.buildActivity(DrawerActivity.class).setup().get();
    // The write screen is built only after the drawer has loaded the walker into the session
    // manager.
    idleUntil(() -> drawer.sessionManager.getWalker() != null);
    WagIntroInfoWriteActivity write = Robolectric.buildActivity(WagIntroInfoWriteActivity.class,
        WagIntroInfoWriteActivity.createIntent(app, "2003", "Luna")).setup().get();
    EditText intro = write.findViewById(R.id.introInfoEditText);
    // 199 characters is one short of the minimum, so confirm stays disabled; appending one more
    // character enables it.
    intro.setText("x".repeat(199));
    assertFalse(write.findViewById(R.id.confirmIntroButton).isEnabled());
    intro.append("x");
    assertTrue(write.findViewById(R.id.confirmIntroButton).isEnabled());
  }
}
