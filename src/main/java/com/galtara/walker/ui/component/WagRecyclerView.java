/*
 * A vertical list that creates and installs its own LinearLayoutManager. On every scroll with
 * vertical movement it posts a Scroll event to the default EventBus. The event's top flag is true
 * only while the first item is completely visible. The same event object is changed and posted
 * each time, so subscribers always get one shared instance.
 */
package com.galtara.walker.ui.component;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galtara.walker.event.Events;

import de.greenrobot.event.EventBus;

public class WagRecyclerView extends RecyclerView {

    private LinearLayoutManager linearLayoutManager;
    private final Events.Scroll scrollEvent = new Events.Scroll();

    private final OnScrollListener scrollListener = new OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Horizontal-only movement is ignored, as are the zero-distance calls made after
            // layout passes.
            if (dy == 0) return;

            // This returns -1 when no item is completely visible, so top becomes false.
            scrollEvent.top = linearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0;
            EventBus.getDefault().post(scrollEvent);
        }
    };

    public WagRecyclerView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        setLayoutManager(linearLayoutManager);

        addOnScrollListener(scrollListener);
    }
}
