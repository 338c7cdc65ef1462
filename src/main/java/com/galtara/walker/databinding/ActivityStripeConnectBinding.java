/*
 * Binds a layout whose ConstraintLayout root holds a single WebView, reached through the webview
 * field. inflate builds the layout and passes the root to bind, which throws naming webview if
 * that view is absent; nothing here loads a page or changes the WebView's settings.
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

public final class ActivityStripeConnectBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView webview;

  private ActivityStripeConnectBinding(ConstraintLayout rootView,
      WebView webview) {
    this.rootView = rootView;
    this.webview = webview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStripeConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStripeConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root for its cast; when attachToParent is true
    // the root is added to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.activity_stripe_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStripeConnectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      return new ActivityStripeConnectBinding((ConstraintLayout) rootView, webview);
    }
    // If the lookup failed, the message ends with the full resource name of webview, of the form
    // package:id/webview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
