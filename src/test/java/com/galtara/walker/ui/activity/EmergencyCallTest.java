/*
 * Opens EmergencyCallActivity, taps an item in its list, and presses a button in the contact
 * dialog that the item shows. The first item's first button must start the external activity named
 * in the assertion. The item at position three's second button must start a dial intent for the
 * number in the assertion.
 */
package com.galtara.walker.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import com.galtara.walker.R;
import com.galtara.walker.WalkerAppTest;
import com.galtara.walker.ui.fragment.EmergencyContactDialog;
import org.junit.Test;
import org.robolectric.Robolectric;

public class EmergencyCallTest extends WalkerAppTest {

  @Test
  public void offLeashItemStartsTheSupportSdkOnItsMenu() throws Exception {
    signIn();
    EmergencyCallActivity emergency = Robolectric.buildActivity(EmergencyCallActivity.class).setup().get();
    idle();
    RecyclerView items = emergency.findViewById(R.id.recyclerview);
    // Position 0 is taken to be laid out after setup and idle, so its view holder is clicked
    // without scrolling.
    items.findViewHolderForAdapterPosition(0).itemView.performClick();
    idleUntil(() -> emergency.findViewById(R.id.emergency_call_first_button) != null
        || emergency.getSupportFragmentManager().getFragments().size() > 0);
    androidx.fragment.app.DialogFragment dialog = (androidx.fragment.app.DialogFragment)
        emergency.getSupportFragmentManager().findFragmentByTag(EmergencyContactDialog.Companion.getTAG());
    dialog.getDialog().findViewById(R.id.emergency_call_first_button).performClick();
    // This start is read from the application's shadow rather than the activity's, so it is
    // recorded on the application context.
    idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
    Intent started = shadowOf(app).getNextStartedActivity();
    assertEquals("co.lorbemex.android.activity.UjetActivity", started.getComponent().getClassName());
  }

  @Test
  public void inDangerItemDials911() throws Exception {
    signIn();
    EmergencyCallActivity emergency = Robolectric.buildActivity(EmergencyCallActivity.class).setup().get();
    idle();
    RecyclerView items = emergency.findViewById(R.id.recyclerview);
    // findViewHolderForAdapterPosition returns null for a row that is not bound, so the list
    // scrolls to position 3 and waits for its holder before the click.
    items.scrollToPosition(3);
    idleUntil(() -> items.findViewHolderForAdapterPosition(3) != null);
    items.findViewHolderForAdapterPosition(3).itemView.performClick();
    idle();
    androidx.fragment.app.DialogFragment dialog = (androidx.fragment.app.DialogFragment)
        emergency.getSupportFragmentManager().findFragmentByTag(EmergencyContactDialog.Companion.getTAG());
    dialog.getDialog().findViewById(R.id.emergency_call_second_button).performClick();
    // Read with no wait, so the dial intent must be recorded by the activity during the click
    // itself.
    Intent started = shadowOf(emergency).getNextStartedActivity();
    assertEquals(Intent.ACTION_DIAL, started.getAction());
    assertEquals("tel:911", started.getDataString());
  }
}
