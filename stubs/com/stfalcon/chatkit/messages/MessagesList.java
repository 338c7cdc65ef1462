// Stand-in for ChatKit's MessagesList: a RecyclerView showing a MessagesListAdapter from the bottom
// up, asking the adapter's load-more listener for older messages when scrolled to the top.
package com.stfalcon.chatkit.messages;

import android.content.Context;
import android.util.AttributeSet;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.stfalcon.chatkit.commons.models.IMessage;

public class MessagesList extends RecyclerView {
    private static final int VISIBLE_THRESHOLD = 5;
    private int page;
    private int previousTotal;

    public MessagesList(Context context) {
        this(context, null);
    }

    public MessagesList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public <MESSAGE extends IMessage> void setAdapter(final MessagesListAdapter<MESSAGE> adapter) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, true);
        setLayoutManager(layoutManager);
        adapter.setLayoutManager(layoutManager);
        page = 0;
        previousTotal = 0;
        // Unlike ChatKit's MessagesList, which only adds its own scroll listener, this stub first
        // removes every scroll listener on the view, including any the app added before calling
        // setAdapter.
        clearOnScrollListeners();
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                MessagesListAdapter.OnLoadMoreListener listener = adapter.getLoadMoreListener();
                int total = layoutManager.getItemCount();
                if (listener == null || total == 0 || total <= previousTotal) {
                    return;
                }
                if (layoutManager.findLastVisibleItemPosition() + VISIBLE_THRESHOLD >= total) {
                    previousTotal = total;
                    page++;
                    listener.onLoadMore(page, total);
                }
            }
        });
        super.setAdapter(adapter);
    }
}
