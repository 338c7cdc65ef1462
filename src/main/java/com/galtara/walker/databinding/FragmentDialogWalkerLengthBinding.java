/*
 * Binds the walk-length dialog layout, whose LinearLayout root holds a content container, a title
 * and a subtitle, walk time and distance texts with their containers, end-walk and walk-state
 * buttons, and two custom distance progress bars. bind finds all eleven children one after another
 * and builds the binding only after the last one succeeds; the first null stops the search and is
 * reported by resource name. The inflate overloads do no lookups of their own, so every path to an
 * instance goes through the same checks.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;
import com.galtara.walker.ui.component.WalkDistanceProgressBar;

/**
 * A view binding for the layout called fragment_dialog_walker_length.
 */
public final class FragmentDialogWalkerLengthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dialogContent;

  @NonNull
  public final TextView dialogSubtitle;

  /**
   * Declared as AppCompatTextView rather than TextView, so the element with this id must be that
   * class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView dialogTitle;

  @NonNull
  public final Button endWalkButton;

  @NonNull
  public final TextView walkDistance;

  @NonNull
  public final Button walkState;

  @NonNull
  public final LinearLayout walkStatsDistanceContainer;

  @NonNull
  public final LinearLayout walkStatsTimeContainer;

  @NonNull
  public final TextView walkTime;

  /**
   * Both progress bars share the WalkDistanceProgressBar type; here this one and
   * walkerScoreProgressbar differ only by their ids.
   */
  @NonNull
  public final WalkDistanceProgressBar walkerDistaceProgressbar;

  @NonNull
  public final WalkDistanceProgressBar walkerScoreProgressbar;

  /**
   * Takes the views in the same order bind looks them up and stores them unchanged; being private,
   * it runs only after every lookup has returned non-null.
   */
  private FragmentDialogWalkerLengthBinding(@NonNull LinearLayout rootView,
                                            @NonNull LinearLayout dialogContent, @NonNull TextView dialogSubtitle,
                                            @NonNull AppCompatTextView dialogTitle, @NonNull Button endWalkButton,
                                            @NonNull TextView walkDistance, @NonNull Button walkState,
                                            @NonNull LinearLayout walkStatsDistanceContainer,
                                            @NonNull LinearLayout walkStatsTimeContainer, @NonNull TextView walkTime,
                                            @NonNull WalkDistanceProgressBar walkerDistaceProgressbar,
                                            @NonNull WalkDistanceProgressBar walkerScoreProgressbar) {
    this.rootView = rootView;
    this.dialogContent = dialogContent;
    this.dialogSubtitle = dialogSubtitle;
    this.dialogTitle = dialogTitle;
    this.endWalkButton = endWalkButton;
    this.walkDistance = walkDistance;
    this.walkState = walkState;
    this.walkStatsDistanceContainer = walkStatsDistanceContainer;
    this.walkStatsTimeContainer = walkStatsTimeContainer;
    this.walkTime = walkTime;
    this.walkerDistaceProgressbar = walkerDistaceProgressbar;
    this.walkerScoreProgressbar = walkerScoreProgressbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogWalkerLengthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogWalkerLengthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params made for parent while keeping
    // it detached, so the returned view is the inflated root that bind expects.
    View root = inflater.inflate(R.layout.fragment_dialog_walker_length, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogWalkerLengthBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    // With eleven lookups, the reported id depends on their order: if both walk_time and
    // walker_score_progressbar are absent, only walk_time is named, because its check comes first.
    missingId: {
      id = R.id.dialog_content;
      LinearLayout dialogContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.dialog_subtitle;
      TextView dialogSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogSubtitle == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      AppCompatTextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.end_walk_button;
      Button endWalkButton = ViewBindings.findChildViewById(rootView, id);
      if (endWalkButton == null) {
        break missingId;
      }

      id = R.id.walk_distance;
      TextView walkDistance = ViewBindings.findChildViewById(rootView, id);
      if (walkDistance == null) {
        break missingId;
      }

      id = R.id.walk_state;
      Button walkState = ViewBindings.findChildViewById(rootView, id);
      if (walkState == null) {
        break missingId;
      }

      id = R.id.walk_stats_distance_container;
      LinearLayout walkStatsDistanceContainer = ViewBindings.findChildViewById(rootView, id);
      if (walkStatsDistanceContainer == null) {
        break missingId;
      }

      // This id has a double underscore while the field name does not; the two are linked only
      // here, so renaming either side must keep this line in step.
      id = R.id.walk_stats__time_container;
      LinearLayout walkStatsTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (walkStatsTimeContainer == null) {
        break missingId;
      }

      id = R.id.walk_time;
      TextView walkTime = ViewBindings.findChildViewById(rootView, id);
      if (walkTime == null) {
        break missingId;
      }

      id = R.id.walker_distace_progressbar;
      WalkDistanceProgressBar walkerDistaceProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (walkerDistaceProgressbar == null) {
        break missingId;
      }

      id = R.id.walker_score_progressbar;
      WalkDistanceProgressBar walkerScoreProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (walkerScoreProgressbar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all children are found, so a wrong root type
      // shows up here as ClassCastException rather than as a missing-view error.
      return new FragmentDialogWalkerLengthBinding((LinearLayout) rootView, dialogContent,
          dialogSubtitle, dialogTitle, endWalkButton, walkDistance, walkState,
          walkStatsDistanceContainer, walkStatsTimeContainer, walkTime, walkerDistaceProgressbar,
          walkerScoreProgressbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
