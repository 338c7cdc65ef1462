/*
 * Shows a frameless dialog whose body text comes from an HTML string given to newInstance, with
 * one button that calls support and one that dismisses. Calling support opens the dialer with the
 * walker's voice help number from sessionManager, then posts a "Contact Support" analytics event
 * with contactMethod "Call". The body is read from the arguments in onViewCreated, after the
 * binding has been inflated in onCreateView.
 */
package com.galtara.walker.ui.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galtara.walker.databinding.FragmentDialogTooEarlyBinding;

import java.util.HashMap;
import java.util.Map;

public class TooEarlyDialog extends BaseDialogFragment {

    private FragmentDialogTooEarlyBinding dialogBinding;

    private TextView bodyText;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_FRAME with the platform Theme leaves the dialog with no window frame of its
        // own, so the layout draws the whole look.
        setStyle(STYLE_NO_FRAME, android.R.style.Theme);
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();

        dialogBinding = null;
    }

    /**
     * The body is stored under BUNDLE_KEY_BODY, and onViewCreated renders it as HTML or hides the
     * text view when the key is absent.
     */
    public static TooEarlyDialog newInstance(@NonNull final String body){
        TooEarlyDialog fragment = new TooEarlyDialog();
        Bundle args = new Bundle();
        args.putString(BUNDLE_KEY_BODY, body);
        fragment.setArguments(args);
        return fragment;
    }


    private static final String BUNDLE_KEY_BODY = "bundle_key_body";



    private void onCallClicked(View v){
        callSupport();
    }

    private void onCancelClicked(View v){
        dismiss();
    }


    private void callSupport() {
        // The dialer is started first, then the event is posted with a single attribute map built
        // for this call.
        navigationManager.startDialer(getActivity(), sessionManager.getWalker().helpNumberVoice);
        final Map<String, Object> attributes = new HashMap<>();
        attributes.put("contactMethod", "Call");
        eventsManager.postSegmentEvent("Contact Support", attributes);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        dialogBinding = FragmentDialogTooEarlyBinding.inflate(inflater, container, false);
        return dialogBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bodyText = dialogBinding.tooEarlyBody;

        // Color 0 is fully transparent in ARGB, so only the inflated layout is visible, not the
        // window background.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));

        final Bundle params = getArguments();
        // With no arguments at all, the body view keeps whatever the layout gives it. It is hidden
        // only when arguments exist but lack the body key.
        if(params != null){
            if(params.containsKey(BUNDLE_KEY_BODY)){
                final String body = params.getString(BUNDLE_KEY_BODY);
                bodyText.setText(Html.fromHtml(body));
            }else{
                bodyText.setVisibility(View.GONE);
            }
        }

        dialogBinding.tooEarlyCallButton.setOnClickListener(this::onCallClicked);

        dialogBinding.tooEarlyCancel.setOnClickListener(this::onCancelClicked);
    }
}
