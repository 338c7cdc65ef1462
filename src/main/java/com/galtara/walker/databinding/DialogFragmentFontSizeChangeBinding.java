/*
 * Binds the dialog_fragment_font_size_change layout to typed fields: two AppCompatButton views,
 * dismissButton and settingsButton, and two AppCompatTextView views for the header and body.
 * inflate builds the view tree and always finishes in bind. bind checks that each of the four
 * children exists before the private constructor stores them, so the public fields are never null
 * once an instance exists.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class DialogFragmentFontSizeChangeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton dismissButton;

  @NonNull
  public final AppCompatTextView fontSizeChangeBody;

  @NonNull
  public final AppCompatTextView fontSizeChangeHeader;

  @NonNull
  public final AppCompatButton settingsButton;

  @NonNull
  public static DialogFragmentFontSizeChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentFontSizeChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The last argument stays false so the inflated root, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.dialog_fragment_font_size_change, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws from addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private DialogFragmentFontSizeChangeBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton dismissButton, @NonNull AppCompatTextView fontSizeChangeBody,
      @NonNull AppCompatTextView fontSizeChangeHeader, @NonNull AppCompatButton settingsButton) {
    this.rootView = rootView;
    this.dismissButton = dismissButton;
    this.fontSizeChangeBody = fontSizeChangeBody;
    this.fontSizeChangeHeader = fontSizeChangeHeader;
    this.settingsButton = settingsButton;
  }

  @NonNull
  public static DialogFragmentFontSizeChangeBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // Exits from this block carry the ID of the first missing child. Falling through to the end
    // instead means every lookup matched.
    missingId: {
      id = R.id.dismiss_button;
      // findChildViewById returns whatever type the assignment asks for. A view with this ID that
      // is not an AppCompatButton therefore fails with ClassCastException, not with the
      // missing-view error.
      AppCompatButton dismissButton = ViewBindings.findChildViewById(rootView, id);
      if (dismissButton == null) {
        break missingId;
      }

      id = R.id.font_size_change_body;
      AppCompatTextView fontSizeChangeBody = ViewBindings.findChildViewById(rootView, id);
      if (fontSizeChangeBody == null) {
        break missingId;
      }

      id = R.id.font_size_change_header;
      AppCompatTextView fontSizeChangeHeader = ViewBindings.findChildViewById(rootView, id);
      if (fontSizeChangeHeader == null) {
        break missingId;
      }

      id = R.id.settings_button;
      AppCompatButton settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      // The root is cast without a check, so this layout must keep a RelativeLayout at its top.
      return new DialogFragmentFontSizeChangeBinding((RelativeLayout) rootView, dismissButton,
          fontSizeChangeBody, fontSizeChangeHeader, settingsButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException names the resource, for example one ending in id/settings_button
    // when only that button is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
