/*
 * Gives typed access to the views of the fragment_cover_reasons layout: a reasons list, a
 * free-text comment field, a close button, a divider and several text views. inflate creates the
 * tree from the layout and delegates to bind. bind resolves each id in sequence and throws at the
 * first one not found, naming it. One field, coverReasonsFragmentLayout, is the root itself rather
 * than a child, so it refers to the same object as getRoot.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

/**
 * Built only by bind, so an instance never exists with a field left null.
 */
public final class FragmentCoverReasonsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancellationInfoBodyTextView;

  @NonNull
  public final Button closeButton;

  /**
   * This is the root view, not a separate child. Changing it changes what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout coverReasonsFragmentLayout;

  @NonNull
  public final RecyclerView coverReasonsRecyclerView;

  @NonNull
  public final TextView coverSubmittedConfirmation;

  /**
   * Typed as plain View, so callers get no widget-specific methods through it.
   */
  @NonNull
  public final View firstDividerView;

  @NonNull
  public final EditText otherComment;

  @NonNull
  public final TextView selectAReasonMessageTextView;

  private FragmentCoverReasonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancellationInfoBodyTextView, @NonNull Button closeButton,
      @NonNull ConstraintLayout coverReasonsFragmentLayout,
      @NonNull RecyclerView coverReasonsRecyclerView,
      @NonNull TextView coverSubmittedConfirmation, @NonNull View firstDividerView,
      @NonNull EditText otherComment, @NonNull TextView selectAReasonMessageTextView) {
    this.rootView = rootView;
    this.cancellationInfoBodyTextView = cancellationInfoBodyTextView;
    this.closeButton = closeButton;
    this.coverReasonsFragmentLayout = coverReasonsFragmentLayout;
    this.coverReasonsRecyclerView = coverReasonsRecyclerView;
    this.coverSubmittedConfirmation = coverSubmittedConfirmation;
    this.firstDividerView = firstDividerView;
    this.otherComment = otherComment;
    this.selectAReasonMessageTextView = selectAReasonMessageTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCoverReasonsBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached root with no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCoverReasonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since addView is called on it after
    // inflation.
    View root = inflater.inflate(R.layout.fragment_cover_reasons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCoverReasonsBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.cancellationInfoBodyTextView;
      TextView cancellationInfoBodyTextView = ViewBindings.findChildViewById(rootView, id);
      if (cancellationInfoBodyTextView == null) {
        break missingId;
      }

      id = R.id.closeButton;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The root is cast between the lookups rather than found by id. If the root is not a
      // ConstraintLayout, this throws ClassCastException rather than the missing-view error.
      ConstraintLayout coverReasonsFragmentLayout = (ConstraintLayout) rootView;

      id = R.id.coverReasonsRecyclerView;
      RecyclerView coverReasonsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (coverReasonsRecyclerView == null) {
        break missingId;
      }

      id = R.id.coverSubmittedConfirmation;
      TextView coverSubmittedConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (coverSubmittedConfirmation == null) {
        break missingId;
      }

      id = R.id.firstDividerView;
      // Any View satisfies this lookup, so only the view's presence is checked, not its widget
      // class.
      View firstDividerView = ViewBindings.findChildViewById(rootView, id);
      if (firstDividerView == null) {
        break missingId;
      }

      id = R.id.otherComment;
      // The generic lookup casts to EditText. A view with this id but an unrelated class fails
      // with ClassCastException, not the missing-view message.
      EditText otherComment = ViewBindings.findChildViewById(rootView, id);
      if (otherComment == null) {
        break missingId;
      }

      id = R.id.selectAReasonMessageTextView;
      TextView selectAReasonMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (selectAReasonMessageTextView == null) {
        break missingId;
      }

      // The root is cast a second time here. The first argument and coverReasonsFragmentLayout end
      // up as one object.
      return new FragmentCoverReasonsBinding((ConstraintLayout) rootView,
          cancellationInfoBodyTextView, closeButton, coverReasonsFragmentLayout,
          coverReasonsRecyclerView, coverSubmittedConfirmation, firstDividerView, otherComment,
          selectAReasonMessageTextView);
    }
    // For example, if otherComment is missing, id was last set to R.id.otherComment.
    // getResourceName then returns that resource's name, and the exception text is the fixed
    // prefix followed by it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
