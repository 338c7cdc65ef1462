/*
 * Robolectric tests for the profile edit screens: bio, home info checkboxes, phone and email
 * changes confirmed by a code, input validation, and grooming custom services and add-ons with
 * their payouts. Most tests go through edit(), which opens the profile in the drawer, waits for it
 * to load, taps an edit button and builds the screen from the Intent that tap queued. Verification
 * screens are built the same way from the Intent the edit screen leaves when it finishes, and are
 * fed the backend's last issued code. Outcomes are checked against the backend's JSON state.
 */
package com.galtara.walker.ui.activity.editprofilefields;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.galtara.walker.ui.activity.editprofilefields.specialty.services.CustomServiceAddonsEditActivity;
import com.galtara.walker.ui.activity.editprofilefields.specialty.services.CustomServiceEditActivity;
import com.galtara.walker.R;
import com.galtara.walker.WalkerAppTest;
import com.galtara.walker.ui.activity.DrawerActivity;
import com.galtara.walker.ui.activity.DrawerActivity.FragmentEnum;
import com.galtara.walker.model.viewmodel.specialty.services.SpecialtyServicesData;
import java.time.Duration;
import java.util.ArrayList;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class EditProfileFieldsTest extends WalkerAppTest {

  /** Opens the profile and taps the edit button; returns the field screen it starts. */
  private <T extends Activity> T edit(int button, Class<T> screen) throws InterruptedException {
    signIn();
    DrawerActivity drawer = Robolectric.buildActivity(DrawerActivity.class).setup().get();
    drawer.gotoFragment(FragmentEnum.PROFILE);
    // The edit buttons open their screens with the profile's reply (the walker's name shows with it).
    idleUntil(() -> {
      TextView name = drawer.findViewById(R.id.walker_name);
      return name != null && name.getText().length() > 0;
    });
    drawer.findViewById(button).performClick();
    // next throws if the button did not start the expected screen.
    return Robolectric.buildActivity(screen, next(drawer, screen)).setup().get();
  }

  /**
   * Unlike a polling helper, this one throws as soon as the started-Intent queue runs dry.
   * Non-matching Intents it passes over are consumed.
   */
  private static Intent next(Activity from, Class<?> screen) {
    Intent i;
    while ((i = shadowOf(from).getNextStartedActivity()) != null) {
      if (i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName())) return i;
    }
    throw new AssertionError(screen.getSimpleName() + " not started");
  }

  /**
   * Reads a string field of the walker object in the backend state under its lock; a missing key
   * makes Gson's get return null, which fails the call.
   */
  private String walker(String key) {
    synchronized (backend) {
      return backend.state().getAsJsonObject("walker").get(key).getAsString();
    }
  }

  @Test
  public void bioIsSavedWithTheV6Patch() throws Exception {
    EditBio bio = edit(R.id.editAboutMe, EditBio.class);
    // One copy is 89 characters, so the repeat gives 178, inside the 100 to 1500 range the
    // validation test checks.
    String text = "I walk dogs of every size across the city, rain or shine, and send a photo of each walk. ".repeat(2);
    bio.binding.editFieldTextInputEditText.setText(text);
    bio.binding.saveButton.performClick();
    // The screen finishes only after a successful save, so the test waits for isFinishing.
    idleUntil(bio::isFinishing);
    assertTrue(bio.isFinishing());
    assertEquals(text, walker("bio"));
  }

  @Test
  public void homeInfoIsSavedAsTheProfileFields() throws Exception {
    EditHomeInfo home = edit(R.id.editHomeInfo, EditHomeInfo.class);
    RecyclerView boxes = home.binding.editCheckBoxRecyclerView;
    // The three checkbox rows must be bound; index 2 is the has_kids tag that is checked below.
    idleUntil(() -> boxes.getChildCount() == 3);
    ((CheckBox) boxes.getChildAt(2).findViewById(R.id.editProfileCheckBox)).setChecked(true);
    home.binding.saveButton.performClick();
    idleUntil(home::isFinishing);
    assertTrue(home.isFinishing());
    synchronized (backend) {
      JsonObject kids = backend.state().getAsJsonObject("docs").getAsJsonObject("profile").getAsJsonArray("fields")
          .get(0).getAsJsonObject().getAsJsonArray("tags").get(2).getAsJsonObject();
      assertEquals("has_kids", kids.get("slug").getAsString());
      assertTrue(kids.get("is_checked").getAsBoolean());
    }
  }

  /**
   * Saves a new phone number, then builds the code screen from the Intent the phone screen queues
   * as it finishes.
   */
  private VerifyPhoneCode codeForNewPhone() throws InterruptedException {
    EditPhoneNumber phone = edit(R.id.editMobileNumber, EditPhoneNumber.class);
    phone.binding.editFieldTextInputEditText.setText("(650) 253-0000");
    phone.binding.saveButton.performClick();
    idleUntil(phone::isFinishing);
    return Robolectric.buildActivity(VerifyPhoneCode.class, next(phone, VerifyPhoneCode.class)).setup().get();
  }

  @Test
  public void phoneNumberIsChangedOnceTheCodeIsVerified() throws Exception {
    VerifyPhoneCode verify = codeForNewPhone();
    verify.binding.editFieldTextInputEditText.setText(backend.lastSignInCode());
    verify.binding.saveButton.performClick();
    idleUntil(verify::isFinishing);
    assertTrue(verify.isFinishing());
    // The formatted "(650) 253-0000" is stored in +1 international form.
    assertEquals("+16502530000", walker("phone"));
  }

  @Test
  public void aNewPhoneCodeCanBeAskedForAndIsTheOneVerified() throws Exception {
    VerifyPhoneCode verify = codeForNewPhone();
    // The token identifies the pending code; after the help button asks for a new code, a changed
    // token shows that the new request has been answered.
    String first = verify.getToken();
    tap(verify.binding.helpButton);
    idleUntil(() -> !first.equals(verify.getToken()));
    // lastSignInCode is now the second code, so this verifies the newer one.
    verify.binding.editFieldTextInputEditText.setText(backend.lastSignInCode());
    verify.binding.saveButton.performClick();
    idleUntil(verify::isFinishing);
    assertEquals("+16502530000", walker("phone"));
  }

  @Test
  public void emailIsChangedOnceTheCodeIsVerified() throws Exception {
    EditEmail email = edit(R.id.editEmailAddress, EditEmail.class);
    email.binding.editFieldTextInputEditText.setText("jamie.r@example.org");
    email.binding.saveButton.performClick();
    idleUntil(email::isFinishing);
    VerifyEmailCode verify = Robolectric.buildActivity(VerifyEmailCode.class, next(email, VerifyEmailCode.class)).setup().get();
    verify.binding.editFieldTextInputEditText.setText(backend.lastSignInCode());
    verify.binding.saveButton.performClick();
    idleUntil(verify::isFinishing);
    assertEquals("jamie.r@example.org", walker("email"));
  }

  /**
   * Types the text and taps save, then returns the field's error text, or null if there is none.
   * It does not idle, so it sees only the validation that runs synchronously on the click.
   */
  private static String error(EditProfileFieldActivity screen, String typed) {
    screen.binding.editFieldTextInputEditText.setText(typed);
    screen.binding.saveButton.performClick();
    CharSequence error = screen.binding.editFieldTextInputLayout.getError();
    return error == null ? null : error.toString();
  }

  @Test
  public void bioOutsideOneHundredToFifteenHundredCharactersIsRefused() throws Exception {
    signIn();
    // Built without an Intent, since only validation is exercised here.
    EditBio bio = Robolectric.buildActivity(EditBio.class).setup().get();
    assertEquals("* Required", error(bio, ""));
    // 99 characters is one under the minimum and 1501 one over the maximum.
    assertTrue(error(bio, "a".repeat(99)).endsWith("is too short"));
    assertTrue(error(bio, "a".repeat(1501)).endsWith("is too long"));
    idle();
    assertFalse(bio.isFinishing());
    // Nothing was sent: the screen stays open and the seeded bio is unchanged.
    assertEquals("Dog lover with five years of walking experience.", walker("bio"));
  }

  @Test
  public void invalidPhoneNumberAndWrongCodeAreRefused() throws Exception {
    signIn();
    EditPhoneNumber phone = Robolectric.buildActivity(EditPhoneNumber.class).setup().get();
    assertEquals("Invalid phone number", error(phone, "123"));
    assertEquals("Invalid phone number", error(phone, "call me"));
    // Ten bare digits pass validation, so save goes ahead and the screen finishes.
    error(phone, "6502530000");
    idleUntil(phone::isFinishing);
    VerifyPhoneCode verify = Robolectric.buildActivity(VerifyPhoneCode.class, next(phone, VerifyPhoneCode.class)).setup().get();
    String code = backend.lastSignInCode();
    // Picks a code that is sure to differ from the one issued: 111111 if the issued code is
    // 000000, otherwise 000000.
    error(verify, code.equals("000000") ? "111111" : "000000");
    // A wrong code shows a dialog, leaves the screen open and keeps the seeded phone number.
    idleUntil(() -> ShadowDialog.getLatestDialog() != null);
    assertTrue(ShadowDialog.getLatestDialog().isShowing());
    assertFalse(verify.isFinishing());
    assertEquals("5551234567", walker("phone"));
  }

  /** The first view under root showing the text, or null. */
  private static View find(View root, String text) {
    if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
    if (root instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
        View found = find(((ViewGroup) root).getChildAt(i), text);
        if (found != null) return found;
      }
    }
    return null;
  }

  private RecyclerView groomingServices() throws InterruptedException {
    EditServices services = edit(R.id.editServices, EditServices.class);
    RecyclerView list = services.binding.editCheckBoxRecyclerView;
    // The add-ons below the categories show "Grooming" too; "Outings" shows once the categories are in,
    // and the first "Grooming" is then the category row.
    idleUntil(() -> find(list, "Outings") != null);
    ((View) find(list, "Grooming").getParent()).performClick();
    CustomServiceEditActivity grooming =
        Robolectric.buildActivity(CustomServiceEditActivity.class, next(services, CustomServiceEditActivity.class)).setup().get();
    RecyclerView offered = grooming.findViewById(R.id.offeredCustomServicesRecyclerView);
    idleUntil(() -> offered.getChildCount() > 0);
    return offered;
  }

  @Test
  public void customServiceIsAddedFromItsCategory() throws Exception {
    RecyclerView offered = groomingServices();
    // The old adapter is kept so that a reload, which swaps in a new adapter, can be detected.
    RecyclerView.Adapter<?> before = offered.getAdapter();
    tap(offered.getChildAt(0).findViewById(R.id.customServiceEditCheckBox));
    idleUntil(() -> backend.state().has("offered_custom_services") && backend.state().getAsJsonArray("offered_custom_services").size() > 0);
    JsonObject added = backend.state().getAsJsonArray("offered_custom_services").get(0).getAsJsonObject();
    assertEquals("grooming", added.get("allowedCustomService").getAsString());
    // The new offer starts at a payout of 2500 cents.
    assertEquals(2500, added.get("payout").getAsInt());
    // Unticked on the same visit once the rows are reloaded with its offer: the offer is withdrawn.
    idleUntil(() -> offered.getAdapter() != before && offered.getChildCount() > 0);
    tap(offered.getChildAt(0).findViewById(R.id.customServiceEditCheckBox));
    // Unticking withdraws the offer, leaving the backend list empty.
    idleUntil(() -> backend.state().getAsJsonArray("offered_custom_services").size() == 0);
    assertEquals(0, backend.state().getAsJsonArray("offered_custom_services").size());
  }

  @Test
  public void aTwoDecimalPayoutIsSentInFullCents() throws Exception {
    RecyclerView offered = groomingServices();
    RecyclerView.Adapter<?> before = offered.getAdapter();
    tap(offered.getChildAt(0).findViewById(R.id.customServiceEditCheckBox));
    // Once the rows are reloaded with the offer, the walker types $4.20 as its payout.
    idleUntil(() -> offered.getAdapter() != before && offered.getChildCount() > 0);
    ((TextView) offered.getChildAt(0).findViewById(R.id.customServicePayoutEditText)).setText("4.20");
    // Advances the clock 2 s so that the payout change, sent after a delay, goes out.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    idleUntil(() -> backend.state().getAsJsonArray("offered_custom_services").get(0).getAsJsonObject().get("payout").getAsInt() != 2500);
    // "4.20" must arrive as 420 cents, not 42.
    assertEquals(420, backend.state().getAsJsonArray("offered_custom_services").get(0).getAsJsonObject().get("payout").getAsInt());
  }

  @Test
  public void addOnIsOfferedAtThePayoutItShows() throws Exception {
    // A new process starts with no add-ons; this one kept those an earlier test loaded, at the old payout.
    SpecialtyServicesData.INSTANCE.setAllowedCustomServiceAddonsItems(new ArrayList<>());
    // Sets the first add-on's payout to 235 in the backend before the screen loads, so the payout
    // offered has to come from this reply.
    backend.state().getAsJsonObject("docs").getAsJsonObject("allowed_custom_addons").getAsJsonArray("items")
        .get(0).getAsJsonObject().addProperty("payout", 235);
    EditServices services = edit(R.id.editServices, EditServices.class);
    RecyclerView list = services.binding.editCheckBoxRecyclerView;
    // The add-ons entry is the list's last row, and it shows "Grooming".
    idleUntil(() -> list.getChildCount() > 0 && find(list.getChildAt(list.getChildCount() - 1), "Grooming") != null);
    list.getChildAt(list.getChildCount() - 1).performClick();
    CustomServiceAddonsEditActivity addOns = Robolectric.buildActivity(CustomServiceAddonsEditActivity.class,
        next(services, CustomServiceAddonsEditActivity.class)).setup().get();
    RecyclerView offered = addOns.findViewById(R.id.offeredCustomServicesRecyclerView);
    idleUntil(() -> offered.getChildCount() > 0);
    tap(offered.getChildAt(0).findViewById(R.id.customServiceEditCheckBox));
    idleUntil(() -> backend.state().has("offered_custom_addons") && backend.state().getAsJsonArray("offered_custom_addons").size() > 0);
    // The add-on is offered at the 235 set above.
    assertEquals(235, backend.state().getAsJsonArray("offered_custom_addons").get(0).getAsJsonObject().get("payout").getAsInt());
  }
}
