/*
 * Binds the item_view_walker_past_pay_by_year layout: a ConstraintLayout root with a divider and
 * two text views. inflate builds the views, attaches them to parent if asked, and calls bind on
 * the new root. bind finds the three children in order. It then either returns a complete binding
 * or throws with the resource name of the first one that is absent.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class ItemViewWalkerPastPayByYearBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView totalPriceTextView;

    @NonNull
    public final TextView yearTextView;

    private ItemViewWalkerPastPayByYearBinding(@NonNull ConstraintLayout rootView,
            @NonNull View divider, @NonNull TextView totalPriceTextView,
            @NonNull TextView yearTextView) {
        this.rootView = rootView;
        this.divider = divider;
        this.totalPriceTextView = totalPriceTextView;
        this.yearTextView = yearTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemViewWalkerPastPayByYearBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemViewWalkerPastPayByYearBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent only provides layout params and bind always works on
        // the inflated root. Attaching happens through addView, so attachToParent set to true
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.item_view_walker_past_pay_by_year, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemViewWalkerPastPayByYearBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        // A failed lookup breaks past the return, so control reaches the exception with id set to
        // the missing view. For example, if totalPriceTextView is absent, yearTextView is never
        // looked up and the message names totalPriceTextView.
        missingId: {
            id = R.id.divider;
            // Typed as plain View, so a view of any type with this id is accepted.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.totalPriceTextView;
            TextView totalPriceTextView = ViewBindings.findChildViewById(rootView, id);
            if (totalPriceTextView == null) {
                break missingId;
            }

            id = R.id.yearTextView;
            TextView yearTextView = ViewBindings.findChildViewById(rootView, id);
            if (yearTextView == null) {
                break missingId;
            }

            // The root is cast, not looked up. A root of another type throws ClassCastException
            // here, even though all three children were found.
            return new ItemViewWalkerPastPayByYearBinding((ConstraintLayout) rootView, divider, totalPriceTextView,
                    yearTextView);
        }
        // getResourceName gives the id in its full package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
