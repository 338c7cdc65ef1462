/*
 * Binds the dialog_fragment_new_profile_promote layout: four AppCompatButton children and two
 * AppCompatTextView children under a RelativeLayout root. The inflate overloads inflate the layout
 * and delegate to bind. bind resolves the six children in a fixed order, throws naming the first
 * missing one, and otherwise passes them all to the private constructor. The fields are final, so
 * each binding keeps pointing at the views of the tree it was built from.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class DialogFragmentNewProfilePromoteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton close;

  @NonNull
  public final AppCompatButton copyLink;

  @NonNull
  public final AppCompatButton craiglistButton;

  @NonNull
  public final AppCompatTextView promotingYourBusiness;

  @NonNull
  public final AppCompatTextView promotingYourBusinessBody;

  @NonNull
  public final AppCompatButton promotionalMaterials;

  @NonNull
  public static DialogFragmentNewProfilePromoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching. The caller places getRoot() wherever it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentNewProfilePromoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the layout root, so bind can cast it and search below it.
    View root = inflater.inflate(R.layout.dialog_fragment_new_profile_promote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private DialogFragmentNewProfilePromoteBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton close, @NonNull AppCompatButton copyLink,
      @NonNull AppCompatButton craiglistButton,
      @NonNull AppCompatTextView promotingYourBusiness,
      @NonNull AppCompatTextView promotingYourBusinessBody,
      @NonNull AppCompatButton promotionalMaterials) {
    this.rootView = rootView;
    this.close = close;
    this.copyLink = copyLink;
    this.craiglistButton = craiglistButton;
    this.promotingYourBusiness = promotingYourBusiness;
    this.promotingYourBusinessBody = promotingYourBusinessBody;
    this.promotionalMaterials = promotionalMaterials;
  }

  @NonNull
  public static DialogFragmentNewProfilePromoteBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // Every lookup inside this block shares the one id variable. The value it holds on exit is the
    // ID reported in the error.
    missingId: {
      id = R.id.close;
      AppCompatButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.copy_link;
      AppCompatButton copyLink = ViewBindings.findChildViewById(rootView, id);
      if (copyLink == null) {
        break missingId;
      }

      // The ID is spelled craiglist_button in the layout, and the lookup must match that spelling
      // exactly or bind throws.
      id = R.id.craiglist_button;
      AppCompatButton craiglistButton = ViewBindings.findChildViewById(rootView, id);
      if (craiglistButton == null) {
        break missingId;
      }

      id = R.id.promoting_your_business;
      AppCompatTextView promotingYourBusiness = ViewBindings.findChildViewById(rootView, id);
      if (promotingYourBusiness == null) {
        break missingId;
      }

      id = R.id.promoting_your_business_body;
      AppCompatTextView promotingYourBusinessBody = ViewBindings.findChildViewById(rootView, id);
      if (promotingYourBusinessBody == null) {
        break missingId;
      }

      id = R.id.promotional_materials;
      AppCompatButton promotionalMaterials = ViewBindings.findChildViewById(rootView, id);
      if (promotionalMaterials == null) {
        break missingId;
      }

      // All six children are non-null by this point, which is what the @NonNull fields promise.
      return new DialogFragmentNewProfilePromoteBinding((RelativeLayout) rootView, close, copyLink,
          craiglistButton, promotingYourBusiness, promotingYourBusinessBody, promotionalMaterials);
    }
    // If only promotional_materials is missing, the five lookups before it succeed and id ends as
    // R.id.promotional_materials. The message then carries that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
