/*
 * Binds the feed_filter_task_boarding layout's Group, Switch and text view to final fields so
 * callers can reach them directly. inflate attaches the layout's views to the caller's parent and
 * then binds that parent, which getRoot returns. bind looks up the three ids in a fixed order and
 * stops at the first one missing. It either returns a binding whose fields are all non-null or
 * throws a NullPointerException that names the missing id.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class FeedFilterTaskBoardingBinding implements ViewBinding {
    /**
     * The root handed to bind; after inflate this is the parent that now contains the layout's
     * views.
     */
    private final View rootView;

    @NonNull
    public final Group feedFilterBoardingGroup;

    @NonNull
    public final Switch feedFilterBoardingSwitch;

    @NonNull
    public final TextView feedFilterBoardingText;

    private FeedFilterTaskBoardingBinding(@NonNull View rootView, @NonNull Group feedFilterBoardingGroup,
                                          @NonNull Switch feedFilterBoardingSwitch,
                                          @NonNull TextView feedFilterBoardingText) {
        this.rootView = rootView;
        this.feedFilterBoardingGroup = feedFilterBoardingGroup;
        this.feedFilterBoardingSwitch = feedFilterBoardingSwitch;
        this.feedFilterBoardingText = feedFilterBoardingText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FeedFilterTaskBoardingBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Since the annotation is not enforced at runtime, a null parent is rejected here with the
        // message "parent".
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Attaching to parent is what lets bind, called next, find these views; binding before
        // inflating would fail on the Group id.
        inflater.inflate(R.layout.feed_filter_task_boarding, parent);
        return bind(parent);
    }

    @NonNull
    public static FeedFilterTaskBoardingBinding bind(@NonNull View rootView) {
        int id;
        // Before each lookup id is set to that view's id, and a null result breaks out of the
        // block to the error path. For example, a missing Switch leaves id at
        // R.id.feedFilterBoardingSwitch and skips the text lookup.
        missingId: {
            id = R.id.feedFilterBoardingGroup;
            Group feedFilterBoardingGroup = ((Group) ViewBindings.findChildViewById(rootView, id));
            if (feedFilterBoardingGroup == null) {
                break missingId;
            }

            id = R.id.feedFilterBoardingSwitch;
            // The result is cast to android.widget.Switch, so a view with this id of another type
            // throws ClassCastException.
            Switch feedFilterBoardingSwitch = ((Switch) ViewBindings.findChildViewById(rootView, id));
            if (feedFilterBoardingSwitch == null) {
                break missingId;
            }

            id = R.id.feedFilterBoardingText;
            TextView feedFilterBoardingText = ((TextView) ViewBindings.findChildViewById(rootView, id));
            if (feedFilterBoardingText == null) {
                break missingId;
            }

            return new FeedFilterTaskBoardingBinding(rootView, feedFilterBoardingGroup, feedFilterBoardingSwitch,
                    feedFilterBoardingText);
        }
        // Only reached after a break; it converts the stored id into a resource name for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
