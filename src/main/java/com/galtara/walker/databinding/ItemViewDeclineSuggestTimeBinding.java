/*
 * Binds the item_view_decline_suggest_time layout, whose root is a single RadioButton with no
 * children to look up. inflate creates that button, adds it to a parent if asked, and passes it to
 * bind. bind wraps it so that getRoot() and suggestTimeRadioButton both return the same object.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galtara.walker.R;

public final class ItemViewDeclineSuggestTimeBinding implements ViewBinding {
    @NonNull
    private final RadioButton rootView;

    @NonNull
    public final RadioButton suggestTimeRadioButton;

    private ItemViewDeclineSuggestTimeBinding(@NonNull RadioButton rootView,
            @NonNull RadioButton suggestTimeRadioButton) {
        this.rootView = rootView;
        this.suggestTimeRadioButton = suggestTimeRadioButton;
    }

    @Override
    @NonNull
    public RadioButton getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemViewDeclineSuggestTimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemViewDeclineSuggestTimeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only lends layout params during inflation. Attaching is explicit through
        // addView, so attachToParent set to true requires a non-null parent.
        View root = inflater.inflate(R.layout.item_view_decline_suggest_time, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemViewDeclineSuggestTimeBinding bind(@NonNull View rootView) {
        // With no child lookups, there is no missing-id path, so null is the only case checked
        // here. A non-null view of another type throws ClassCastException on the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        RadioButton suggestTimeRadioButton = (RadioButton) rootView;

        return new ItemViewDeclineSuggestTimeBinding((RadioButton) rootView, suggestTimeRadioButton);
    }
}
