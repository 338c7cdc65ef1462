/*
 * Binds the fab_extended layout, which is a ConstraintLayout root holding one MaterialButton with
 * id fab. The inflate overloads inflate the layout detached, optionally attach it to the parent,
 * and pass the root to bind. bind then resolves the button or throws a NullPointerException naming
 * the missing id.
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

public final class FabExtendedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView: bind assigns the cast root to both fields.
   */
  @NonNull
  public final ConstraintLayout extendFabContainer;

  @NonNull
  public final MaterialButton fab;

  private FabExtendedBinding(@NonNull ConstraintLayout rootView,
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
  public static FabExtendedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FabExtendedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is always false. Attaching is done manually below,
    // and only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fab_extended, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FabExtendedBinding bind(@NonNull View rootView) {
    // This cast runs outside the labelled block and before any lookup. A root of another type
    // throws ClassCastException before the fab check is reached.
    ConstraintLayout extendFabContainer = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.fab;
      // The view with id fab must be a MaterialButton or a subclass, otherwise the assignment
      // throws ClassCastException.
      MaterialButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      return new FabExtendedBinding((ConstraintLayout) rootView, extendFabContainer, fab);
    }
    // Reached only when the fab lookup returns null. The message then ends with ":id/fab".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
