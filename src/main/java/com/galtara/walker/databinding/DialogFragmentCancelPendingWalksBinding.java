/*
 * Binds the cancel-pending-walks dialog layout, a RelativeLayout root with a header, a fees text
 * and two AppCompatButtons. bind resolves all four by id before building an instance, so callers
 * either get every view or a NullPointerException naming the first id that was not found.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class DialogFragmentCancelPendingWalksBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout cancelPendingWalksRoot;

    @NonNull
    public final AppCompatTextView cancelFees;

    @NonNull
    public final AppCompatTextView cancelHeader;

    @NonNull
    public final AppCompatButton cancelRequest;

    @NonNull
    public final AppCompatButton keepPendingRequest;

    /**
     * Private, reached only through bind after all four lookups succeed.
     */
    private DialogFragmentCancelPendingWalksBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatTextView cancelFees, @NonNull AppCompatTextView cancelHeader,
            @NonNull AppCompatButton cancelRequest, @NonNull AppCompatButton keepPendingRequest) {
        this.cancelPendingWalksRoot = rootView;
        this.cancelFees = cancelFees;
        this.cancelHeader = cancelHeader;
        this.cancelRequest = cancelRequest;
        this.keepPendingRequest = keepPendingRequest;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return cancelPendingWalksRoot;
    }

    /**
     * Equivalent to inflate(inflater, null, false), producing a detached root.
     */
    @NonNull
    public static DialogFragmentCancelPendingWalksBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFragmentCancelPendingWalksBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here; the attachToParent flag is honoured by addView below,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_fragment_cancel_pending_walks, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentCancelPendingWalksBinding bind(@NonNull View rootView) {
        int id;
        // A break from any failed lookup skips the return and lands on the throw, with id set to
        // the failing lookup.
        missingId: {
            id = R.id.cancel_fees;
            AppCompatTextView cancelFees = ViewBindings.findChildViewById(rootView, id);
            if (cancelFees == null) {
                break missingId;
            }

            id = R.id.cancel_header;
            AppCompatTextView cancelHeader = ViewBindings.findChildViewById(rootView, id);
            if (cancelHeader == null) {
                break missingId;
            }

            id = R.id.cancel_request;
            AppCompatButton cancelRequest = ViewBindings.findChildViewById(rootView, id);
            if (cancelRequest == null) {
                break missingId;
            }

            id = R.id.keep_pending_request;
            AppCompatButton keepPendingRequest = ViewBindings.findChildViewById(rootView, id);
            if (keepPendingRequest == null) {
                break missingId;
            }

            // The cast assumes the layout root is a RelativeLayout; otherwise ClassCastException
            // is thrown here.
            return new DialogFragmentCancelPendingWalksBinding((RelativeLayout) rootView,
                    cancelFees, cancelHeader, cancelRequest, keepPendingRequest);
        }
        // If cancel_header were missing, cancel_fees would already have been found, id would hold
        // cancel_header, and the message would name it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
