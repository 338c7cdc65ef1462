/*
 * Holds typed references to a screen made of a WebView and a toolbar, resolved once from
 * R.layout.activity_common_webview. inflate builds the layout and passes its top view to bind.
 * bind finds mainWebView first, then the toolbar, which it wraps in a WagToolbarBinding. It throws
 * a NullPointerException naming the first ID it cannot find.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class ActivityCommonWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView mainWebView;

  @NonNull
  public final WagToolbarBinding toolbar;

  private ActivityCommonWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView mainWebView, @NonNull WagToolbarBinding toolbar) {
    this.rootView = rootView;
    this.mainWebView = mainWebView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommonWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommonWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the top view layout params for parent,
    // while the call still returns that top view itself. Attaching is done separately, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_common_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommonWebviewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Ends either in the return below or, when a view is missing, at the throw after the block,
    // with id naming the absent view.
    missingId: {
      id = R.id.mainWebView;
      WebView mainWebView = ViewBindings.findChildViewById(rootView, id);
      if (mainWebView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      WagToolbarBinding binding_toolbar = WagToolbarBinding.bind(toolbar);

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new ActivityCommonWebviewBinding((ConstraintLayout) rootView, mainWebView,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
