/*
 * Binds item_yearly_payment_line_item, a ConstraintLayout root with a divider, an amount text view
 * and a title text view. inflate creates the views, attaches them to parent if asked, and calls
 * bind on the new root. bind resolves the three children in order, then either returns a binding
 * holding all of them or throws with the name of the first id not found.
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

public final class ItemYearlyPaymentLineItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView lineItemAmount;

    @NonNull
    public final TextView lineItemTitle;

    private ItemYearlyPaymentLineItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull View divider, @NonNull TextView lineItemAmount,
            @NonNull TextView lineItemTitle) {
        this.rootView = rootView;
        this.divider = divider;
        this.lineItemAmount = lineItemAmount;
        this.lineItemTitle = lineItemTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemYearlyPaymentLineItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach, so the root has no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemYearlyPaymentLineItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflated root, not parent, is returned and bound. The
        // later addView needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_yearly_payment_line_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemYearlyPaymentLineItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        // Any null lookup breaks past the return, leaving id set to that view for the exception
        // message.
        missingId: {
            id = R.id.divider;
            // Typed as plain View, so a view of any type with this id is accepted.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.lineItemAmount;
            TextView lineItemAmount = ViewBindings.findChildViewById(rootView, id);
            if (lineItemAmount == null) {
                break missingId;
            }

            id = R.id.lineItemTitle;
            TextView lineItemTitle = ViewBindings.findChildViewById(rootView, id);
            if (lineItemTitle == null) {
                break missingId;
            }

            // The root is cast without a check, so a root that is not a ConstraintLayout throws
            // ClassCastException after all children were found.
            return new ItemYearlyPaymentLineItemBinding((ConstraintLayout) rootView, divider, lineItemAmount,
                    lineItemTitle);
        }
        // getResourceName gives the id's full package:type/name form. It throws
        // Resources.NotFoundException if the id is not in these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
