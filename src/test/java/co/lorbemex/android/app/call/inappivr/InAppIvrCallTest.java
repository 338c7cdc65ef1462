package co.lorbemex.android.app.call.inappivr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import co.lorbemex.android.RemoteInAppIvrCallStore;
import co.lorbemex.android.R;
import co.lorbemex.android.SupportSdkTest;
import co.lorbemex.android.activity.UjetActivity;
import co.lorbemex.android.app.call.inappivr.incall.UjetInAppIvrActivity;
import co.lorbemex.android.service.UjetInAppIvrCallService;
import com.google.gson.JsonObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

public class InAppIvrCallTest extends SupportSdkTest {

  /** The IVR request client another test may have built stays in a static field, pointed at that test's backend. */
  @Before
  public void dropIvrClient() {
    RemoteInAppIvrCallStore.instance = null;
  }

  /** The next activity started with the given action (any, when null), waited for. */
  private Intent started(String action) throws InterruptedException {
    Intent[] found = new Intent[1];
    idleUntil(() -> {
      Intent next = shadowOf(app).getNextStartedActivity();
      if (next != null && (action == null ? next.getComponent() != null : action.equals(next.getAction()))) found[0] = next;
      return found[0] != null;
    });
    return found[0];
  }

  @Test
  public void theNumberIsSentTheDepartmentDialledAndTheLinkBackReopensTheCall() throws Exception {
    shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.BLUETOOTH_CONNECT,
        Manifest.permission.READ_PHONE_STATE);
    signIn();
    // The menu's phone line, among its channels: the user leaves a number to be called on.
    UjetActivity activity = startSupport("Emergency_Human_Injury");
    idleUntil(() -> activity.findViewById(R.id.ujet_channel_phone_call) != null);
    activity.findViewById(R.id.ujet_channel_phone_call).performClick();
    // The screen's first fill of the number (its country code shows) rewrites the field: the number
    // is typed after it, as one typed before it is formatted without a country.
    idleUntil(() -> activity.findViewById(R.id.phone_number) != null
        && ((TextView) activity.findViewById(R.id.country_code)).length() > 0);
    // The company's number isn't overridden, so the number can't be skipped.
    assertEquals(View.GONE, activity.findViewById(R.id.skip_and_call_button).getVisibility());
    ((EditText) activity.findViewById(R.id.phone_number)).setText("2015550123");
    idleUntil(() -> activity.findViewById(R.id.next_button).isEnabled());
    activity.findViewById(R.id.next_button).performClick();
    Intent dial = started(Intent.ACTION_DIAL);
    JsonObject call = support.read("calls").get(0).getAsJsonObject();
    assertEquals("InAppIvrCall", call.get("type").getAsString());
    assertEquals("+1 201-555-0123", call.get("phone_number").getAsString());
    assertEquals(13, call.getAsJsonArray("menus").get(0).getAsJsonObject().get("id").getAsInt());
    assertEquals(Intent.ACTION_DIAL, dial.getAction());
    assertEquals("+15555550111", dial.getData().getSchemeSpecificPart());

    // The IVR sends the link back; opening it signs in with its nonce and shows the call.
    int id = call.get("id").getAsInt();
    Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://walker.example/support?" + support.callbackQuery(id)))
        .setClass(app, UjetActivity.class);
    Robolectric.buildActivity(UjetActivity.class, link).setup();
    Intent opened = started(null);
    idleUntil(() -> support.callbackQuery(id) == null);
    assertNull(support.callbackQuery(id));
    assertEquals(UjetInAppIvrActivity.class.getName(), opened.getComponent().getClassName());
    ServiceController<UjetInAppIvrCallService> service = Robolectric.buildService(UjetInAppIvrCallService.class).create();
    shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, UjetInAppIvrCallService.class),
        service.get().onBind(new Intent()));
    FragmentActivity ivr = Robolectric.buildActivity(UjetInAppIvrActivity.class, opened).setup().get();
    idleUntil(() -> support.requests().contains("GET /api/v2/calls/" + id));
    assertNotNull(ivr.getSupportFragmentManager().findFragmentByTag("InAppIvrCallDialogFragment"));
    assertEquals(UjetInAppIvrCallService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    service.destroy();
  }
}
