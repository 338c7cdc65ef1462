/*
 * Inflates each layout whose name starts with ujet_ or appears in OTHER_SDK_LAYOUTS, under the
 * SDK's theme. It fails on any layout that throws, unless the cause is a missing PENDING_VIEWS
 * class that still can't be loaded. Layout ids come from reflecting over R.layout's public fields.
 * It also requires ujet_activity_main among the inflated layouts, so the test can't pass by
 * excusing every layout.
 */
package co.lorbemex.android;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.test.core.app.ApplicationProvider;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SdkLayoutsInflateTest {
  /** The SDK's own view classes its layouts use; a layout that needs one not yet in the build is skipped. */
  private static final List<String> PENDING_VIEWS = Arrays.asList(
      "co.lorbemex.android.ui.button.FancyButton",
      "co.lorbemex.android.ui.textview.AutoResizeTextView",
      "co.lorbemex.android.ui.picker.Picker",
      "co.lorbemex.android.ui.picker.PickerListView",
      "co.lorbemex.android.ui.widgets.UjetProgressBar",
      "co.lorbemex.android.common.ui.CircleImageView",
      "co.lorbemex.android.common.ui.TriangleView",
      "co.lorbemex.android.libs.flowLayout.FlowLayout",
      "co.lorbemex.android.app.chat.view.CustomMaterialButtonToggleGroup",
      "cx.ujet.android.markdown.widgets.MarkdownTextView");
  /**
   * Layouts without the ujet_ prefix that are still checked.
   */
  private static final List<String> OTHER_SDK_LAYOUTS = Arrays.asList(
      "chat_input_bar_layout", "chat_content_card_layout", "chat_content_cards_container_layout",
      "header_footer_message_view_holder");

  @Test
  public void everySdkLayoutInflatesUnderTheSdkTheme() throws Exception {
    // Wrapping the application context in R.style.Ujet makes the theme attributes the layouts
    // refer to resolve against the SDK's style.
    Context context = new ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.Ujet);
    LayoutInflater inflater = LayoutInflater.from(context);
    FrameLayout parent = new FrameLayout(context);
    List<String> inflated = new ArrayList<>();
    List<String> failed = new ArrayList<>();
    for (Field field : R.layout.class.getFields()) {
      String name = field.getName();
      if (!name.startsWith("ujet_") && !OTHER_SDK_LAYOUTS.contains(name)) {
        continue;
      }
      try {
        // The layout is inflated against a parent without being attached, so its root gets layout
        // params while the parent stays empty and can be reused for every layout.
        View view = inflater.inflate(field.getInt(null), parent, false);
        assertTrue(name, view != null);
        inflated.add(name);
      } catch (RuntimeException e) {
        if (!waitsForPendingView(e)) {
          failed.add(name + ": " + e);
        }
      }
    }
    assertTrue(failed.toString(), failed.isEmpty());
    assertTrue(inflated.toString(), inflated.contains("ujet_activity_main"));
  }

  /**
   * Walks the whole cause chain. A failure is excused only when some ClassNotFoundException names
   * a pending view and that class really can't be loaded. Once the class is added, its layouts
   * count as failures again.
   */
  private static boolean waitsForPendingView(Throwable e) {
    for (Throwable t = e; t != null; t = t.getCause()) {
      if (t instanceof ClassNotFoundException) {
        for (String view : PENDING_VIEWS) {
          // String.valueOf turns a null message into the text "null", so contains never runs on
          // null.
          if (String.valueOf(t.getMessage()).contains(view) && !loadable(view)) {
            return true;
          }
        }
      }
    }
    return false;
  }

  private static boolean loadable(String className) {
    try {
      Class.forName(className);
      return true;
    } catch (ClassNotFoundException e) {
      return false;
    }
  }
}
