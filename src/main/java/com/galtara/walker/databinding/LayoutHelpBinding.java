/*
 * Wraps a view tree inflated from layout_help in an object that holds typed references to its
 * HelpLayout root and its two Button children. Both inflate overloads end in bind, which looks up
 * each child by ID once. If any child is absent, bind throws instead of returning, so callers can
 * use the public fields without null checks.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;
import com.galtara.walker.ui.component.HelpLayout;

public final class LayoutHelpBinding implements ViewBinding {
  @NonNull
  private final HelpLayout rootView;

  @NonNull
  public final HelpLayout help;

  @NonNull
  public final Button helpCall;

  @NonNull
  public final Button helpText;

  private LayoutHelpBinding(@NonNull HelpLayout rootView, @NonNull HelpLayout help,
      @NonNull Button helpCall, @NonNull Button helpText) {
    this.rootView = rootView;
    this.help = help;
    this.helpCall = helpCall;
    this.helpText = helpText;
  }

  @Override
  @NonNull
  public HelpLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout parameters; the view is added by hand just
    // when attachToParent is true, so that case needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHelpBinding bind(@NonNull View rootView) {
    // id always holds the last ID tried, so after a break the exception names the first child not
    // found; e.g. if help_call is found but help_text is not, the message is built from help_text.
    int id;
    missingId: {
      // The root doubles as the help field, so help and getRoot() return the same HelpLayout; a
      // root of any other type throws ClassCastException before any child is looked up.
      HelpLayout help = (HelpLayout) rootView;

      id = R.id.help_call;
      Button helpCall = ViewBindings.findChildViewById(rootView, id);
      if (helpCall == null) {
        break missingId;
      }

      id = R.id.help_text;
      Button helpText = ViewBindings.findChildViewById(rootView, id);
      if (helpText == null) {
        break missingId;
      }

      return new LayoutHelpBinding((HelpLayout) rootView, help, helpCall, helpText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)));
  }
}
