/*
 * Hosts any header or footer view inside a chat list row by swapping it into the row's root
 * container.
 */
package co.lorbemex.android

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import co.lorbemex.android.app.chat.ChatAdapter
import co.lorbemex.android.commons.util.AccessibilityUtil
import co.lorbemex.android.ui.R

internal class HeaderFooterViewHolder constructor(adapter: ChatAdapter, parent: ViewGroup, context: Context) : BaseChatMessageViewHolder(adapter, BaseChatMessageViewHolder.ViewInflater.inflate(context, parent, R.layout.header_footer_message_view_holder)) {

     // use to set header and footer views
    fun setCustomView(view: View) {
        val rootViewContainer = itemView.findViewById<RelativeLayout>(R.id.root_view)
        // Clears whatever a previous bind left, since a recycled holder reuses the same container;
        // the new view must have no parent, or addView throws.
        rootViewContainer.removeAllViews()
        // The view takes the full width, with its height wrapping its own content.
        val rootLayoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        view.setPaddingRelative(view.paddingStart, view.paddingTop, view.paddingEnd, view.paddingBottom)
        view.layoutParams = rootLayoutParams
        AccessibilityUtil.updateAccessibilityAction(rootViewContainer, true, null) // element can be selected
        rootViewContainer.addView(view)
    }

}
