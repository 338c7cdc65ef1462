/*
 * Binds the explain_reason_layout views: a back image button, a title, a submit button, a top bar
 * container, a text entry field and a warning label, all under a RelativeLayout root. Both inflate
 * overloads inflate the layout detached, attach it only on request, and hand the root to bind.
 * bind resolves the six children in declaration order. It throws a NullPointerException naming the
 * first missing id, and no binding object is built unless every lookup succeeds. None of the child
 * fields aliases the root, so the root is reachable only through getRoot.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class ExplainReasonLayoutBinding implements ViewBinding {
  /**
   * The layout's top-level RelativeLayout. It is private and returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton backImagebutton;

  @NonNull
  public final TextView fragmentTitle;

  @NonNull
  public final Button submitWhatWhenWrongButton;

  /**
   * The top bar container is itself a looked-up descendant. The back button and title are found by
   * searching the whole tree from the root, wherever they sit within it.
   */
  @NonNull
  public final LinearLayout topbarLayout;

  @NonNull
  public final EditText whatWentWrongEditText;

  @NonNull
  public final TextView whatWentWrongWarning;

  private ExplainReasonLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton backImagebutton, @NonNull TextView fragmentTitle,
      @NonNull Button submitWhatWhenWrongButton, @NonNull LinearLayout topbarLayout,
      @NonNull EditText whatWentWrongEditText, @NonNull TextView whatWentWrongWarning) {
    this.rootView = rootView;
    this.backImagebutton = backImagebutton;
    this.fragmentTitle = fragmentTitle;
    this.submitWhatWhenWrongButton = submitWhatWhenWrongButton;
    this.topbarLayout = topbarLayout;
    this.whatWentWrongEditText = whatWentWrongEditText;
    this.whatWentWrongWarning = whatWentWrongWarning;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExplainReasonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExplainReasonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is always false, so the returned view is the layout
    // root even when a parent is supplied. An attachToParent value of true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.explain_reason_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExplainReasonLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id currently being resolved, so the error path below can report which view was
    // absent.
    int id;
    missingId: {
      id = R.id.back_imagebutton;
      ImageButton backImagebutton = ViewBindings.findChildViewById(rootView, id);
      if (backImagebutton == null) {
        break missingId;
      }

      id = R.id.fragment_title;
      TextView fragmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTitle == null) {
        break missingId;
      }

      id = R.id.submit_what_when_wrong_button;
      Button submitWhatWhenWrongButton = ViewBindings.findChildViewById(rootView, id);
      if (submitWhatWhenWrongButton == null) {
        break missingId;
      }

      id = R.id.topbar_layout;
      LinearLayout topbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (topbarLayout == null) {
        break missingId;
      }

      id = R.id.what_went_wrong_edit_text;
      EditText whatWentWrongEditText = ViewBindings.findChildViewById(rootView, id);
      if (whatWentWrongEditText == null) {
        break missingId;
      }

      id = R.id.what_went_wrong_warning;
      TextView whatWentWrongWarning = ViewBindings.findChildViewById(rootView, id);
      if (whatWentWrongWarning == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all six lookups succeed. Any other root
      // element type throws ClassCastException at this point.
      return new ExplainReasonLayoutBinding((RelativeLayout) rootView, backImagebutton,
          fragmentTitle, submitWhatWhenWrongButton, topbarLayout, whatWentWrongEditText,
          whatWentWrongWarning);
    }
    // Only reachable through a break. The message ends with the entry name of the missing view,
    // for example ":id/what_went_wrong_warning".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
