/*
 * Binds the ETA dialog layout: a LinearLayout root holding a title, a text view, a selection
 * title, a RadioGroup, three radio buttons and two action controls, one of them a text view. bind
 * looks up the nine children by id in declaration order and builds an instance only when all are
 * present; otherwise it throws NullPointerException naming the first missing id. The inflate
 * overloads only build the view tree and delegate to bind, so an already inflated tree can be
 * passed to bind directly.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class DialogEtaBinding implements ViewBinding {
    @NonNull
    private final LinearLayout etaDialogRoot;

    @NonNull
    public final AppCompatButton etaDialogButton;

    /**
     * The layout must declare this view as an AppCompatTextView or a subclass; any other type
     * fails with ClassCastException when bind assigns it.
     */
    @NonNull
    public final AppCompatTextView etaDialogNegativeButton;

    /**
     * Each radio button is bound separately from the RadioGroup, so callers can address one option
     * directly.
     */
    @NonNull
    public final AppCompatRadioButton etaDialogRadioButton15m;

    @NonNull
    public final AppCompatRadioButton etaDialogRadioButton30m;

    @NonNull
    public final AppCompatRadioButton etaDialogRadioButton60m;

    @NonNull
    public final RadioGroup etaDialogRadioGroup;

    @NonNull
    public final AppCompatTextView etaDialogSelectionTitle;

    @NonNull
    public final AppCompatTextView etaDialogTextview;

    @NonNull
    public final AppCompatTextView etaDialogTitle;

    /**
     * Reached only from bind once all nine lookups succeed, so no public field is ever null.
     */
    private DialogEtaBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatButton etaDialogButton,
            @NonNull AppCompatTextView etaDialogNegativeButton,
            @NonNull AppCompatRadioButton etaDialogRadioButton15m,
            @NonNull AppCompatRadioButton etaDialogRadioButton30m,
            @NonNull AppCompatRadioButton etaDialogRadioButton60m,
            @NonNull RadioGroup etaDialogRadioGroup,
            @NonNull AppCompatTextView etaDialogSelectionTitle,
            @NonNull AppCompatTextView etaDialogTextview,
            @NonNull AppCompatTextView etaDialogTitle) {
        this.etaDialogRoot = rootView;
        this.etaDialogButton = etaDialogButton;
        this.etaDialogNegativeButton = etaDialogNegativeButton;
        this.etaDialogRadioButton15m = etaDialogRadioButton15m;
        this.etaDialogRadioButton30m = etaDialogRadioButton30m;
        this.etaDialogRadioButton60m = etaDialogRadioButton60m;
        this.etaDialogRadioGroup = etaDialogRadioGroup;
        this.etaDialogSelectionTitle = etaDialogSelectionTitle;
        this.etaDialogTextview = etaDialogTextview;
        this.etaDialogTitle = etaDialogTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return etaDialogRoot;
    }

    /**
     * Same as inflate(inflater, null, false): the returned root is not attached to any parent.
     */
    @NonNull
    public static DialogEtaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogEtaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the parent only supplies layout parameters; attaching is
        // done by addView, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_eta, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogEtaBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so when a break happens it holds the id that came back null.
        int id;
        missingId: {
            // Lookups run in a fixed order and stop at the first failure; if both this button and
            // the title were absent, only the button is reported because its lookup comes first.
            id = R.id.eta_dialog_button;
            AppCompatButton etaDialogButton = ViewBindings.findChildViewById(rootView, id);
            if (etaDialogButton == null) {
                break missingId;
            }

            id = R.id.eta_dialog_negative_button;
            AppCompatTextView etaDialogNegativeButton = ViewBindings.findChildViewById(rootView, id);
            if (etaDialogNegativeButton == null) {
                break missingId;
            }

            id = R.id.eta_dialog_radio_button_15m;
            AppCompatRadioButton etaDialogRadioButton15m = ViewBindings.findChildViewById(rootView, id);
            if (etaDialogRadioButton15m == null) {
                break missingId;
            }

            id = R.id.eta_dialog_radio_button_30m;
            AppCompatRadioButton etaDialogRadioButton30m = ViewBindings.findChildViewById(rootView, id);
            if (etaDialogRadioButton30m == null) {
                break missingId;
            }

            id = R.id.eta_dialog_radio_button_60m;
            AppCompatRadioButton etaDialogRadioButton60m = ViewBindings.findChildViewById(rootView, id);
            if (etaDialogRadioButton60m == null) {
                break missingId;
            }

            id = R.id.eta_dialog_radio_group;
            RadioGroup etaDialogRadioGroup = ViewBindings.findChildViewById(rootView, id);
            if (etaDialogRadioGroup == null) {
                break missingId;
            }

            id = R.id.eta_dialog_selection_title;
            AppCompatTextView etaDialogSelectionTitle = ViewBindings.findChildViewById(rootView, id);
            if (etaDialogSelectionTitle == null) {
                break missingId;
            }

            id = R.id.eta_dialog_textview;
            AppCompatTextView etaDialogTextview = ViewBindings.findChildViewById(rootView, id);
            if (etaDialogTextview == null) {
                break missingId;
            }

            id = R.id.eta_dialog_title;
            AppCompatTextView etaDialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (etaDialogTitle == null) {
                break missingId;
            }

            // Casts the root to LinearLayout; a layout whose root is another type throws
            // ClassCastException here rather than NullPointerException.
            return new DialogEtaBinding((LinearLayout) rootView, etaDialogButton,
                    etaDialogNegativeButton, etaDialogRadioButton15m, etaDialogRadioButton30m,
                    etaDialogRadioButton60m, etaDialogRadioGroup, etaDialogSelectionTitle,
                    etaDialogTextview, etaDialogTitle);
        }
        // Reached only through a break; the full resource name makes the message identify the
        // layout view rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
