package com.galtara.walker.ui.fragment;

import android.os.Bundle;

public class BaseCommunityEventWagDialogFragment extends BaseWagDialogFragment {
    public static final String EXTRA_EVENT_ID = "EXTRA_EVENT_ID";
    /**
     * Integer.MIN_VALUE marks "no event", so an event id equal to it is treated as missing and
     * closes the dialog.
     */
    protected int eventId = Integer.MIN_VALUE;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // get the arguments for the fragment
        Bundle data = getArguments();

        // check for NULL data extra
        if (data != null && data.containsKey(EXTRA_EVENT_ID)) {
            eventId = data.getInt(EXTRA_EVENT_ID, Integer.MIN_VALUE);
        }

        // close the fragment if it doesn't have valid data
        if (eventId == Integer.MIN_VALUE) {
            // Allowing state loss lets the dismissal go through even after state has been saved.
            dismissAllowingStateLoss();
        }
    }
}
