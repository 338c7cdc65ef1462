/*
 * Robolectric tests of the survey screen opened after a call. Each test seeds a survey on the
 * support stub, opens the screen through surveyAfterACall and answers through its views. It then
 * reads back the answers the stub received. The first test shows which answers are dropped or
 * replaced. The second checks which key a clicked scale option sends.
 */
package co.lorbemex.android.app.survey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import co.lorbemex.android.Call;
import co.lorbemex.android.R;
import co.lorbemex.android.SupportSdkTest;
import co.lorbemex.android.commons.libs.uson.Uson;
import co.lorbemex.android.data.LocalRepository;
import co.lorbemex.android.internal.DependencyProvider;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.junit.Test;
import org.robolectric.Robolectric;

public class SurveyRulesTest extends SupportSdkTest {

  /**
   * The survey after a call: a scale without answers to choose is left out, submit waits for an
   * answer, a second choice replaces the first, and a cleared star rating or text is not sent.
   */
  @Test
  public void onlyTheAnswersStillGivenAreSent() throws Exception {
    support.seed("survey", JsonParser.parseString("{\"sign_off_display_text\": \"Thanks!\", \"questions\": ["
        + "{\"id\": 1, \"display_text\": \"Was your issue resolved?\", \"type\": \"enumeration\","
        + " \"valid_answers\": [{\"key\": \"yes\", \"value\": \"Yes\"}, {\"key\": \"no\", \"value\": \"No\"}]},"
        + "{\"id\": 2, \"display_text\": \"How easy was it?\", \"type\": \"scale\", \"valid_answers\": []},"
        + "{\"id\": 3, \"display_text\": \"Rate the app\", \"type\": \"star\"},"
        + "{\"id\": 4, \"display_text\": \"Anything else?\", \"type\": \"free-form\"}]}"));
    View screen = surveyAfterACall();
    idleUntil(() -> shows(screen, "Rate the app"));
    assertFalse(shows(screen, "How easy was it?"));
    View submit = screen.findViewById(R.id.submit_button_portrait);
    // Nothing is answered yet, so submit starts disabled.
    assertFalse(submit.isEnabled());
    click(screen, "Yes");
    // Choosing No after Yes replaces the answer to question 1 rather than adding a second one.
    click(screen, "No");
    RatingBar stars = screen.findViewById(R.id.rating_bar);
    stars.setRating(4);
    // Setting 4 and then 0 leaves the star question unanswered, and clearing the text below does
    // the same for question 4.
    stars.setRating(0);
    EditText text = screen.findViewById(R.id.free_form_text);
    text.setText("Fine");
    text.setText("");
    // Question 1 still has an answer, which is enough to enable submit.
    assertTrue(submit.isEnabled());
    submit.performClick();
    idleUntil(() -> support.read("survey_answers").size() > 0);
    // Only question 1 remains. It is sent under its id "1" with the key of the chosen option,
    // "no", rather than its display value "No".
    assertEquals(JsonParser.parseString("{\"1\":\"no\"}"),
        support.read("survey_answers").get(0).getAsJsonObject().get("answers"));
  }

  /** A scale whose options include one without a button: the option of the clicked button is sent. */
  @Test
  public void theClickedScaleOptionIsSent() throws Exception {
    support.seed("survey", JsonParser.parseString("{\"sign_off_display_text\": \"Thanks!\", \"questions\": ["
        + "{\"id\": 1, \"display_text\": \"How easy was it?\", \"type\": \"scale\", \"valid_answers\": ["
        + "{\"key\": \"0\", \"value\": null}, {\"key\": \"1\", \"value\": \"1\"}, {\"key\": \"2\", \"value\": \"2\"}]}]}"));
    View screen = surveyAfterACall();
    idleUntil(() -> shows(screen, "How easy was it?"));
    // Option key "0" has a null value and gets no button, so the button labelled "2" is tapped,
    // and its key "2" is what must arrive.
    tap(withText(screen, "2"));
    tap(screen.findViewById(R.id.submit_button_portrait));
    idleUntil(() -> support.read("survey_answers").size() > 0);
    assertEquals(JsonParser.parseString("{\"1\":\"2\"}"),
        support.read("survey_answers").get(0).getAsJsonObject().get("answers"));
  }

  /** The survey screen the SDK opens after a call that may be rated, with the seeded survey. */
  private View surveyAfterACall() throws Exception {
    // Signs in, opens support on a menu key and waits until the stub has recorded a device before
    // asking the stub for a call.
    signIn();
    startSupport("Emergency_Dog_Off_Leash");
    idleUntil(() -> support.read("devices").size() > 0);
    // The stub's call is saved as one that may be rated, and the survey activity built afterwards
    // opens on it.
    JsonObject call = support.callBack(11);
    LocalRepository.getInstance(app, DependencyProvider.INSTANCE.getConfiguration()).getRateRepository()
        .savePossibleCallRating(Uson.getInstance().fromJson(call.toString(), Call.class));
    return Robolectric.buildActivity(UjetSurveyActivity.class).setup().get().getWindow().getDecorView();
  }
}
