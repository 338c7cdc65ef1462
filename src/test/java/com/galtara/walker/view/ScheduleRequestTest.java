/*
 * Drives the schedule-request flow of the feed task detail screen with Robolectric and checks both
 * the screen and the backend's service records after each step. Each test opens a detail with
 * openDetail and taps the request or cancel button. It then answers the dialog, bottom sheet or
 * started activity that follows, and waits with idleUntil until the backend or a view shows the
 * result before it asserts. Tests that change backend data with seed or addProperty do so before
 * the detail is opened, so the screen loads the changed state. The error-path tests share
 * requestAndGetError, which stores the opened screen in the detail field so the test can inspect
 * what it starts later.
 */
package com.galtara.walker.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import com.galtara.walker.R;
import com.galtara.walker.ui.activity.ConfirmRecurringScheduleActivity;
import com.galtara.walker.ui.activity.DrawerActivity;
import com.galtara.walker.ui.activity.legal.pcp.PcpAgreementActivity;
import com.galtara.walker.ui.fragment.BidOutsideRequestDialogFragment;
import com.galtara.walker.ui.fragment.CancelPendingWalkDialogFragment;
import com.galtara.walker.ui.fragment.PayForItBottomSheet;
import com.galtara.walker.ui.fragment.WalkerEtaBottomSheet;
import com.galtara.walker.ui.fragment.dialog.user.flagged.UserFlaggedDialogFragment;
import com.galtara.walker.view.activity.FeedTaskDetailActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ScheduleRequestTest extends FeedJobTest {

  @Test
  public void requestingAWalkFromItsDetailBooksIt() throws Exception {
    // For schedule 5001, one confirmation dialog follows the request tap, and its positive button
    // books the walk directly.
    FeedTaskDetailActivity detail = openDetail(5001);
    tap(detail.findViewById(R.id.requestButton));
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // The state is polled rather than asserted right after the click, because the request
    // completes asynchronously and an immediate check could still see the old state.
    idleUntil(() -> "booked".equals(service(5001).get("state").getAsString()));
    // The booked service records walker id 1001, the same id the cancel test seeds as the
    // requesting walker.
    assertEquals("1001", service(5001).get("walker_id").getAsString());
    idleUntil(() -> detail.getString(R.string.request_approved).equals(ShadowToast.getTextOfLatestToast()));
    assertEquals(detail.getString(R.string.request_approved), ShadowToast.getTextOfLatestToast());
    // isShown is false once the button, or any of its ancestors, is no longer visible.
    assertFalse(detail.findViewById(R.id.requestButton).isShown());
  }

  @Test
  public void aRecurringRequestWaitsForThePetParentWithTheChosenCommitment() throws Exception {
    FeedTaskDetailActivity detail = openDetail(5002);
    tap(detail.findViewById(R.id.requestButton));
    // For the recurring schedule 5002, the tap starts ConfirmRecurringScheduleActivity for a
    // result, and the test builds that activity itself from the recorded intent.
    ShadowActivity.IntentForResult confirm = shadowOf(detail).getNextStartedActivityForResult();
    ConfirmRecurringScheduleActivity months =
        Robolectric.buildActivity(ConfirmRecurringScheduleActivity.class, confirm.intent).setup().get();
    tap(months.findViewById(R.id.commitment_two_months_checkbox));
    months.findViewById(R.id.submit_button).performClick();
    // The backend assertions wait until the confirm screen is finishing; by then the service is
    // requested, not booked, and holds the two-month commitment as 2.
    idleUntil(months::isFinishing);
    assertEquals("requested", service(5002).get("state").getAsString());
    assertEquals(2, service(5002).get("num_months_available").getAsInt());
    // The confirm screen's result has to be passed back by hand with receiveResult; only after
    // that does the detail show the cancel button.
    shadowOf(detail).receiveResult(confirm.intent, shadowOf(months).getResultCode(), shadowOf(months).getResultIntent());
    assertEquals(View.VISIBLE, detail.findViewById(R.id.cancelButton).getVisibility());
  }

  @Test
  public void anOnDemandRequestSendsTheChosenEta() throws Exception {
    FeedTaskDetailActivity detail = openDetail(5003);
    tap(detail.findViewById(R.id.requestButton));
    // On-demand schedule 5003 opens an ETA bottom sheet, looked up by its tag, instead of the
    // confirmation dialog.
    WalkerEtaBottomSheet eta = (WalkerEtaBottomSheet)
        detail.getSupportFragmentManager().findFragmentByTag(WalkerEtaBottomSheet.FRAGMENT_TAG);
    tap(eta.getView().findViewById(R.id.etaWithin5to10Min));
    tap(eta.getView().findViewById(R.id.etaOkButton));
    idleUntil(() -> "booked".equals(service(5003).get("state").getAsString()));
    assertEquals("booked", service(5003).get("state").getAsString());
    // The stored eta is compared with the text of the R.string._30_ resource, not with the label
    // of the tapped option.
    assertEquals(app.getString(R.string._30_), service(5003).get("eta").getAsString());
  }

  @Test
  public void cancellingAPendingRequestFreesTheService() throws Exception {
    // Seeds 5002 as already requested by walker 1001, so the detail opens with a cancel button to
    // tap.
    service(5002).addProperty("state", "requested");
    service(5002).addProperty("walker_id", "1001");
    FeedTaskDetailActivity detail = openDetail(5002);
    tap(detail.findViewById(R.id.cancelButton));
    // The single idle lets the dialog fragment commit, so the literal tag lookup below finds it.
    idle();
    CancelPendingWalkDialogFragment dialog = (CancelPendingWalkDialogFragment)
        detail.getSupportFragmentManager().findFragmentByTag("CANCEL PENDING WALK");
    dialog.getBinding().cancelRequest.performClick();
    idleUntil(() -> "open".equals(service(5002).get("state").getAsString()));
    assertEquals("open", service(5002).get("state").getAsString());
    // Cancelling has to remove walker_id entirely, not just reset the state to open.
    assertFalse(service(5002).has("walker_id"));
    idleUntil(() -> !detail.findViewById(R.id.cancelButton).isShown());
    assertFalse(detail.findViewById(R.id.cancelButton).isShown());
  }

  @Test
  public void aFlaggedWalkerPaysTheFeeFromEarnings() throws Exception {
    // Flags the walker and sets the off-platform fee to 1275 cents; the flagged dialog's OK button
    // shows it formatted as $12.75.
    backend.seed("{\"walker\": {\"flagged\": true}, \"docs\": {\"fees\": {\"off_platform_fee\": 1275}}}");
    FeedTaskDetailActivity detail = openDetail(5001);
    tap(detail.findViewById(R.id.requestButton));
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idleUntil(() -> detail.getSupportFragmentManager().findFragmentByTag("UserFlaggedDialogFragment") != null);
    UserFlaggedDialogFragment flagged = (UserFlaggedDialogFragment)
        detail.getSupportFragmentManager().findFragmentByTag("UserFlaggedDialogFragment");
    assertEquals(app.getString(R.string.referral_fee, "$12.75"), flagged.getBinding().okButton.getText().toString());
    flagged.getBinding().okButton.performClick();
    idleUntil(() -> detail.getSupportFragmentManager().findFragmentByTag(PayForItBottomSheet.TAG) != null);
    PayForItBottomSheet sheet = (PayForItBottomSheet) detail.getSupportFragmentManager().findFragmentByTag(PayForItBottomSheet.TAG);
    sheet.getBinding().confirmationCheckbox.setChecked(true);
    sheet.getBinding().deductButton.performClick();
    // The backend's change comes before the app has its reply and closes the detail.
    idleUntil(detail::isFinishing);
    // Paying the fee clears the walker's flag on the backend, but schedule 5001 stays open and is
    // not booked by this path.
    assertFalse(backend.state().getAsJsonObject("walker").get("flagged").getAsBoolean());
    assertEquals("open", service(5001).get("state").getAsString());
  }

  @Test
  public void anUnsignedAgreementLeadsToTheAgreement() throws Exception {
    backend.seed("{\"walker\": {\"agreements\": {\"pet_care_provider\": {\"require\": true}}}}");
    // A required but unsigned pet care provider agreement turns the confirmed request into an
    // error dialog that carries the missing-agreement message.
    AlertDialog error = requestAndGetError(5001);
    assertEquals(app.getString(R.string.error_missing_use_agreement), message(error));
    error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // peekNextStartedActivity waits without consuming the intent, so getNextStartedActivity below
    // can still take it; detail here is the field that requestAndGetError set.
    idleUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
    assertEquals(PcpAgreementActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    assertEquals("open", service(5001).get("state").getAsString());
  }

  @Test
  public void aMissingProfilePhotoLeadsToTheProfile() throws Exception {
    // With the walker's picture cleared, the request fails with the missing-info error, and that
    // error's positive button opens DrawerActivity.
    backend.seed("{\"walker\": {\"picture\": \"\"}}");
    AlertDialog error = requestAndGetError(5001);
    assertEquals(app.getString(R.string.error_profile_missing_info), message(error));
    error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idleUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
    Intent profile = shadowOf(detail).getNextStartedActivity();
    assertEquals(DrawerActivity.class.getName(), profile.getComponent().getClassName());
  }

  @Test
  public void aClashWithABookedServiceShowsTheServersReason() throws Exception {
    // Gives service 5004 the same start_time as schedule 5001, so the backend rejects the request;
    // the dialog shows the server's text as it was sent, not a string resource.
    service(5004).addProperty("start_time", service(5001).get("start_time").getAsString());
    AlertDialog error = requestAndGetError(5001);
    assertEquals("You already have a service booked at this time", message(error));
    assertEquals("open", service(5001).get("state").getAsString());
  }

  @Test
  public void aPriceOutsideTheRequestsRangeAsksToAdjustTheBid() throws Exception {
    // With walker pricing on and a price range of 1000 to 1500 cents on 5001, the request stops at
    // the bid dialog, with no confirmation dialog before it.
    backend.seed("{\"features\": {\"walker_pricing_settings\": true}}");
    service(5001).add("price_range_in_cents", com.google.gson.JsonParser.parseString("[1000, 1500]"));
    // Assigns the shared field, not a local variable, so this test uses the same detail variable
    // as the tests that go through requestAndGetError.
    detail = openDetail(5001);
    tap(detail.findViewById(R.id.requestButton));
    idle();
    BidOutsideRequestDialogFragment bid = (BidOutsideRequestDialogFragment)
        detail.getSupportFragmentManager().findFragmentByTag("BidOutsideRequestDialogFragment");
    bid.getBinding().getRoot().findViewById(R.id.adjust_bid_button).performClick();
    Intent pricing = shadowOf(detail).getNextStartedActivity();
    // Adjusting the bid starts DrawerActivity with DYNAMIC_PRICING in its navigate_to extra, and
    // the schedule is left open.
    assertEquals(DrawerActivity.FragmentEnum.DYNAMIC_PRICING, pricing.getSerializableExtra("navigate_to"));
    assertEquals("open", service(5001).get("state").getAsString());
  }

  /**
   * The screen opened by requestAndGetError or the bid test, kept in a field so tests can still
   * query what it started after the helper returns.
   */
  private FeedTaskDetailActivity detail;

  /** Requests the schedule from its detail and returns the error dialog that follows. */
  private AlertDialog requestAndGetError(int scheduleId) throws Exception {
    detail = openDetail(scheduleId);
    tap(detail.findViewById(R.id.requestButton));
    AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
    confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // The wait ends as soon as any dialog other than the confirmation is the latest one, so
    // callers check its message to make sure it is the error they expect.
    idleUntil(() -> ShadowDialog.getLatestDialog() != confirm);
    return (AlertDialog) ShadowDialog.getLatestDialog();
  }

  /**
   * Reads the dialog body from the framework's android.R.id.message view, where AlertDialog places
   * the text set with setMessage.
   */
  private static String message(AlertDialog dialog) {
    return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
  }
}
