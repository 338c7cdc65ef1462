package co.lorbemex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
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
    UploadRepository media = DependencyProvider.INSTANCE.provideUploadRepository(app);
    media.addFromIntent(5, new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
    idleUntil(() -> !media.filterByStatus(MediaFile.Status.Selected).isEmpty());
    ((EditText) form.findViewById(R.id.name_edit_text)).setText("Robin");
    ((EditText) form.findViewById(R.id.message_edit_text)).setText("The walker was rude in chat");
    idleUntil(() -> form.findViewById(R.id.send_button).isEnabled());
    form.findViewById(R.id.send_button).performClick();
    idleUntil(() -> support.read("emails").size() > 0);
    JsonObject email = support.read("emails").get(0).getAsJsonObject();
    // The address is the walker's, as the app's backend signed the end user in.
    assertEquals("jamie.rivera@example.com", email.getAsJsonObject("fields").get("end_user_email").getAsString());
    assertEquals("The walker was rude in chat", email.getAsJsonObject("fields").get("email_body").getAsString());
    assertEquals("image/jpeg", email.getAsJsonArray("attachments").get(0).getAsJsonObject().get("content_type").getAsString());
  }

  @Test
  public void sendStaysOffUntilTheAddressIsValidAndTheMessageFilledAndShort() throws Exception {
    signIn();
    // A walker the app's backend has no address for: the SDK's end user has none, and the form asks for one.
    backend.state().getAsJsonObject("walker").remove("email");
    UjetActivity activity = startSupport("WALKER_CHAT_REPORT");
    idleUntil(() -> activity.findViewById(R.id.ujet_channel_email) != null);
    activity.findViewById(R.id.ujet_channel_email).performClick();
    idleUntil(() -> "support@walker.example".equals(activity.getSupportActionBar().getSubtitle()));
    // The end user's lookup and the message's posted prefill settle too, so neither overwrites the typing below.
    idle();
    View form = activity.getSupportFragmentManager().findFragmentByTag("EmailFragment").requireView();
    EditText address = form.findViewById(R.id.email_edit_text);
    EditText message = form.findViewById(R.id.message_edit_text);
    TextView addressWarning = form.findViewById(R.id.email_edit_text_warning);
    View send = form.findViewById(R.id.send_button);
    // The address is checked when the field is left: one without a domain is refused.
    message.setText("The walker was rude in chat");
    address.requestFocus();
    address.setText("robin@");
    message.requestFocus();
    assertEquals(View.VISIBLE, addressWarning.getVisibility());
    assertEquals(app.getString(R.string.ujet_email_email_input_error_invalid), addressWarning.getText().toString());
    assertFalse(send.isEnabled());
    // An empty one is refused with its own words.
    address.requestFocus();
    address.setText("");
    message.requestFocus();
    assertEquals(app.getString(R.string.ujet_email_email_input_error_empty), addressWarning.getText().toString());
    assertFalse(send.isEnabled());
    // A valid address with an empty message: Send stays off, and leaving the message shows its warning.
    address.requestFocus();
    address.setText("robin@example.com");
    message.requestFocus();
    assertEquals(View.GONE, addressWarning.getVisibility());
    message.setText("");
    address.requestFocus();
    assertEquals(View.VISIBLE, form.findViewById(R.id.message_edit_text_warning).getVisibility());
    assertFalse(send.isEnabled());
    // Over 10000 characters is refused, with the count shown against the limit.
    message.setText(new String(new char[10001]).replace('\0', 'a'));
    assertEquals("10001 / 10000", ((TextView) form.findViewById(R.id.max_length_warning)).getText().toString());
    assertFalse(send.isEnabled());
    message.setText("The walker was rude in chat");
    assertTrue(send.isEnabled());
  }
}
