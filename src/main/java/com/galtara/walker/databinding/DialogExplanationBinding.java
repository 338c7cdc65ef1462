/*
 * Binds the explanation dialog layout: a LinearLayout root with a message, an EditText for input,
 * and negative and positive buttons. bind looks up the four children by id in order and either
 * returns a binding holding all of them or throws NullPointerException naming the first one
 * missing. Both inflate overloads end in bind.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;

public final class DialogExplanationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout explanationRoot;

    /**
     * Exposed directly, so callers read or set the entered text on this view; the binding keeps no
     * copy of it.
     */
    @NonNull
    public final EditText explanationDialogEdittext;

    @NonNull
    public final TextView explanationDialogMessage;

    @NonNull
    public final Button explanationDialogNegativeButton;

    @NonNull
    public final Button explanationDialogPositiveButton;

    /**
     * Private; bind is the only caller and passes only non-null views.
     */
    private DialogExplanationBinding(@NonNull LinearLayout rootView,
            @NonNull EditText explanationDialogEdittext, @NonNull TextView explanationDialogMessage,
            @NonNull Button explanationDialogNegativeButton,
            @NonNull Button explanationDialogPositiveButton) {
        this.explanationRoot = rootView;
        this.explanationDialogEdittext = explanationDialogEdittext;
        this.explanationDialogMessage = explanationDialogMessage;
        this.explanationDialogNegativeButton = explanationDialogNegativeButton;
        this.explanationDialogPositiveButton = explanationDialogPositiveButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return explanationRoot;
    }

    @NonNull
    public static DialogExplanationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogExplanationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so parent only contributes layout parameters; addView below
        // attaches, and throws NullPointerException when attachToParent is true but parent is
        // null.
        View root = inflater.inflate(R.layout.dialog_explanation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogExplanationBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so the error path can name it after a break.
        int id;
        missingId: {
            id = R.id.explanation_dialog_edittext;
            EditText explanationDialogEdittext = ViewBindings.findChildViewById(rootView, id);
            if (explanationDialogEdittext == null) {
                break missingId;
            }

            id = R.id.explanation_dialog_message;
            TextView explanationDialogMessage = ViewBindings.findChildViewById(rootView, id);
            if (explanationDialogMessage == null) {
                break missingId;
            }

            id = R.id.explanation_dialog_negative_button;
            Button explanationDialogNegativeButton = ViewBindings.findChildViewById(rootView, id);
            if (explanationDialogNegativeButton == null) {
                break missingId;
            }

            id = R.id.explanation_dialog_positive_button;
            Button explanationDialogPositiveButton = ViewBindings.findChildViewById(rootView, id);
            if (explanationDialogPositiveButton == null) {
                break missingId;
            }

            // The root cast requires a LinearLayout root; any other type throws
            // ClassCastException.
            return new DialogExplanationBinding((LinearLayout) rootView, explanationDialogEdittext,
                    explanationDialogMessage, explanationDialogNegativeButton,
                    explanationDialogPositiveButton);
        }
        // For example, if only the positive button is absent, the first three lookups pass, id
        // holds its id, and the message names explanation_dialog_positive_button.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
