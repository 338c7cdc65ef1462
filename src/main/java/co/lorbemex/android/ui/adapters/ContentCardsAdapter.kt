/*
 * Shows a fixed list of content cards in a RecyclerView. onCreateViewHolder inflates the card
 * layout and gives each holder the shared styles and adapterPosition. onBindViewHolder then passes
 * the card at each index, along with the nullable click callback, to that holder.
 */
package co.lorbemex.android.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.lorbemex.android.commons.domain.chat.ContentCard
import co.lorbemex.android.modulemanager.common.ui.domain.ContentCardStyle
import co.lorbemex.android.ui.R
import co.lorbemex.android.ui.adapters.viewholders.ContentCardViewHolder
import co.lorbemex.android.ui.style.UjetStyle

/**
 * Content cards adapter
 *
 * @param contentCards cards
 * @param ujetStyle [UjetStyle] style
 * @param callback [ContentCardViewHolder.CardClickedCallback] callback
 */
internal class ContentCardsAdapter(
    private val contentCards: List<ContentCard>,
    private val ujetStyle: UjetStyle,
    private val contentCardStyle: ContentCardStyle?,
    private val adapterPosition: Int,
    private val callback: ContentCardViewHolder.CardClickedCallback?
) : RecyclerView.Adapter<ContentCardViewHolder>() {

    override fun onBindViewHolder(holder: ContentCardViewHolder, position: Int) {
        contentCards[position].apply {
            holder.bind(holder.itemView.context, this, callback)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContentCardViewHolder {
        // Passing parent with attachToRoot false keeps the parent's layout params, and lets
        // RecyclerView attach the view itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.chat_content_card_layout, parent, false)
        // Every holder this adapter creates gets the same adapterPosition, not its own card index.
        return ContentCardViewHolder(
            view,
            contentCardStyle,
            ujetStyle,
            adapterPosition
        )
    }

    /**
     * An empty list yields zero items, so no holders are bound.
     */
    override fun getItemCount(): Int = contentCards.size
}
