package com.galtara.walker.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galtara.walker.event.Events;

import de.greenrobot.event.EventBus;

/**
 * Basic fragment with refresh support
 * <li>{@link #onEvent(Events.Scroll)} respond to scroll event, enables refresh</li>
 * <li>{@link #onViewCreated(View, Bundle)} disables refresh when the state is restored</li>
 * <li>{@link #onRefresh()} sends a refresh api request to backend</li>
 *
 */
public class RefreshableFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    protected RecyclerView recyclerView;
    protected SwipeRefreshLayout swipeRefreshLayout;
    protected boolean refreshDisabled;
    private boolean requestInFlight;

    @Override
    public void onDestroyView() {
        // Clears the spinner and the in-flight flag so a request pending when the view goes away
        // does not block later refreshes.
        requestReceived();
        super.onDestroyView();
    }

    /**
     * Pull-to-refresh is enabled only when the list is at the top and refresh is not disabled.
     */
    public void onEvent(Events.Scroll event) {
        // scroll event will determine whether we are at the top and able to trigger a refresh
        setViewEnabled(swipeRefreshLayout, !refreshDisabled && event.top);
    }

    @Override
    public void onPause() {
        // EventBus registration lasts only from onResume to onPause, so scroll events are received
        // only while resumed.
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    @Override
    public void onRefresh() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(true);
        }
        sendRequest();
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        if (recyclerView != null && recyclerView.getLayoutManager() != null) {
            // Assumes a LinearLayoutManager. When no item is fully visible, the saved value is
            // RecyclerView.NO_POSITION (-1).
            int position = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
            outState.putInt("current_position", position);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // A restored state keeps swipe disabled until requestReceived re-enables it.
        if (savedInstanceState != null) {
            setViewEnabled(swipeRefreshLayout, false);  // prevent user from triggering refresh when state is restored
        }
    }

    protected void fetchApiData() {
        // override me
    }

    /**
     * Subclasses call this when a fetch completes to stop the spinner and allow the next request.
     */
    protected void requestReceived() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.clearAnimation();
            setViewEnabled(swipeRefreshLayout, true);   // re-enable refresh handler
        }
        requestInFlight = false;
    }

    // skips sending when a request is marked as in flight
    protected void sendRequest() {
        if (requestInFlight) {
            return;
        }
        requestInFlight = true;
        // Swipe stays disabled until requestReceived runs.
        setViewEnabled(swipeRefreshLayout, false);   // disable refresh handler
        fetchApiData();
    }

}
