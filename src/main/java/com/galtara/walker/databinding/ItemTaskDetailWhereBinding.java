/*
 * Binds the task-detail "where" section by inflating its views into a caller's container and
 * looking them up there. The section combines a FragmentContainerView, a plain View placed with
 * it, a LinearLayout and four TextViews. getRoot returns the container passed to bind, and inflate
 * always supplies its own parent for that role. bind resolves all seven views in declaration order
 * and returns a binding only if every one exists. Otherwise it throws a NullPointerException that
 * names the first missing ID.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class ItemTaskDetailWhereBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FragmentContainerView detailWhereMap;

  @NonNull
  public final View detailWhereMapOverlay;

  @NonNull
  public final TextView detailWhereText;

  @NonNull
  public final TextView readMoreOrLessTextView;

  @NonNull
  public final TextView requestDetailsTextView;

  @NonNull
  public final LinearLayout requestTrainingDetailLinearLayout;

  @NonNull
  public final TextView trainingNoteTextView;

  private ItemTaskDetailWhereBinding(@NonNull View rootView,
      @NonNull FragmentContainerView detailWhereMap, @NonNull View detailWhereMapOverlay,
      @NonNull TextView detailWhereText, @NonNull TextView readMoreOrLessTextView,
      @NonNull TextView requestDetailsTextView,
      @NonNull LinearLayout requestTrainingDetailLinearLayout,
      @NonNull TextView trainingNoteTextView) {
    this.rootView = rootView;
    this.detailWhereMap = detailWhereMap;
    this.detailWhereMapOverlay = detailWhereMapOverlay;
    this.detailWhereText = detailWhereText;
    this.readMoreOrLessTextView = readMoreOrLessTextView;
    this.requestDetailsTextView = requestDetailsTextView;
    this.requestTrainingDetailLinearLayout = requestTrainingDetailLinearLayout;
    this.trainingNoteTextView = trainingNoteTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskDetailWhereBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast on a null parent, because the @NonNull annotation is not enforced at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Adds the layout's views to parent and then binds parent, so the searches in bind run over
    // parent's existing children as well.
    inflater.inflate(R.layout.item_task_detail_where, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemTaskDetailWhereBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so any break leaves it pointing at the first view that could
    // not be found.
    missingId: {
      id = R.id.detailWhereMap;
      // The result is not type-checked here; a view with this ID but of another class would fail
      // on the implicit cast to FragmentContainerView.
      FragmentContainerView detailWhereMap = ViewBindings.findChildViewById(rootView, id);
      if (detailWhereMap == null) {
        break missingId;
      }

      id = R.id.detailWhereMapOverlay;
      View detailWhereMapOverlay = ViewBindings.findChildViewById(rootView, id);
      if (detailWhereMapOverlay == null) {
        break missingId;
      }

      id = R.id.detailWhereText;
      TextView detailWhereText = ViewBindings.findChildViewById(rootView, id);
      if (detailWhereText == null) {
        break missingId;
      }

      id = R.id.readMoreOrLessTextView;
      TextView readMoreOrLessTextView = ViewBindings.findChildViewById(rootView, id);
      if (readMoreOrLessTextView == null) {
        break missingId;
      }

      id = R.id.requestDetailsTextView;
      TextView requestDetailsTextView = ViewBindings.findChildViewById(rootView, id);
      if (requestDetailsTextView == null) {
        break missingId;
      }

      id = R.id.requestTrainingDetailLinearLayout;
      // Searched among all descendants, so this LinearLayout may sit at any depth below rootView.
      LinearLayout requestTrainingDetailLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (requestTrainingDetailLinearLayout == null) {
        break missingId;
      }

      id = R.id.trainingNoteTextView;
      TextView trainingNoteTextView = ViewBindings.findChildViewById(rootView, id);
      if (trainingNoteTextView == null) {
        break missingId;
      }

      return new ItemTaskDetailWhereBinding(rootView, detailWhereMap, detailWhereMapOverlay,
          detailWhereText, readMoreOrLessTextView, requestDetailsTextView,
          requestTrainingDetailLinearLayout, trainingNoteTextView);
    }
    // For instance, if readMoreOrLessTextView is absent, the three lookups after it are skipped
    // and the message carries that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
