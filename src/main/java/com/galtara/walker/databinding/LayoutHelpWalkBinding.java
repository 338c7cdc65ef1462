/*
 * Binds a view tree from layout_help_walk to typed fields: a HelpLayout root, two Buttons and a
 * TextView title. The inflate overloads inflate the layout, optionally attach it, and hand the
 * root to bind. bind resolves the three children in a fixed order and builds the binding only when
 * all are present; otherwise it throws a NullPointerException naming the missing ID.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;
import com.galtara.walker.ui.component.HelpLayout;

public final class LayoutHelpWalkBinding implements ViewBinding {
  @NonNull
  private final HelpLayout rootView;

  @NonNull
  public final HelpLayout help;

  @NonNull
  public final Button helpCall;

  @NonNull
  public final Button helpText;

  @NonNull
  public final TextView helpTextTitle;

  private LayoutHelpWalkBinding(@NonNull HelpLayout rootView, @NonNull HelpLayout help,
      @NonNull Button helpCall, @NonNull Button helpText, @NonNull TextView helpTextTitle) {
    this.rootView = rootView;
    this.help = help;
    this.helpCall = helpCall;
    this.helpText = helpText;
    this.helpTextTitle = helpTextTitle;
  }

  @Override
  @NonNull
  public HelpLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHelpWalkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHelpWalkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding afterwards lets parent lend layout parameters
    // without attaching early; attachToParent true requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_help_walk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHelpWalkBinding bind(@NonNull View rootView) {
    // Set before every lookup so the shared throw after the block reports the right ID; e.g.
    // help_call and help_text found, help_text_title absent, gives a message built from
    // help_text_title.
    int id;
    missingId: {
      // The cast runs first, so a root that is not a HelpLayout fails with ClassCastException even
      // when all children exist.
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

      id = R.id.help_text_title;
      TextView helpTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (helpTextTitle == null) {
        break missingId;
      }

      return new LayoutHelpWalkBinding((HelpLayout) rootView, help, helpCall, helpText,
          helpTextTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)));
  }
}
