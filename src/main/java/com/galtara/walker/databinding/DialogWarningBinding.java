/*
 * Holds typed references to the views of the dialog_warning layout: a LinearLayout root with a
 * title, a divider, two text views, a Button and a TextView. inflate builds the view tree and
 * passes its root to bind, which looks up each child by id and calls the private constructor only
 * when all six are found. A returned binding therefore holds no null view, and getRoot hands back
 * the same LinearLayout that bind received.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class DialogWarningBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button warningDialogButton;

  @NonNull
  public final TextView warningDialogNegativeButton;

  @NonNull
  public final TextView warningDialogTextview;

  @NonNull
  public final TextView warningDialogTextview2;

  @NonNull
  public final TextView warningDialogTitle;

  @NonNull
  public final View warningDialogTitleDivider;

  private DialogWarningBinding(@NonNull LinearLayout rootView, @NonNull Button warningDialogButton,
      @NonNull TextView warningDialogNegativeButton, @NonNull TextView warningDialogTextview,
      @NonNull TextView warningDialogTextview2, @NonNull TextView warningDialogTitle,
      @NonNull View warningDialogTitleDivider) {
    this.rootView = rootView;
    this.warningDialogButton = warningDialogButton;
    this.warningDialogNegativeButton = warningDialogNegativeButton;
    this.warningDialogTextview = warningDialogTextview;
    this.warningDialogTextview2 = warningDialogTextview2;
    this.warningDialogTitle = warningDialogTitle;
    this.warningDialogTitleDivider = warningDialogTitleDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWarningBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so the root's
    // layout_ attributes are dropped until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the view passed on is the layout's own root, not the
    // parent; a non-null parent still supplies the layout params.
    View root = inflater.inflate(R.layout.dialog_warning, parent, false);
    // attachToParent true needs a non-null parent, or addView is called on null and throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWarningBinding bind(@NonNull View rootView) {
    // id holds the last id tried, so after a break it names the first missing view in the lookup
    // order below.
    int id;
    missingId: {
      id = R.id.warning_dialog_button;
      Button warningDialogButton = ViewBindings.findChildViewById(rootView, id);
      if (warningDialogButton == null) {
        break missingId;
      }

      id = R.id.warning_dialog_negative_button;
      TextView warningDialogNegativeButton = ViewBindings.findChildViewById(rootView, id);
      if (warningDialogNegativeButton == null) {
        break missingId;
      }

      id = R.id.warning_dialog_textview;
      TextView warningDialogTextview = ViewBindings.findChildViewById(rootView, id);
      if (warningDialogTextview == null) {
        break missingId;
      }

      id = R.id.warning_dialog_textview2;
      TextView warningDialogTextview2 = ViewBindings.findChildViewById(rootView, id);
      if (warningDialogTextview2 == null) {
        break missingId;
      }

      id = R.id.warning_dialog_title;
      TextView warningDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (warningDialogTitle == null) {
        break missingId;
      }

      id = R.id.warning_dialog_title_divider;
      View warningDialogTitleDivider = ViewBindings.findChildViewById(rootView, id);
      if (warningDialogTitleDivider == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the layout
      // root is not a LinearLayout.
      return new DialogWarningBinding((LinearLayout) rootView, warningDialogButton,
          warningDialogNegativeButton, warningDialogTextview, warningDialogTextview2,
          warningDialogTitle, warningDialogTitleDivider);
    }
    // Turns the numeric id into its resource name, e.g.
    // com.galtara.walker:id/warning_dialog_title, so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
