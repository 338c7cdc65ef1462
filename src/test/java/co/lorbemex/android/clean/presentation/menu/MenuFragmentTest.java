/*
 * Robolectric tests of the support menu. One test opens support on a parent menu key, checks that
 * its four children are listed, and checks that choosing one shows only the channels its settings
 * allow. The other seeds an empty menu list, then checks the alert's message and that confirming
 * it finishes the activity. shownMenus and choose read and drive the picker list by item value.
 */
package co.lorbemex.android.clean.presentation.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.ListAdapter;
import android.widget.ListView;
import androidx.fragment.app.DialogFragment;
import co.lorbemex.android.R;
import co.lorbemex.android.SupportSdkTest;
import co.lorbemex.android.activity.UjetActivity;
import com.google.gson.JsonArray;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class MenuFragmentTest extends SupportSdkTest {

  /**
   * Returns the non-null picker items in adapter order. If the picker or its adapter is not there
   * yet it returns an empty list, so it can be polled before the menu loads.
   */
  private static List<Object> shownMenus(UjetActivity activity) {
    ListView picker = activity.findViewById(R.id.picker_ui_listview);
    ListAdapter items = picker == null ? null : picker.getAdapter();
    List<Object> names = new ArrayList<>();
    for (int i = 0; items != null && i < items.getCount(); i++) {
      if (items.getItem(i) != null) names.add(items.getItem(i));
    }
    return names;
  }

  /**
   * Clicks every row whose item equals name, passing the position as the row id as well, then
   * presses next. It expects the picker to be on screen.
   */
  private static void choose(UjetActivity activity, String name) {
    ListView picker = activity.findViewById(R.id.picker_ui_listview);
    for (int i = 0; i < picker.getAdapter().getCount(); i++) {
      if (name.equals(picker.getAdapter().getItem(i))) picker.performItemClick(null, i, i);
    }
    activity.findViewById(R.id.next_button).performClick();
  }

  @Test
  public void aParentMenuKeyListsItsChildrenAndAChildLeadsToItsChannels() throws Exception {
    signIn();
    UjetActivity activity = startSupport("WALKER_IN_APP_MENU");
    // Waits for all four children so that the list assertion never runs against a partly filled
    // picker.
    idleUntil(() -> shownMenus(activity).size() == 4);
    assertEquals(List.of("Dog off leash", "Dog injury", "Human injury", "In danger"), shownMenus(activity));

    choose(activity, "Human injury");
    idleUntil(() -> activity.findViewById(R.id.channels_container) != null);
    // Its voice call has a phone number: a call over the app and a phone call, no chat.
    assertNotNull(activity.findViewById(R.id.ujet_channel_phone_call));
    // A chat button is expected to be absent because this menu's settings offer none.
    assertNull(activity.findViewById(R.id.ujet_channel_chat));
  }

  @Test
  public void withNoMenuOpenTheAlertSaysSoAndItsAnswerClosesSupport() throws Exception {
    // The company has no menu open to the app.
    support.seed("menus", new JsonArray());
    signIn();
    UjetActivity activity = startSupport("WALKER_IN_APP_MENU");
    idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("AlertDialogFragment") != null);
    DialogFragment alert = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("AlertDialogFragment");
    assertEquals(app.getString(R.string.ujet_menu_disabled), alert.requireArguments().getString("message"));
    tap(alert.requireDialog().findViewById(R.id.confirm));
    idleUntil(activity::isFinishing);
    assertTrue(activity.isFinishing());
  }
}
