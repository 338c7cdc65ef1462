/*
 * Binds the view_report_card_guideline layout, a LinearLayout root holding one required TextView.
 * Inflating goes through bind, which either returns a binding with that TextView found or throws
 * naming the missing id.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class ViewReportCardGuidelineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView reportCardGuidelineText;

  private ViewReportCardGuidelineBinding(@NonNull LinearLayout rootView,
      @NonNull TextView reportCardGuidelineText) {
    this.rootView = rootView;
    this.reportCardGuidelineText = reportCardGuidelineText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReportCardGuidelineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReportCardGuidelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params here. When attachToParent is true it must be non-null,
    // as addView is called on it directly.
    View root = inflater.inflate(R.layout.view_report_card_guideline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewReportCardGuidelineBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, the only id that can be reported missing is
    // report_card_guideline_text.
    missingId: {
      id = R.id.report_card_guideline_text;
      TextView reportCardGuidelineText = ViewBindings.findChildViewById(rootView, id);
      if (reportCardGuidelineText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ViewReportCardGuidelineBinding((LinearLayout) rootView, reportCardGuidelineText);
    }
    // The resource name of the failed id becomes part of the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
