/*
 * Drives the refer-a-pet-parent flow from the drawer in three cases: inviting a device contact by
 * SMS, ordering a promo flyer, and pressing send with no contact chosen. Each test goes through
 * openReferPetParent, which signs in, opens the refer/promote fragment and builds the refer screen
 * from the Intent that the tap recorded. Before opening the screen, the contact tests register
 * Contacts under the contacts authority and grant READ_CONTACTS, so the contact list reads one
 * known row. Outcomes are read from backend.state() and from the Intents the screens record.
 */
package com.galtara.walker.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import com.galtara.walker.R;
import com.galtara.walker.WalkerAppTest;
import com.galtara.walker.ui.activity.DrawerActivity.FragmentEnum;
import com.galtara.walker.ui.activity.profile.ProfilePromoFlyerActivity;
import com.google.gson.JsonObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

public class ReferPetParentTest extends WalkerAppTest {

  /** The device's contacts: one person with a phone number. */
  public static class Contacts extends ContentProvider {
    @Override public boolean onCreate() { return true; }
    /**
     * Ignores the URI, selection and order, and returns a cursor over the caller's projection with
     * one row. That row's five values must match the projection's column count, or
     * MatrixCursor.addRow throws; the first value, 7, is the contact id that the invite later
     * carries.
     */
    @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
      MatrixCursor c = new MatrixCursor(projection);
      c.addRow(new Object[]{7L, "Dana Park", "(415) 555-0142", ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE, 1});
      return c;
    }
    @Override public String getType(Uri uri) { return null; }
    @Override public Uri insert(Uri uri, ContentValues values) { return null; }
    @Override public int delete(Uri uri, String s, String[] a) { return 0; }
    @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
  }

  private ReferPetParentActivity openReferPetParent() throws InterruptedException {
    signIn();
    DrawerActivity drawer = Robolectric.buildActivity(DrawerActivity.class).setup().get();
    idle();
    // The referPetParents view exists only once the switched-to fragment's view is attached, which
    // is why the test waits for it.
    drawer.gotoFragment(FragmentEnum.REFER_PROMOTE);
    idleUntil(() -> drawer.findViewById(R.id.referPetParents) != null);
    // Drains every Intent the drawer recorded while starting up, so the next lookup returns the
    // one started by the tap rather than an earlier screen.
    while (shadowOf(drawer).getNextStartedActivity() != null) { }
    tap(drawer.findViewById(R.id.referPetParents));
    ReferPetParentActivity refer = Robolectric.buildActivity(ReferPetParentActivity.class,
        shadowOf(drawer).getNextStartedActivity()).setup().get();
    idle();
    return refer;
  }

  @Test
  public void contactInvitedBySmsIsMarkedSent() throws Exception {
    ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, new Contacts());
    shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
    ReferPetParentActivity refer = openReferPetParent();
    refer.findViewById(R.id.textInvites).performClick();

    ReferralContactsListActivity list = Robolectric.buildActivity(ReferralContactsListActivity.class,
        shadowOf(refer).getNextStartedActivity()).setup().get();
    RecyclerView contacts = list.findViewById(R.id.contactListRecyclerView);
    idleUntil(() -> contacts.getAdapter() != null);
    contacts.measure(0, 0);
    contacts.layout(0, 0, 1080, 1920);
    // Ticks the invite control on row 0, the provider's only contact, and sends; the test then
    // waits for an invites entry to appear in the backend state.
    contacts.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.textInvites).performClick();
    list.findViewById(R.id.send_invites).performClick();
    idleUntil(() -> backend.state().has("invites"));

    JsonObject invite = backend.state().getAsJsonArray("invites").get(0).getAsJsonObject();
    // The invite carries the provider's contact id 7. Stripping every character except lower-case
    // letters, colons and digits reduces the SMS Intent's formatted number to the plain smsto
    // form.
    assertEquals(7L, invite.getAsJsonArray("contact_ids").get(0).getAsLong());
    Intent sms = shadowOf(list).getNextStartedActivity();
    assertEquals("smsto:4155550142", sms.getDataString().replaceAll("[^a-z:0-9]", ""));
  }

  @Test
  public void flyerIsOrdered() throws Exception {
    ReferPetParentActivity refer = openReferPetParent();
    refer.findViewById(R.id.viewFlyer).performClick();
    ProfilePromoFlyerActivity flyer = Robolectric.buildActivity(ProfilePromoFlyerActivity.class,
        shadowOf(refer).getNextStartedActivity()).setup().get();
    flyer.findViewById(R.id.promo_flyers_button).performClick();
    // Waits until the latest dialog is a showing AlertDialog; only after that is the backend
    // expected to hold exactly one flyer request.
    idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
    assertEquals(1, backend.state().getAsJsonArray("promo_flyer_requests").size());
    AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
    assertEquals(flyer.getString(R.string.flyer_sent_to_email), ((TextView) done.findViewById(android.R.id.message)).getText().toString());
  }

  @Test
  public void sendingWithNoContactChosenMarksNothing() throws Exception {
    ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, new Contacts());
    shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
    ReferPetParentActivity refer = openReferPetParent();
    refer.findViewById(R.id.textInvites).performClick();
    ReferralContactsListActivity list = Robolectric.buildActivity(ReferralContactsListActivity.class,
        shadowOf(refer).getNextStartedActivity()).setup().get();
    idleUntil(() -> ((RecyclerView) list.findViewById(R.id.contactListRecyclerView)).getAdapter() != null);
    // Sends with nothing ticked; the screen must show a fragment tagged FLASH_SALES_DIALOG, record
    // no invite and start no SMS screen.
    list.findViewById(R.id.send_invites).performClick();
    idle();
    assertNotNull(list.getSupportFragmentManager().findFragmentByTag("FLASH_SALES_DIALOG"));
    assertFalse(backend.state().has("invites") && backend.state().getAsJsonArray("invites").size() > 0);
    assertNull(shadowOf(list).getNextStartedActivity());
  }
}
