/*
 * Binds item_walker_recommendation, a LinearLayout root with three text views. A caller either
 * inflates through one of the inflate overloads, which end by calling bind on the inflated root,
 * or calls bind on an existing view. bind resolves the three children in a fixed order and returns
 * a binding only when all are present; otherwise it throws with the name of the first missing id.
 * The fields are final, so a binding always points at the views it was built from.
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

public final class ItemWalkerRecommendationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView nameTextView;

    @NonNull
    public final TextView recommendDateTextView;

    @NonNull
    public final TextView recommendDescriptionTextView;

    private ItemWalkerRecommendationBinding(@NonNull LinearLayout rootView,
            @NonNull TextView nameTextView, @NonNull TextView recommendDateTextView,
            @NonNull TextView recommendDescriptionTextView) {
        this.rootView = rootView;
        this.nameTextView = nameTextView;
        this.recommendDateTextView = recommendDateTextView;
        this.recommendDescriptionTextView = recommendDescriptionTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWalkerRecommendationBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attaching, which leaves the root without
        // container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWalkerRecommendationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is the layout's own root, which is what bind
        // needs. Attaching is a separate addView call, so attachToParent set to true requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_walker_recommendation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWalkerRecommendationBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        // Each null lookup breaks out of this block, skipping the return. The code after the block
        // then runs with id naming that view.
        missingId: {
            id = R.id.nameTextView;
            TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
            if (nameTextView == null) {
                break missingId;
            }

            id = R.id.recommendDateTextView;
            TextView recommendDateTextView = ViewBindings.findChildViewById(rootView, id);
            if (recommendDateTextView == null) {
                break missingId;
            }

            id = R.id.recommendDescriptionTextView;
            // Checked last, so it is reported only when nameTextView and recommendDateTextView
            // were both found.
            TextView recommendDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
            if (recommendDescriptionTextView == null) {
                break missingId;
            }

            // The root is cast to LinearLayout without a type check, so a different root type
            // throws ClassCastException instead of the missing-view exception.
            return new ItemWalkerRecommendationBinding((LinearLayout) rootView, nameTextView,
                    recommendDateTextView, recommendDescriptionTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
