package co.lorbemex.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.widget.EditText;
import co.lorbemex.android.activity.UjetActivity;
import co.lorbemex.android.commons.domain.MediaFile;
import co.lorbemex.android.internal.DependencyProvider;
import com.google.gson.JsonObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkCapabilities;

public class EmailFlowTest extends SupportSdkTest {

  @Test
  public void emailChannelSendsTheFormWithAPhoto() throws Exception {
    // The device is on Wi-Fi (the form refuses to send offline).
    ConnectivityManager network = app.getSystemService(ConnectivityManager.class);
    NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
    shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
    shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), wifi);
    signIn();
    UjetActivity activity = startSupport("WALKER_CHAT_REPORT");
    idleUntil(() -> activity.findViewById(R.id.ujet_channel_email) != null);
    activity.findViewById(R.id.ujet_channel_email).performClick();
    // The form is ready once its menu is loaded: the menu's address shows under the title.
    idleUntil(() -> "support@walker.example".equals(activity.getSupportActionBar().getSubtitle()));
    View form = activity.getSupportFragmentManager().findFragmentByTag("EmailFragment").requireView();
    // The camera's answer, as the media source dialog hands it on: a thumbnail in "data".
    UploadRepository media = DependencyProvider.INSTANCE.provideLogger(app);
    media.addFromIntent(5, new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
    idleUntil(() -> !media.filterByStatus(MediaFile.Status.Selected).isEmpty());
    ((EditText) form.findViewById(R.id.name_edit_text)).setText("Robin");
    ((EditText) form.findViewById(R.id.email_edit_text)).setText("robin@example.com");
    ((EditText) form.findViewById(R.id.message_edit_text)).setText("The walker was rude in chat");
    idleUntil(() -> form.findViewById(R.id.send_button).isEnabled());
    form.findViewById(R.id.send_button).performClick();
    idleUntil(() -> support.read("emails").size() > 0);
    JsonObject email = support.read("emails").get(0).getAsJsonObject();
    assertEquals("robin@example.com", email.getAsJsonObject("fields").get("end_user_email").getAsString());
    assertEquals("The walker was rude in chat", email.getAsJsonObject("fields").get("email_body").getAsString());
    assertEquals("image/jpeg", email.getAsJsonArray("attachments").get(0).getAsJsonObject().get("content_type").getAsString());
  }
}
