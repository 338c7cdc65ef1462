/*
 * Runs voice calls through the SDK under Robolectric, from the support menu's instant-call channel
 * to the call's end. Each test places a call, starts and binds the call service by hand as the
 * system would, and opens the call screen from the intent the SDK started. It then moves the
 * call's status in the support fixture and delivers the queued pushes to see how the SDK reacts.
 * The placing helpers set the fields service, callScreen and callId, which answer,
 * deflectionOffered and the status checks read, so those helpers only work after placeCall or
 * startCallService.
 */
package co.lorbemex.android.app.call.incall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;
import android.content.DialogInterface;
import android.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import co.lorbemex.android.R;
import co.lorbemex.android.SupportSdkTest;
import co.lorbemex.android.Ujet;
import co.lorbemex.android.UjetStatus;
import co.lorbemex.android.activity.UjetActivity;
import co.lorbemex.android.app.csat.UjetCsatActivity;
import co.lorbemex.android.app.survey.UjetSurveyActivity;
import co.lorbemex.android.modulemanager.entrypoints.call.CallTransportState;
import co.lorbemex.android.modulemanager.entrypoints.call.FailureReason;
import co.lorbemex.android.service.UjetCallService;
import com.galtara.walker.push.WagFireBaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkCapabilities;

public class VoipCallTest extends SupportSdkTest {
  /**
   * Set by startCallService and null before it; tests use it to check the foreground notification,
   * whether the service stopped itself, and to feed it audio-mode and transport events.
   */
  private UjetCallService service;
  /**
   * Set by placeCall; the interruption test hands the SDK's restart intent to the open screen
   * through it.
   */
  private ActivityController<UjetCallActivity> callScreen;
  /**
   * Id of the first record in the fixture's "calls" list, read in placeCall once the call's POST
   * has been seen; answer, deflectionOffered and every status check use it.
   */
  private int callId;

