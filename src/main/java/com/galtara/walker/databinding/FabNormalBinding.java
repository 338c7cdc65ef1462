/*
 * Binds the fab_normal layout, which is a ConstraintLayout root holding one MaterialButton with id
 * fab. Both inflate overloads create the root detached, attach it only when asked, and pass it to
 * bind. bind resolves the button or throws a NullPointerException naming the missing id.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.galtara.walker.R;

public final class FabNormalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the root itself, not a child: bind assigns the cast root to both this field and
   * rootView.
   */
  @NonNull
  public final ConstraintLayout extendFabContainer;

  @NonNull
  public final MaterialButton fab;

  private FabNormalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout extendFabContainer, @NonNull MaterialButton fab) {
    this.rootView = rootView;
    this.extendFabContainer = extendFabContainer;
    this.fab = fab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FabNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FabNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view, so the return value is always this layout's root. When
    // attachToParent is true, the parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.fab_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FabNormalBinding bind(@NonNull View rootView) {
    // This cast is made before the lookup. A root that is not a ConstraintLayout throws
    // ClassCastException without ever reaching the missing-view check.
    ConstraintLayout extendFabContainer = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.fab;
      // The view with this id must be a MaterialButton or a subclass, or the assignment throws
      // ClassCastException.
      MaterialButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      return new FabNormalBinding((ConstraintLayout) rootView, extendFabContainer, fab);
    }
    // Reached only when no descendant has the fab id. The resulting message ends in ":id/fab".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
