/*
 * Binds the feed_filter_task_recurring_walks layout's Group, Switch and text view to final fields
 * so they can be used without further lookups. inflate attaches the layout's views to the given
 * parent and then binds that parent, which becomes the root returned by getRoot. bind looks up the
 * three ids one by one and stops at the first absent one. It either returns a binding with every
 * field set or throws a NullPointerException that names the missing id.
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

public final class FeedFilterTaskRecurringWalksBinding implements ViewBinding {
    /**
     * The view that bind searched; with inflate it is the parent that received the layout's views,
     * not a view created by the inflation.
     */
    private final View rootView;

    @NonNull
    public final Group feedFilterRecurringGroup;

    @NonNull
    public final Switch feedFilterRecurringSwitch;

    @NonNull
    public final TextView feedFilterRecurringText;

    private FeedFilterTaskRecurringWalksBinding(@NonNull View rootView, @NonNull Group feedFilterRecurringGroup,
                                                @NonNull Switch feedFilterRecurringSwitch,
                                                @NonNull TextView feedFilterRecurringText) {
        this.rootView = rootView;
        this.feedFilterRecurringGroup = feedFilterRecurringGroup;
        this.feedFilterRecurringSwitch = feedFilterRecurringSwitch;
        this.feedFilterRecurringText = feedFilterRecurringText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FeedFilterTaskRecurringWalksBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Because @NonNull is not checked at runtime, a null parent would otherwise reach inflate,
        // so it is rejected here with the message "parent".
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Passing parent attaches the layout's views to it. That has to happen before bind, which
        // finds views only by searching under parent.
        inflater.inflate(R.layout.feed_filter_task_recurring_walks, parent);
        return bind(parent);
    }

    @NonNull
    public static FeedFilterTaskRecurringWalksBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup records its id first, and a null result breaks to the code after the block,
        // which reports that id. For example, if the Group is absent, id stays
        // R.id.feedFilterRecurringGroup and neither the Switch nor the text view is looked up.
        missingId: {
            id = R.id.feedFilterRecurringGroup;
            Group feedFilterRecurringGroup = ((Group) ViewBindings.findChildViewById(rootView, id));
            if (feedFilterRecurringGroup == null) {
                break missingId;
            }

            id = R.id.feedFilterRecurringSwitch;
            // The cast requires the view with this id to be an android.widget.Switch; any other
            // type throws ClassCastException.
            Switch feedFilterRecurringSwitch = ((Switch) ViewBindings.findChildViewById(rootView, id));
            if (feedFilterRecurringSwitch == null) {
                break missingId;
            }

            id = R.id.feedFilterRecurringText;
            TextView feedFilterRecurringText = ((TextView) ViewBindings.findChildViewById(rootView, id));
            if (feedFilterRecurringText == null) {
                break missingId;
            }

            return new FeedFilterTaskRecurringWalksBinding(rootView, feedFilterRecurringGroup,
                    feedFilterRecurringSwitch, feedFilterRecurringText);
        }
        // Runs only after a failed lookup and turns the stored id into its resource name, so the
        // exception states which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
