/*
 * Binds the feed_filter_task_daycare layout's Group, Switch and text view to final fields for
 * direct use. inflate adds the layout's views to the caller's parent and binds that parent as the
 * root. bind looks up the three ids in order and aborts at the first one that is not found. So
 * every returned binding holds all three views, and a failed lookup throws a NullPointerException
 * that names the absent id.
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

public final class FeedFilterTaskDaycareBinding implements ViewBinding {
    /**
     * Holds the view bind was given; when the binding comes from inflate, this is the caller's
     * parent.
     */
    private final View rootView;

    @NonNull
    public final Group feedFilterDaycareGroup;

    @NonNull
    public final Switch feedFilterDaycareSwitch;

    @NonNull
    public final TextView feedFilterDaycareText;

    private FeedFilterTaskDaycareBinding(@NonNull View rootView, @NonNull Group feedFilterDaycareGroup,
                                         @NonNull Switch feedFilterDaycareSwitch,
                                         @NonNull TextView feedFilterDaycareText) {
        this.rootView = rootView;
        this.feedFilterDaycareGroup = feedFilterDaycareGroup;
        this.feedFilterDaycareSwitch = feedFilterDaycareSwitch;
        this.feedFilterDaycareText = feedFilterDaycareText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FeedFilterTaskDaycareBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The @NonNull annotation does not guard at runtime, so a null parent is turned into
        // NullPointerException("parent") here.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // This call places the layout's views inside parent; bind relies on that, because it
        // searches only under parent.
        inflater.inflate(R.layout.feed_filter_task_daycare, parent);
        return bind(parent);
    }

    @NonNull
    public static FeedFilterTaskDaycareBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the view being sought, and a null lookup exits this block early, so the error
        // names that view. If only the text view is absent, for example, the first two lookups
        // succeed and the message names R.id.feedFilterDaycareText.
        missingId: {
            id = R.id.feedFilterDaycareGroup;
            Group feedFilterDaycareGroup = ((Group) ViewBindings.findChildViewById(rootView, id));
            if (feedFilterDaycareGroup == null) {
                break missingId;
            }

            id = R.id.feedFilterDaycareSwitch;
            // Casting to Switch throws ClassCastException if the view with this id has a different
            // type.
            Switch feedFilterDaycareSwitch = ((Switch) ViewBindings.findChildViewById(rootView, id));
            if (feedFilterDaycareSwitch == null) {
                break missingId;
            }

            id = R.id.feedFilterDaycareText;
            TextView feedFilterDaycareText = ((TextView) ViewBindings.findChildViewById(rootView, id));
            if (feedFilterDaycareText == null) {
                break missingId;
            }

            return new FeedFilterTaskDaycareBinding(rootView, feedFilterDaycareGroup, feedFilterDaycareSwitch,
                    feedFilterDaycareText);
        }
        // Converts the id of the failed lookup into its resource name for a readable exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
