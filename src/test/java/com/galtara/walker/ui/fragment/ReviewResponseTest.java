/*
 * Exercises replying to a review from the walker profile and the length rules of the reply form.
 * The first test turns the reply feature on through the activity's persistent data, opens the
 * review list, replies to the first review and checks the text saved in the backend. The second
 * loads the reply fragment directly, checks each refusal message, and then confirms that nothing
 * reached the backend.
 */
package com.galtara.walker.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.galtara.walker.R;
import com.galtara.walker.WalkerAppTest;
import com.galtara.walker.ui.activity.DrawerActivity;
import com.galtara.walker.ui.activity.DrawerActivity.FragmentEnum;
import com.google.gson.JsonObject;
import org.junit.Test;
import org.robolectric.Robolectric;

public class ReviewResponseTest extends WalkerAppTest {

  /**
   * Reads the caregiver_response of the review at the given index from the backend state, holding
   * the backend's lock while doing so.
   */
  private String response(int review) {
    synchronized (backend) {
      JsonObject r = backend.state().getAsJsonArray("reviews").get(review).getAsJsonObject();
      return r.get("caregiver_response").getAsString();
    }
  }

  @Test
  public void reviewIsRepliedToFromTheProfile() throws Exception {
    signIn();
    DrawerActivity drawer = Robolectric.buildActivity(DrawerActivity.class).setup().get();
    idle();
    // The reply feature is behind the REVIEW_REPLIES_PCG flag, which the Split stand-in never turns on.
    drawer.persistentDataManager.setReviewReplies(true);
    drawer.gotoFragment(FragmentEnum.PROFILE);
    idleUntil(() -> drawer.findViewById(R.id.reviewTitleLinearLayout) != null);
    tap(drawer.findViewById(R.id.reviewTitleLinearLayout));
    idleUntil(() -> {
      RecyclerView reviews = drawer.findViewById(R.id.walker_review_recyclerView);
      // Waits for exactly two bound rows before the first row is read.
      return reviews != null && reviews.getChildCount() == 2;
    });
    RecyclerView reviews = drawer.findViewById(R.id.walker_review_recyclerView);
    assertEquals("Marcus L.", ((TextView) reviews.getChildAt(0).findViewById(R.id.review_name)).getText().toString());
    reviews.getChildAt(0).findViewById(R.id.caregiver_reply).performClick();
    idleUntil(() -> drawer.findViewById(R.id.replyEditText) != null);
    EditText reply = drawer.findViewById(R.id.replyEditText);
    reply.setText("Thanks!");
    // The counter shows the characters left. The cap is 300, which the other test pins by
    // accepting 300 and refusing 301; subtracting the 7 characters of "Thanks!" gives 293.
    assertEquals("293", ((TextView) drawer.findViewById(R.id.requiredCount)).getText().toString());
    drawer.findViewById(R.id.saveButton).performClick();
    idleUntil(() -> !response(0).isEmpty());
    assertEquals("Thanks!", response(0));
  }

  @Test
  public void replyOfFiveCharactersOrOverThreeHundredIsRefused() throws Exception {
    signIn();
    DrawerActivity drawer = Robolectric.buildActivity(DrawerActivity.class).setup().get();
    idle();
    ReviewResponseFragment fragment = new ReviewResponseFragment();
    android.os.Bundle args = new android.os.Bundle();
    args.putString(ReviewResponseFragment.SERVICE_ID, "6005");
    fragment.setArguments(args);
    drawer.loadFragment(fragment);
    idleUntil(() -> drawer.findViewById(R.id.replyEditText) != null);
    EditText reply = drawer.findViewById(R.id.replyEditText);
    TextView required = drawer.findViewById(R.id.requiredTextView);
    // Saving with an empty field leaves the label at its required marker.
    drawer.findViewById(R.id.saveButton).performClick();
    assertEquals(drawer.getString(R.string.asterisk_required), required.getText().toString());
    // Five characters is still refused as too short.
    reply.setText("Thx!!");
    drawer.findViewById(R.id.saveButton).performClick();
    assertEquals(drawer.getString(R.string.reply_is_too_short), required.getText().toString());
    reply.setText("a".repeat(301));
    drawer.findViewById(R.id.saveButton).performClick();
    assertEquals(drawer.getString(R.string.reply_is_too_long), required.getText().toString());
    // Editing the text back to 300 characters resets the label without any save.
    reply.setText("a".repeat(300));
    assertEquals(drawer.getString(R.string.asterisk_required), required.getText().toString());
    // After idling, the first review still has an empty response, so none of the refused saves
    // reached the backend.
    idle();
    assertTrue(response(0).isEmpty());
  }
}
