/*
 * Gives typed access to the views of the activity_webview layout, so callers reach the web view
 * and the progress container without their own lookups. Both inflate overloads end in bind, which
 * can also be called directly on a root that is already inflated; bind checks the two looked-up
 * children in a fixed order and throws on the first one that is absent.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class ActivityWebviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebView webviewActivityWebview;

  @NonNull
  public final FrameLayout webviewFramelayout;

  @NonNull
  public final LinearLayout webviewProgressBar;

  private ActivityWebviewBinding(@NonNull FrameLayout rootView,
      @NonNull WebView webviewActivityWebview, @NonNull FrameLayout webviewFramelayout,
      @NonNull LinearLayout webviewProgressBar) {
    this.rootView = rootView;
    this.webviewActivityWebview = webviewActivityWebview;
    this.webviewFramelayout = webviewFramelayout;
    this.webviewProgressBar = webviewProgressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout parameters from a parent and the
    // caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root itself rather than the parent,
    // and attaching is done by hand below; parent must be non-null whenever attachToParent is
    // true, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.webview_activity_webview;
      WebView webviewActivityWebview = ViewBindings.findChildViewById(rootView, R.id.webview_activity_webview);
      if (webviewActivityWebview == null) {
        break missingId;
      }

      // This field is the root itself, not a looked-up child, so bind throws ClassCastException
      // when the root is not a FrameLayout.
      FrameLayout webviewFramelayout = (FrameLayout) rootView;

      id = R.id.webview_progress_bar;
      LinearLayout webviewProgressBar = ViewBindings.findChildViewById(rootView, R.id.webview_progress_bar);
      if (webviewProgressBar == null) {
        break missingId;
      }

      return new ActivityWebviewBinding((FrameLayout) rootView, webviewActivityWebview,
          webviewFramelayout, webviewProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
