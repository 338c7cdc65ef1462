/*
 * Tests adding trusted contacts from the address book. The first test installs a provider that
 * answers every contacts query with one phone row. It picks that contact, then checks that it is
 * saved to the backend with a formatted number and invited by SMS. The second test supplies two
 * rows through a Robolectric cursor and checks that a contact ticked before a search is still
 * saved after a second one is ticked during the search.
 */
package com.galtara.walker.view.activity.trusted_contact;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.Button;
import android.widget.CheckBox;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import com.galtara.walker.R;
import com.galtara.walker.WalkerAppTest;
import com.galtara.walker.ui.activity.DrawerActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.Arrays;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboCursor;

public class TrustedContactTest extends WalkerAppTest {

  /** The device's address book: one contact with a phone number. */
  public static class DeviceContactsProvider extends ContentProvider {
    @Override public boolean onCreate() { return true; }

    /**
     * Ignores the URI, selection, arguments and order, and returns the same single row for any
     * query. The row is built against the caller's projection, so the query must ask for exactly
     * five columns in this order: id, name, number, MIME type, visibility. MatrixCursor rejects a
     * row whose length differs from its column count, and a null projection fails in its
     * constructor.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
      MatrixCursor cursor = new MatrixCursor(projection);
      cursor.addRow(new Object[] {7L, "Alex Morgan", "415.555.0134", ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE, 1});
      return cursor;
    }

    /**
     * The provider is read-only here: insert gives null, and delete and update report zero rows
     * changed.
     */
    @Override public String getType(Uri uri) { return null; }
    @Override public Uri insert(Uri uri, ContentValues values) { return null; }
    @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
    @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
  }

  @Test
  public void pickedContactIsSavedAndInvitedBySms() throws Exception {
    // Registering under the contacts authority sends the app's ContactsContract queries to this
    // provider.
    Robolectric.setupContentProvider(DeviceContactsProvider.class, ContactsContract.AUTHORITY);
    // The permission is granted up front so the screen reads contacts without asking.
    shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
    signIn();
    DrawerActivity drawer = Robolectric.buildActivity(DrawerActivity.class,
        DrawerActivity.createIntent(app, DrawerActivity.FragmentEnum.TRUSTED_CONTACT)).setup().get();
    idle();
    Intent next = shadowOf(drawer).getNextStartedActivity();
    while (next.getComponent() == null) { // the notification permission request
      next = shadowOf(drawer).getNextStartedActivity();
    }
    AddTrustedContactActivity contacts = Robolectric.buildActivity(AddTrustedContactActivity.class, next).setup().get();
    RecyclerView list = contacts.findViewById(R.id.contactListRecyclerView);
    Button add = contacts.findViewById(R.id.addContactButton);
    // Both the rows and the button label are awaited, so the taps below do not land before the
    // list has settled.
    idleUntil(() -> list.getChildCount() > 0 && "Add contacts".contentEquals(add.getText())); // trusted ones merged

    CheckBox pick = list.getChildAt(0).findViewById(R.id.contactNameCheckBox);
    // The checkbox is set pressed before the click, as a real touch would leave it.
    pick.setPressed(true);
    pick.performClick();
    add.performClick();
    // The SMS intent is started after the save, so waiting for it also waits for the backend write
    // that is read next.
    idleUntil(() -> shadowOf(contacts).peekNextStartedActivity() != null);

    JsonObject saved = backend.state().getAsJsonObject("docs").getAsJsonObject("trusted_contacts")
        .getAsJsonArray("contacts").get(0).getAsJsonObject();
    assertEquals("Alex Morgan", saved.get("first_name").getAsString());
    // The dotted device number 415.555.0134 is saved as (415) 555-0134, and the smsto: data of the
    // invite uses the same form.
    assertEquals("(415) 555-0134", saved.getAsJsonArray("phone_numbers").get(0).getAsString());
    Intent sms = shadowOf(contacts).getNextStartedActivity();
    assertEquals(Intent.ACTION_SENDTO, sms.getAction());
    assertEquals("smsto:(415) 555-0134", sms.getDataString());
  }

  @Test
  public void aContactTickedWhileSearchingKeepsTheOneTickedBefore() throws Exception {
    // The cursor is handed straight to the content resolver's shadow, with no provider involved.
    // It uses the same five columns, in the same order, as the provider above.
    RoboCursor device = new RoboCursor();
    device.setColumnNames(Arrays.asList(ContactsContract.Data.CONTACT_ID, ContactsContract.Data.DISPLAY_NAME,
        ContactsContract.Data.DATA1, ContactsContract.Data.MIMETYPE, ContactsContract.Data.IN_VISIBLE_GROUP));
    device.setResults(new Object[][] {
        {7L, "Alex Morgan", "415.555.0134", ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE, 1},
        {8L, "Sam Lee", "415.555.0199", ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE, 1}});
    shadowOf(app.getContentResolver()).setCursor(ContactsContract.Data.CONTENT_URI, device);
    shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
    signIn();
    AddTrustedContactActivity contacts = Robolectric.buildActivity(AddTrustedContactActivity.class,
        AddTrustedContactActivity.createIntent(app)).setup().get();
    RecyclerView list = contacts.findViewById(R.id.contactListRecyclerView);
    Button add = contacts.findViewById(R.id.addContactButton);
    idleUntil(() -> list.getChildCount() == 2 && "Add contacts".contentEquals(add.getText())); // trusted ones merged

    tap(list.getChildAt(0).findViewById(R.id.contactNameCheckBox)); // Alex Morgan
    SearchView search = contacts.findViewById(R.id.contactSearchView);
    // Taps the search view before setting the query, as a user would open it first.
    tap(search);
    search.setQuery("Sam", false);
    // The "Sam" filter leaves a single row, so child 0 is now Sam Lee.
    idleUntil(() -> list.getChildCount() == 1);
    tap(list.getChildAt(0).findViewById(R.id.contactNameCheckBox)); // Sam Lee
    // Clearing the query brings both rows back, and both ticks must survive it.
    search.setQuery("", false);
    idleUntil(() -> list.getChildCount() == 2);
    tap(add);
    idleUntil(() -> shadowOf(contacts).peekNextStartedActivity() != null);

    JsonArray saved = backend.state().getAsJsonObject("docs").getAsJsonObject("trusted_contacts").getAsJsonArray("contacts");
    // Two contacts saved in list order, Alex then Sam, show that the tick placed before the search
    // was kept.
    assertEquals(2, saved.size());
    assertEquals("Alex Morgan", saved.get(0).getAsJsonObject().get("first_name").getAsString());
    assertEquals("Sam Lee", saved.get(1).getAsJsonObject().get("first_name").getAsString());
  }
}
