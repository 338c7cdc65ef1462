/*
 * Binds the feed_filter_task layout's divider and Group to final fields. inflate attaches the
 * layout's views to the caller's parent and binds that parent as the root. bind looks up the two
 * ids in order, returns a binding only when both are found, and otherwise throws naming the first
 * absent id.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class FeedFilterTaskBinding implements ViewBinding {
    /**
     * Holds the view bind searched; a binding made by inflate keeps the parent here.
     */
    private final View rootView;

    @NonNull
    public final View feedFilterTaskTypeDivider;

    @NonNull
    public final Group feedFilterTaskTypeGroup;

    private FeedFilterTaskBinding(@NonNull View rootView, @NonNull View feedFilterTaskTypeDivider,
                                  @NonNull Group feedFilterTaskTypeGroup) {
        this.rootView = rootView;
        this.feedFilterTaskTypeDivider = feedFilterTaskTypeDivider;
        this.feedFilterTaskTypeGroup = feedFilterTaskTypeGroup;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FeedFilterTaskBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // A null parent is reported explicitly, because @NonNull is not enforced when the code
        // runs.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The views are attached to parent here, so bind can find them by searching under parent.
        inflater.inflate(R.layout.feed_filter_task, parent);
        return bind(parent);
    }

    @NonNull
    public static FeedFilterTaskBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup leaves this block with id still naming that view. If the divider is
        // found but the Group is not, for example, the message names R.id.feedFilterTaskTypeGroup.
        missingId: {
            id = R.id.feedFilterTaskTypeDivider;
            View feedFilterTaskTypeDivider = ViewBindings.findChildViewById(rootView, id);
            if (feedFilterTaskTypeDivider == null) {
                break missingId;
            }

            id = R.id.feedFilterTaskTypeGroup;
            // Only the Group lookup is cast; the divider is kept as a plain View, so any view type
            // with that id is accepted.
            Group feedFilterTaskTypeGroup = ((Group) ViewBindings.findChildViewById(rootView, id));
            if (feedFilterTaskTypeGroup == null) {
                break missingId;
            }

            return new FeedFilterTaskBinding(rootView, feedFilterTaskTypeDivider, feedFilterTaskTypeGroup);
        }
        // Turns the failing id into its resource name, so the exception identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
