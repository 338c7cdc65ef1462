/*
 * Binds the view_review layout, exposing its RelativeLayout root plus a comment TextView, a name
 * TextView and a picture ImageView. Either inflate overload creates the tree and calls bind. bind
 * resolves the three children in the order comment, name, picture and throws on the first one
 * absent. The fields are final, so a binding always points at the views found at bind time.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class ViewReviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView reviewComment;

  @NonNull
  public final TextView reviewName;

  @NonNull
  public final ImageView reviewPicture;

  private ViewReviewBinding(@NonNull RelativeLayout rootView, @NonNull TextView reviewComment,
      @NonNull TextView reviewName, @NonNull ImageView reviewPicture) {
    this.rootView = rootView;
    this.reviewComment = reviewComment;
    this.reviewName = reviewName;
    this.reviewPicture = reviewPicture;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind runs on the detached root. A null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.view_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewReviewBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump to the shared error path with id still set to
    // the missing view.
    missingId: {
      id = R.id.review_comment;
      TextView reviewComment = ViewBindings.findChildViewById(rootView, id);
      if (reviewComment == null) {
        break missingId;
      }

      id = R.id.review_name;
      TextView reviewName = ViewBindings.findChildViewById(rootView, id);
      if (reviewName == null) {
        break missingId;
      }

      id = R.id.review_picture;
      ImageView reviewPicture = ViewBindings.findChildViewById(rootView, id);
      if (reviewPicture == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout; any other root type throws ClassCastException.
      return new ViewReviewBinding((RelativeLayout) rootView, reviewComment, reviewName,
          reviewPicture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
