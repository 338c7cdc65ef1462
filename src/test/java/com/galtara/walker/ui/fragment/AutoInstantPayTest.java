/*
 * Works through the auto instant pay settings sheet on the payments screen. Ticking and unticking
 * the enable box toggles the amount field, an amount of 5 is refused with an error, and 25 is
 * saved. The saved amount must show in the confirmation message and be stored in the backend. The
 * sheet is reached by its tag through the earnings fragment's child fragment manager.
 */
package com.galtara.walker.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import androidx.lifecycle.ViewModelProvider;
import com.galtara.walker.R;
import com.galtara.walker.WalkerAppTest;
import com.galtara.walker.ui.activity.DrawerActivity;
import com.galtara.walker.ui.activity.DrawerActivity.FragmentEnum;
import com.galtara.walker.view_model.AutoInstantPayViewModel;
import com.google.android.material.textfield.TextInputLayout;
import org.junit.Test;
import org.robolectric.Robolectric;

public class AutoInstantPayTest extends WalkerAppTest {

  @Test
  public void autoInstantPayTakesAnAmountFromTheMinimumUp() throws Exception {
    signIn();
    DrawerActivity drawer = Robolectric.buildActivity(DrawerActivity.class).setup().get();
    idle();
    drawer.gotoFragment(FragmentEnum.PAYMENT);
    // The sheet sets its views anew when the current amount comes: the walker types after it.
    AutoInstantPayViewModel autoPay = new ViewModelProvider(drawer).get(AutoInstantPayViewModel.class);
    idleUntil(() -> drawer.findViewById(R.id.earningInstantPaySettingsImageButton) != null
        && autoPay.getCurrentAutoInstaPayAmount().getValue() != null);
    WalkerEarningInstantPayFragment earnings = (WalkerEarningInstantPayFragment) drawer.getSupportFragmentManager()
        .getFragments().stream().filter(f -> f instanceof WalkerEarningInstantPayFragment).findFirst().get();
    drawer.findViewById(R.id.earningInstantPaySettingsImageButton).performClick();
    AutoInstantPaySettingsBottomSheet sheet = (AutoInstantPaySettingsBottomSheet)
        earnings.getChildFragmentManager().findFragmentByTag(AutoInstantPaySettingsBottomSheet.FRAGMENT_TAG);
    View root = sheet.getBinding().getRoot();

    CheckBox enable = root.findViewById(R.id.enableAutoPaymentsCheckBox);
    tap(enable);
    assertTrue("the amount field hides with auto pay ticked", root.findViewById(R.id.autoPayEditText).isShown());
    tap(enable);
    assertFalse("the amount field shows with auto pay unticked", root.findViewById(R.id.autoPayEditText).isShown());

    // The box is ticked once more so the field is showing before an amount is typed.
    tap(enable);
    ((EditText) root.findViewById(R.id.autoPayEditText)).setText("5");
    tap(root.findViewById(R.id.autoSaveButton));
    TextInputLayout input = root.findViewById(R.id.autoPayEditTextInputLayout);
    // The error appears only after the save click is handled, so it is waited for rather than read
    // at once.
    idleUntil(() -> input.getError() != null);
    assertEquals("Payment amount is too low.", String.valueOf(input.getError()));

    ((EditText) root.findViewById(R.id.autoPayEditText)).setText("25");
    tap(root.findViewById(R.id.autoSaveButton));
    TextView confirmation = drawer.findViewById(R.id.autoInstantPayAmountConfirmationMessage);
    // Success needs the confirmation to be visible and the sheet dismissed, which getDialog
    // returning null shows.
    idleUntil(() -> confirmation.getVisibility() == View.VISIBLE && sheet.getDialog() == null);
    assertEquals("Instant pay is sent automatically each time you earn $25.00.", confirmation.getText().toString());
    // The amount is stored in cents, so $25.00 becomes 2500.
    assertEquals(2500, backend.state().getAsJsonObject("docs").getAsJsonObject("instant_pay_trigger").get("value").getAsInt());
  }
}
