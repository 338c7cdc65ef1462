/*
 * Wires the inflated call and text buttons to contact support through the hosting activity's
 * navigation manager. The two setters store the numbers, events manager and optional chat view
 * model that the click handlers read only when a click happens. setNumber has to run before the
 * call button is tapped, and before the text button when there is no chat view model, because
 * those paths post through the events manager it stores. The hosting context has to be a
 * BaseActivity, or the cast in the handlers throws.
 */
package com.galtara.walker.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.galtara.walker.R;
import com.galtara.walker.manager.FeatureFlagsManager;
import com.galtara.walker.manager.WagEventsManager;
import com.galtara.walker.model.chat.livedata.StartChatLiveData;
import com.galtara.walker.model.chat.viewmodel.WagWalkerChatClientViewModel;
import com.galtara.walker.ui.activity.BaseActivity;

import java.util.HashMap;
import java.util.Objects;

public class HelpLayout extends LinearLayout {

    @Nullable
    private WagWalkerChatClientViewModel chatViewModel;
    private WagEventsManager eventsManager;
    private String chatNumber;
    private String smsNumber;
    private String callNumber;
    private FeatureFlagsManager featureFlagsManager;


    public HelpLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();


        // Opens the dialer with the stored call number, then logs a Contact Support event tagged
        // Call.
        findViewById(R.id.help_call).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                ((BaseActivity) getContext()).navigationManager.startDialer(getContext(), callNumber);

                HashMap<String, Object> params = new HashMap<>();
                params.put("contact_method", "Call");
                eventsManager.postSegmentEvent("Contact Support", params);
            }
        });

        findViewById(R.id.help_text).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Prefer in-app chat when available, otherwise fall back to SMS
                if (chatViewModel != null) {
                    StartChatLiveData startChatLiveData = chatViewModel.getStartChatLiveData();
                    // This throws right away if the view model returns no start-chat data, so the
                    // click never reaches the startChat call.
                    Objects.requireNonNull(startChatLiveData);
                    startChatLiveData.startChat(chatNumber);
                } else {
                    ((BaseActivity) getContext()).navigationManager.startComposer(getContext(), smsNumber);

                    HashMap<String, Object> params = new HashMap<>();
                    params.put("contact_method", "SMS");
                    eventsManager.postSegmentEvent("Contact Support", params);
                }
            }
        });
    }



    /**
     * Passing a null view model makes the text button use the SMS composer. The handler reads
     * these fields at click time, so calling this after inflation changes later clicks.
     */
    public void setInAppChatData(FeatureFlagsManager featureFlagsManager, @Nullable WagWalkerChatClientViewModel chatViewModel, String chatNumber) {
        this.chatViewModel = chatViewModel;
        this.featureFlagsManager = featureFlagsManager;
        this.chatNumber = chatNumber;
    }

    public void setNumber(String callNumber, String smsNumber, WagEventsManager events) {
        this.callNumber = callNumber;
        this.smsNumber = smsNumber;
        this.eventsManager = events;
    }

}
