/*
 * Binds item_walker_profile_tag, a LinearLayout root that holds a tag image and a label. The
 * inflate overloads create the views and then call bind. bind resolves both children and either
 * returns the binding or throws with the name of the first missing id.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class ItemWalkerProfileTagBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView tagImageView;

    @NonNull
    public final TextView tagLabelTextView;

    private ItemWalkerProfileTagBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView tagImageView, @NonNull TextView tagLabelTextView) {
        this.rootView = rootView;
        this.tagImageView = tagImageView;
        this.tagLabelTextView = tagLabelTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWalkerProfileTagBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach, so the root carries no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWalkerProfileTagBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached, so parent only provides layout params. The optional attach is done
        // explicitly, so attachToParent set to true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.item_walker_profile_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWalkerProfileTagBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        missingId: {
            // The resource ids use underscore names while the fields are camelCase. The id passed
            // here, not the field name, decides which view is found.
            id = R.id.tag_imageView;
            ImageView tagImageView = ViewBindings.findChildViewById(rootView, id);
            if (tagImageView == null) {
                break missingId;
            }

            id = R.id.tag_label_textView;
            TextView tagLabelTextView = ViewBindings.findChildViewById(rootView, id);
            if (tagLabelTextView == null) {
                break missingId;
            }

            // The cast to LinearLayout assumes the type of the layout's root. Any other root type
            // throws ClassCastException.
            return new ItemWalkerProfileTagBinding((LinearLayout) rootView, tagImageView, tagLabelTextView);
        }
        // Reached only through a break, so id is the first lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