  /** A device on Wi-Fi, whose audible messages each last a minute (none ends during a test). */
  @Before
  public void device() {
    ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
    NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
    // The active network now reports internet over Wi-Fi.
    shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), capabilities);
    // The second argument is the preparation delay, 0 ms here; the first gives every source 60,000
    // ms of length.
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
  }

  /** Hands the pushes the backend sent to the app's messaging service, as the device receives them. */
  private void deliverPushes() throws InterruptedException {
    // A fresh messaging service is built on each call; the loop drains support.nextPush until it
    // returns null, so every push queued so far goes out in order, and pushes queued later need
    // another call.
    WagFireBaseMessagingService fcm = Robolectric.buildService(WagFireBaseMessagingService.class).create().get();
    for (Map<String, String> push; (push = support.nextPush()) != null; ) {
      fcm.onMessageReceived(new RemoteMessage.Builder("walker@fcm").setData(push).build());
    }
  }

  /**
   * Reads the "status" member of the call's record as the fixture holds it now, so a check sees
   * any change made by the SDK's requests or by setStatus.
   */
  private String status(int id) {
    return support.call(id).get("status").getAsString();
  }

  /** From the app's start: the menu's instant call channel and the call service it starts, running and bound as the system does. */
  private void startCallService(String menuKey) throws Exception {
    signIn();
    UjetActivity activity = startSupport(menuKey);
    // The menu's channels load asynchronously, so the button is awaited before it is clicked.
    idleUntil(() -> activity.findViewById(R.id.ujet_channel_instant_call) != null);
    // No communication is in progress before the click, so the status seen later comes from this
    // call.
    assertEquals(UjetStatus.None, Ujet.getStatus());
    activity.findViewById(R.id.ujet_channel_instant_call).performClick();
    Intent[] started = new Intent[1];
    // The one-element array lets the lambda store the intent it polls for, since a lambda can only
    // capture effectively final locals.
    idleUntil(() -> (started[0] = shadowOf(app).getNextStartedService()) != null);
    ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
    info.service = started[0].getComponent();
    info.process = app.getPackageName();
    // The service is listed as running in the app's own process, so ActivityManager's
    // running-services list reports it while the test drives it by hand.
    shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(List.of(info));
    // Created, then given one start command with flags 0 and start id 1, as the system does for a
    // started service.
    service = Robolectric.buildService(UjetCallService.class, started[0]).create().startCommand(0, 1).get();
    // A later bindService with the started intent connects to this instance's binder; without this
    // the SDK's binds would reach no service.
    shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(started[0], started[0].getComponent(), service.onBind(started[0]));
    assertNotNull(shadowOf(service).getLastForegroundNotification());
  }

  /** From the app's start: the call service {@link #startCallService} starts, and the call screen it opens once the call is made. */
  private UjetCallActivity placeCall(String menuKey) throws Exception {
    startCallService(menuKey);
    // The call record exists only after the SDK posts it, so callId cannot be read earlier.
    idleUntil(() -> support.requests().contains("POST /api/v2/calls"));
    // Takes the first record, so the test's call must be the only one the fixture holds.
    callId = support.read("calls").get(0).getAsJsonObject().get("id").getAsInt();
    // The call screen is the activity the SDK started; setup runs it through create, start and
    // resume.
    callScreen = Robolectric.buildActivity(UjetCallActivity.class, shadowOf(app).getNextStartedActivity()).setup();
    // Delivers the pushes the backend queued while the call was created, before the screen is
    // returned.
    deliverPushes();
    idle();
    return callScreen.get();
  }

  /** Lets the SDK's call poll (every 5 s) run until the condition holds, at most 6 s of its clock. */
  private void pollUntil(BooleanSupplier condition) throws InterruptedException {
    // Each step advances the main looper's clock by 250 ms and sleeps 25 ms of real time for
    // background threads, so 24 steps cover 6,000 ms, one 5 s poll plus margin; the loop stops
    // early once the condition holds.
    for (int i = 0; i < 24 && !condition.getAsBoolean(); i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
      Thread.sleep(25);
    }
    // After the looper steps, idleUntil gets the condition for a last wait.
    idleUntil(condition);
  }

  /** The agent answers: the call is connecting; the SDK's next poll fetches a voice token and connects. */
  private void answer(UjetCallActivity call) throws Exception {
    // With the default seed the placed call is already assigned; tests that seed auto_assign false
    // see "queued" here instead.
    assertEquals("assigned", status(callId));
    support.setStatus("calls", callId, "connecting");
    // The token request only comes from a poll that sees "connecting", so the status must be set
    // before polling.
    pollUntil(() -> support.requests().contains("POST /api/v2/calls/" + callId + "/tokens"));
    // Once "connected" is set, the pushes tell the SDK, and the agent's name then shows on the
    // screen.
    support.setStatus("calls", callId, "connected");
    deliverPushes();
    TextView agent = call.findViewById(R.id.agent_name);
    idleUntil(() -> "Sam".contentEquals(agent.getText()));
    assertEquals("Sam", agent.getText().toString());
  }

  @Test
  public void voipCallIsConnectedMutedAndEnded() throws Exception {
    UjetCallActivity call = placeCall("Emergency_Human_Injury");
    answer(call);
    assertEquals(UjetStatus.InVoiceCall, Ujet.getStatus());

    AudioManager audio = app.getSystemService(AudioManager.class);
    // The microphone is unmuted at the start, so the mute seen below comes from the button.
    assertFalse(audio.isMicrophoneMute());
    call.findViewById(R.id.ujet_mute_button).performClick();
    // The click reaches AudioManager asynchronously, hence the wait.
    idleUntil(audio::isMicrophoneMute);
    assertTrue(audio.isMicrophoneMute());
    assertTrue(call.findViewById(R.id.ujet_mute_button).isSelected());
    call.findViewById(R.id.ujet_speaker_button).performClick();
    idleUntil(audio::isSpeakerphoneOn);
    assertTrue(audio.isSpeakerphoneOn());

    // Hanging up after the agent answered finishes the call with a PATCH; hanging up before the
    // answer fails it as abandoned instead.
    call.findViewById(R.id.ujet_cancel_call_button).performClick();
    idleUntil(() -> "finished".equals(status(callId)));
    assertTrue(support.requests().contains("PATCH /api/v2/calls/" + callId));
    assertEquals("finished", status(callId));
  }

  @Test
  public void aPhoneCallInterruptsTheVoipCallAndOffersToCallAgain() throws Exception {
    UjetCallActivity call = placeCall("Emergency_Human_Injury");
    answer(call);
    // The device's phone app takes the audio.
    service.getAudioManager().setMode(AudioManager.MODE_IN_CALL);
    idleUntil(() -> "finished".equals(status(callId)));
    assertEquals("finished", status(callId));
    // The restart intent carries the menu id in its ujet_menu_id extra, 13 here, and defaults to 0
    // when the extra is absent.
    Intent interrupted = shadowOf(app).getNextStartedActivity();
    assertEquals(13, interrupted.getIntExtra("ujet_menu_id", 0));
    // Robolectric does not route the started intent to the open activity, so it is handed over
    // with newIntent.
    callScreen.newIntent(interrupted);
    idleUntil(() -> call.getSupportFragmentManager().findFragmentByTag("CallInterruptedDialogFragment") != null);
    DialogFragment dialog = (DialogFragment) call.getSupportFragmentManager().findFragmentByTag("CallInterruptedDialogFragment");
    TextView message = dialog.getDialog().findViewById(R.id.message);
    // The message joins the menu's name with the question.
    assertEquals("Human injury Do you want to call again?", message.getText().toString());

    dialog.getDialog().findViewById(R.id.first_button).performClick();
    // Calling again starts the call service anew and closes the interrupted screen.
    assertEquals(UjetCallService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    assertTrue(call.isFinishing());
  }

  /** No agent takes the call: after its announcement interval (1 s here) the menu's other channels are offered. */
  private DialogFragment deflectionOffered(UjetCallActivity call) throws InterruptedException {
    // Precondition: the call waits in the queue, which needs auto_assign seeded false.
    assertEquals("queued", status(callId));
    DialogFragment[] offer = new DialogFragment[1];
    // The fragment can be found before its dialog and views exist, so all three conditions are
    // awaited together.
    idleUntil(() -> (offer[0] = (DialogFragment) call.getSupportFragmentManager().findFragmentByTag("CallDeflectionDialogFragment")) != null
        && offer[0].getDialog() != null && offer[0].getDialog().findViewById(R.id.channel_phone).getVisibility() == View.VISIBLE);
    return offer[0];
  }

  @Test
  public void aLongWaitingCallerStaysOnHoldAndIsOfferedTheOtherChannelsAgainLater() throws Exception {
    // With auto-assignment off the call stays queued, and the 1 s announcement interval brings the
    // offer without a long wait.
    support.seed("auto_assign", new JsonPrimitive(false));
    support.seed("announcement_interval", new JsonPrimitive(1));
    UjetCallActivity call = placeCall("Emergency_Human_Injury");
    DialogFragment offer = deflectionOffered(call);
    tap(offer.getDialog().findViewById(R.id.stay_on_hold));
    idle();
    // Staying on hold dismisses the offer, and a new dialog instance is offered after the next
    // interval.
    assertNotSame(offer, deflectionOffered(call));
    // Exactly two deflection fetches were made, one for each offer.
    assertEquals(2, support.requests().stream().filter(("GET /api/v2/calls/" + callId + "/deflections")::equals).count());
    assertEquals("queued", status(callId));
  }

  @Test
  public void aLongWaitingCallIsDeflectedToTheMenusPhoneLine() throws Exception {
    support.seed("auto_assign", new JsonPrimitive(false));
    support.seed("announcement_interval", new JsonPrimitive(1));
    UjetCallActivity call = placeCall("Emergency_Human_Injury");
    deflectionOffered(call).getDialog().findViewById(R.id.channel_phone).performClick();
    // Taking the phone channel ends the VoIP call as failed and opens the number input, so both
    // conditions are awaited.
    idleUntil(() -> "failed".equals(status(callId)) && call.getSupportFragmentManager().findFragmentByTag("PhoneNumberInputFragment") != null);
    assertEquals("abandoned", support.call(callId).get("fail_reason").getAsString());
    Fragment phone = call.getSupportFragmentManager().findFragmentByTag("PhoneNumberInputFragment");
    // The IVR number reaches the number input in its arguments.
    assertEquals("+15555550111", phone.requireArguments().getString("ivr_phone_number"));
  }

  @Test
  public void aCallEndedBeforeTheAgentAnswersIsAbandoned() throws Exception {
    UjetCallActivity call = placeCall("Emergency_Human_Injury");
    call.findViewById(R.id.ujet_cancel_call_button).performClick();
    // Cancelling before any answer fails the call instead of finishing it.
    idleUntil(() -> "failed".equals(status(callId)));
    assertEquals("abandoned", support.call(callId).get("fail_reason").getAsString());
    // The call service also stops itself.
    assertTrue(shadowOf(service).isStoppedBySelf());
  }

  @Test
  public void theAgentEndingTheCallStopsTheCallService() throws Exception {
    UjetCallActivity call = placeCall("Emergency_Human_Injury");
    answer(call);
    // The agent's side ends the call, and the pushes tell the SDK, which then stops the service.
    support.setStatus("calls", callId, "finished");
    deliverPushes();
    idleUntil(() -> shadowOf(service).isStoppedBySelf());
    assertTrue(shadowOf(service).isStoppedBySelf());
    assertEquals("finished", status(callId));
  }

  @Test
  public void aCallTheAgentEndsIsRatedWhereTheCompanyHasNoSurvey() throws Exception {
    // With no survey seeded, the SDK opens the rating screen instead of a survey.
    support.seed("survey", JsonNull.INSTANCE);
    Intent rating = nextScreenOnceTheAgentEnds();
    assertEquals(UjetCsatActivity.class.getName(), rating.getComponent().getClassName());
    UjetCsatActivity csat = Robolectric.buildActivity(UjetCsatActivity.class, rating).setup().get();
    // The rating dialog lives in its own window, so views are searched in its decor view.
    View dialog = ((DialogFragment) csat.getSupportFragmentManager().findFragmentByTag("CsatRatingDialogFragment"))
        .requireDialog().getWindow().getDecorView();
    // The rate bar appears asynchronously, so it is awaited before the rating is set.
    idleUntil(() -> dialog.findViewById(R.id.ujet_session_rate_bar) != null);
    ((RatingBar) dialog.findViewById(R.id.ujet_session_rate_bar)).setRating(4);
    dialog.findViewById(R.id.ujet_rate_button).performClick();
    // The rating goes out as a PUT on the call, and the fixture keeps the value, 4 here.
    idleUntil(() -> support.requests().contains("PUT /api/v2/calls/" + callId + "/rating"));
    assertEquals(4, support.call(callId).get("rating").getAsInt());
  }

  @Test
  public void aCallTheAgentEndsOpensTheSurveyWhoseAnswersAreSent() throws Exception {
    // With the default seed a survey exists, so the survey screen opens rather than the rating
    // one.
    Intent next = nextScreenOnceTheAgentEnds();
    assertEquals(UjetSurveyActivity.class.getName(), next.getComponent().getClassName());
    View screen = Robolectric.buildActivity(UjetSurveyActivity.class, next).setup().get().getWindow().getDecorView();
    idleUntil(() -> shows(screen, "Rate your agent (required)"));
    ((RatingBar) screen.findViewById(R.id.rating_bar)).setRating(5);
    screen.findViewById(R.id.submit_button_portrait).performClick();
    idleUntil(() -> support.read("survey_answers").size() > 0);
    JsonObject sent = support.read("survey_answers").get(0).getAsJsonObject();
    assertEquals(callId, sent.get("comm_id").getAsInt());
    // The answers map is keyed by question id as a string; key "3" holds the star rating, sent as
    // "5".
    assertEquals("5", sent.getAsJsonObject("answers").get("3").getAsString());
  }

  /** An answered call that the agent ends: the screen the SDK opens next. */
  private Intent nextScreenOnceTheAgentEnds() throws Exception {
    // placeCall sets callId, which the following status change uses.
    answer(placeCall("Emergency_Human_Injury"));
    support.setStatus("calls", callId, "finished");
    deliverPushes();
    Intent[] next = new Intent[1];
    // The first activity started after the end is captured through the array.
    idleUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
    return next[0];
  }

  @Test
  public void aCallWithTheVirtualAgentIsEscalatedToAHuman() throws Exception {
    UjetCallActivity call = placeCall("walker_solvvy_voice");
    // This menu's call goes first to a virtual agent.
    assertEquals("va_assigned", status(callId));
    View escalate = call.findViewById(R.id.ujet_escalate_button);
    // The token request comes while the virtual agent is only assigned, and the escalate control
    // stays hidden until the status becomes va_connected.
    pollUntil(() -> support.requests().contains("POST /api/v2/calls/" + callId + "/tokens"));
    assertFalse(escalate.isShown());
    support.setStatus("calls", callId, "va_connected");
    pollUntil(escalate::isShown);
    assertTrue(escalate.isShown());
    escalate.performClick();
    idle();
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idleUntil(() -> support.read("escalations").size() > 0);
    assertEquals("assigned", status(callId));
    // After escalation the call is assigned to a human queue and its virtual_agent member is JSON
    // null.
    assertTrue(support.call(callId).get("virtual_agent").isJsonNull());
  }

  @Test
  public void noCallIsMadeWhenTheServerOffersNoVoipProviderTheAppHas() throws Exception {
    // The server offers only a provider name the app does not have.
    support.seed("voip_providers", JsonParser.parseString("[\"voip_provider_unknown\"]"));
    startCallService("Emergency_Human_Injury");
    idleUntil(() -> shadowOf(service).isStoppedBySelf());
    assertTrue(support.requests().contains("GET /api/v2/calls/voip_providers"));
    assertTrue(shadowOf(service).isStoppedBySelf());
    // The service fetched the providers, stopped itself and created no call.
    assertEquals(0, support.read("calls").size());
  }

  @Test
  public void aVoiceConnectionThatFailsEndsTheCallAsATwilioError() throws Exception {
    placeCall("Emergency_Human_Injury");
    support.setStatus("calls", callId, "connecting");
    pollUntil(() -> support.requests().contains("POST /api/v2/calls/" + callId + "/tokens"));
    // A failed transport state is fed straight into the service, as the voice connection would
    // report it.
    service.onTransportStateChanged(new CallTransportState.Failed(FailureReason.GENERIC_FAILURE));
    idleUntil(() -> "failed".equals(status(callId)));
    // The call fails with the fail reason voip_twilio_error.
    assertEquals("voip_twilio_error", support.call(callId).get("fail_reason").getAsString());
  }
}
