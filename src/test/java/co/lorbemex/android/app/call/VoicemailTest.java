/*
 * Checks that starting on the voicemail_call menu starts the call service. Once run, the service
 * makes a call that the backend records with status voicemail and the menu's after_hours reason.
 */
package co.lorbemex.android.app.call;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import co.lorbemex.android.SupportSdkTest;
import co.lorbemex.android.service.UjetCallService;
import com.google.gson.JsonObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

public class VoicemailTest extends SupportSdkTest {

  @Test
  public void aVoicemailMenuStartsTheCallServiceOnAVoicemailCallWithTheMenusReason() throws Exception {
    shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.BLUETOOTH_CONNECT);
    signIn();
    startSupport("voicemail_call");
    Intent[] started = new Intent[1];
    idleUntil(() -> (started[0] = shadowOf(app).getNextStartedService()) != null);
    // The started intent is run through create and startCommand as the system would do it. The
    // service is destroyed at the end so it doesn't outlive the test.
    ServiceController<UjetCallService> service = Robolectric.buildService(UjetCallService.class, started[0]).create().startCommand(0, 1);
    idleUntil(() -> support.read("calls").size() > 0);
    JsonObject call = support.read("calls").get(0).getAsJsonObject();
    assertEquals("voicemail", call.get("status").getAsString());
    assertEquals("after_hours", call.get("voicemail_reason").getAsString());
    service.destroy();
  }
}
