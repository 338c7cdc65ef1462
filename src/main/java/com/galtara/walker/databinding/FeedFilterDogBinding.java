/*
 * Binds the views of the feed_filter_dog layout (a divider, a Group and a TextView) to final
 * fields, so callers can use them without doing their own lookups. inflate adds the layout's views
 * straight into a given parent and then passes that parent to bind, so the parent becomes the
 * binding's root. bind looks up each required id under the root in a fixed order. It then either
 * builds the binding with all three views or throws, naming the first id it could not find.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class FeedFilterDogBinding implements ViewBinding {
    /**
     * Holds the view that bind received; after inflate this is the caller's parent rather than a
     * view built from the layout.
     */
    private final View rootView;

    @NonNull
    public final View feedFilterDogSizesDivider;

    @NonNull
    public final Group feedFilterDogSizesGroup;

    @NonNull
    public final TextView feedFilterDogSizesText;

    private FeedFilterDogBinding(@NonNull View rootView, @NonNull View feedFilterDogSizesDivider,
                                 @NonNull Group feedFilterDogSizesGroup, @NonNull TextView feedFilterDogSizesText) {
        this.rootView = rootView;
        this.feedFilterDogSizesDivider = feedFilterDogSizesDivider;
        this.feedFilterDogSizesGroup = feedFilterDogSizesGroup;
        this.feedFilterDogSizesText = feedFilterDogSizesText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FeedFilterDogBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The @NonNull annotation is not enforced at runtime, so a null parent is rejected here
        // with a NullPointerException whose message is "parent".
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the new views to parent, so they are already under
        // parent when bind searches it; calling bind first would fail on the first id.
        inflater.inflate(R.layout.feed_filter_dog, parent);
        return bind(parent);
    }

    @NonNull
    public static FeedFilterDogBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id before the lookup, and a null result breaks out of this block,
        // so the code after the block reports exactly the id that failed. For example, if the
        // divider is found but the Group is not, id still holds R.id.feedFilterDogSizesGroup and
        // the text view is never looked up.
        missingId: {
            id = R.id.feedFilterDogSizesDivider;
            View feedFilterDogSizesDivider = ViewBindings.findChildViewById(rootView, id);
            if (feedFilterDogSizesDivider == null) {
                break missingId;
            }

            id = R.id.feedFilterDogSizesGroup;
            // The cast throws ClassCastException if a view with this id exists but is not a Group.
            Group feedFilterDogSizesGroup = ((Group) ViewBindings.findChildViewById(rootView, id));
            if (feedFilterDogSizesGroup == null) {
                break missingId;
            }

            id = R.id.feedFilterDogSizesText;
            TextView feedFilterDogSizesText = ((TextView) ViewBindings.findChildViewById(rootView, id));
            if (feedFilterDogSizesText == null) {
                break missingId;
            }

            return new FeedFilterDogBinding(rootView, feedFilterDogSizesDivider, feedFilterDogSizesGroup,
                    feedFilterDogSizesText);
        }
        // getResourceName turns the numeric id into its full resource name, so the message names
        // the view instead of giving a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
