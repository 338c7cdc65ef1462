/*
 * Checks that choosing Spanish in the SDK's language screen restarts the SDK and that the menus it
 * then fetches are requested in Spanish, never in English. The first activity opens the language
 * picker from the entry screen's menu, picks a row and finishes. The test then builds the activity
 * started next and follows it to the menu list.
 */
package co.lorbemex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import co.lorbemex.android.activity.UjetActivity;
import org.junit.Test;
import org.robolectric.Robolectric;

public class LanguageSelectionTest extends SupportSdkTest {

  /**
   * True only once the picker list exists, has an adapter and holds more rows than given. It is
   * used to wait for a list to fill.
   */
  private static boolean listsMoreThan(UjetActivity activity, int rows) {
    ListView picker = activity.findViewById(R.id.picker_ui_listview);
    return picker != null && picker.getAdapter() != null && picker.getAdapter().getCount() > rows;
  }

  /**
   * Clicks each row whose item equals the name: a name listed twice is clicked twice, and a
   * missing one clicks nothing.
   */
  private static void pick(ListView picker, String name) {
    for (int i = 0; i < picker.getAdapter().getCount(); i++) {
      if (name.equals(picker.getAdapter().getItem(i))) picker.performItemClick(null, i, i);
    }
  }

  @Test
  public void choosingSpanishReloadsTheMenusInSpanish() throws Exception {
    signIn();
    Ujet.start();
    UjetActivity entry = Robolectric.buildActivity(UjetActivity.class, shadowOf(app).getNextStartedActivity())
        .setup().get();
    idleUntil(() -> entry.getSupportFragmentManager().findFragmentByTag("EntryFragment") != null);
    shadowOf(entry).clickMenuItem(R.id.ujet_menu_item_entry_language);
    idleUntil(() -> listsMoreThan(entry, 4));
    pick(entry.findViewById(R.id.picker_ui_listview), "Español");
    entry.findViewById(R.id.next_button).performClick();
    idleUntil(entry::isFinishing);

    UjetActivity restarted = Robolectric.buildActivity(UjetActivity.class, shadowOf(app).getNextStartedActivity())
        .setup().get();
    idleUntil(() -> restarted.getSupportFragmentManager().findFragmentByTag("EntryFragment") != null);
    restarted.findViewById(R.id.next_button).performClick();
    // Waiting on the exact request with lang=es, as well as on the rows, makes the rows read below
    // come after the Spanish fetch.
    idleUntil(() -> support.requests().contains("GET /api/v2/menus?direct_access_key=null&lang=es")
        && listsMoreThan(restarted, 4));
    ListView menus = restarted.findViewById(R.id.picker_ui_listview);
    assertEquals("Emergencia", menus.getAdapter().getItem(2));
    // No menus request in the whole test ended in lang=en, so the restarted SDK asked only in
    // Spanish.
    assertTrue(support.requests().stream().noneMatch(r -> r.startsWith("GET /api/v2/menus") && r.endsWith("lang=en")));
  }
}
