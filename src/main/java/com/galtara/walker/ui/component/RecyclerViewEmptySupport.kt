/*
 * Wraps a RecyclerView so that an optional emptyView is shown, and the list itself set gone,
 * whenever the attached adapter reports zero items. setAdapter moves one shared observer from the
 * old adapter to the new one. That observer drives both visibility switches through the
 * emptyViewShow lambda.
 */
package com.galtara.walker.ui.component

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.galtara.walker.R
import app.image.setGone
import app.image.setVisible
import timber.log.Timber

/**
 * Class for RecyclerView used when we need to show empty view
 *
 */
class RecyclerViewEmptySupport: androidx.recyclerview.widget.RecyclerView {
    var emptyView: android.view.View? = null

    constructor(context: android.content.Context): super(context)


    constructor(context: android.content.Context, attrs: android.util.AttributeSet):
       super(context, attrs)


    constructor(context: android.content.Context, attrs: android.util.AttributeSet, defStyle: Int): super(context, attrs, defStyle)


    /**
     * Replaceable lambda that returns true only when an empty view exists and was asked to show.
     * With no empty view it does nothing and returns false.
     */
    var emptyViewShow: (Boolean) -> Boolean = {
            if (emptyView != null) {
                if (it){
                    emptyView?.setVisible()
                    true
                }
                else{
                    emptyView?.setGone()
                    false
                }
            }
            else
                false
    }

    val emptyObserver: androidx.recyclerview.widget.RecyclerView.AdapterDataObserver = object : androidx.recyclerview.widget.RecyclerView.AdapterDataObserver() {
        // Only the full-change callback is overridden, so item-range notifications leave
        // visibility as it is, and a null adapter changes nothing. The list is set gone on zero
        // items even when emptyView is null.
        override fun onChanged() {
            adapter?.let {
                Timber.d("adapter.itemCount: ${it.itemCount}")
                if (it.itemCount == 0) {
                    emptyViewShow(true)
                    this@RecyclerViewEmptySupport.setGone()
                } else {
                    emptyViewShow(false)
                    this@RecyclerViewEmptySupport.setVisible()
                }
            }

        }
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        // Unregistering from the previous adapter first means only the current adapter drives this
        // view.
        this.adapter?.unregisterAdapterDataObserver(emptyObserver)
        super.setAdapter(adapter)
        adapter?.registerAdapterDataObserver(emptyObserver)
        // Run the empty check right away unless a refresh is still in progress
        val layout: SwipeRefreshLayout? = (parent as? android.view.View)?.findViewById(R.id.feedListSwipeLayout)
        if(layout != null && !layout.isRefreshing) {
            emptyObserver.onChanged()
        }
    }
}
