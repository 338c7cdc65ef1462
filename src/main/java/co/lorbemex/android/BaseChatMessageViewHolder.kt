/*
 * Base view holder for chat message rows: it keeps the owning chat adapter and the shared
 * configuration, caches three dimension sizes in pixels at construction, and offers a helper that
 * inflates a row layout into a parent.
 */
package co.lorbemex.android

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import co.lorbemex.android.app.chat.ChatAdapter
import co.lorbemex.android.internal.DependencyProvider
import co.lorbemex.android.internal.UjetConfig

internal abstract class BaseChatMessageViewHolder(
        @JvmField val adapter: ChatAdapter, itemView: View
) : RecyclerView.ViewHolder(itemView) {

    val dimensions: Map<Int, Int>

    val configuration: UjetConfig = DependencyProvider.getConfiguration()

    /**
     * Returns the cached pixel size for one of the three cached dimension ids, or 0 for any other
     * id.
     */
    fun getDimension(resId: Int): Int {
        return dimensions[resId] ?: 0
    }

    init {

        // Sizes are read once per holder, so later lookups through getDimension hit this map.
        dimensions = mapOf(
                R.dimen.ujet_chat_message_avatar_size_half to itemView.context.resources.getDimensionPixelSize(R.dimen.ujet_chat_message_avatar_size_half),
                R.dimen.ujet_chat_message_padding to itemView.context.resources.getDimensionPixelSize(R.dimen.ujet_chat_message_padding),
                R.dimen.ujet_chat_corner_radius to itemView.context.resources.getDimensionPixelSize(R.dimen.ujet_chat_corner_radius)
        )
    }

    internal object ViewInflater {
        fun inflate(context: Context, parent: ViewGroup, @LayoutRes layoutResId: Int): View {
            // attachToRoot is false, so the parent supplies layout params but the view is not
            // added to it here.
            val itemView = LayoutInflater.from(context).inflate(layoutResId, parent, false)
            return itemView
        }
    }
}
