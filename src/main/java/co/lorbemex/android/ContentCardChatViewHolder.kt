/*
 * Shows a chat message's content cards as a horizontally swiping ViewPager2 inside a chat list
 * row. bindContentCards installs a ContentCardsAdapter whose click callbacks forward to the chat
 * adapter's listener. It then pads the pager and sets a composite page transformer. The
 * companion's applyPageTransform runs last in that chain and shifts the pager's scroll depending
 * on whether the first card is current.
 */
package co.lorbemex.android

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import co.lorbemex.android.app.chat.ChatAdapter
import co.lorbemex.android.commons.domain.chat.ContentCard
import co.lorbemex.android.commons.domain.chat.ContentCardButton
import co.lorbemex.android.commons.domain.chat.message.ContentCardChatMessage
import co.lorbemex.android.ui.adapters.ContentCardsAdapter
import co.lorbemex.android.ui.adapters.viewholders.ContentCardViewHolder
import co.lorbemex.android.ui.style.UjetStyle
import co.lorbemex.android.ui.util.DesignUtil
import co.lorbemex.android.ui.util.viewpager.DynamicHeightPageTransformer

internal class ContentCardChatViewHolder(adapter: ChatAdapter, parent: ViewGroup, context: Context,
                                         private val style: UjetStyle
) : BaseChatMessageViewHolder(adapter, BaseChatMessageViewHolder.ViewInflater.inflate(context, parent,
    co.lorbemex.android.ui.R.layout.chat_content_cards_container_layout)) {

    fun bindContentCards(message: ContentCardChatMessage) {
        val viewPager: ViewPager2 = itemView.findViewById(co.lorbemex.android.ui.R.id.view_pager)

        val context = viewPager.context
        val contentCards = message.contentCards
        val horizontalPadding = DesignUtil.dpToPx(context, 48).toInt()
        val marginBetween = DesignUtil.dpToPx(context, 16).toInt() // normal margin of the card

        val contentCardStyle = configuration.ujetStylesOptions?.chatStyles?.contentCard
        // ViewPager2 rejects an offscreen limit below 1 other than its default constant, so an
        // empty card list still yields 1.
        viewPager.offscreenPageLimit = contentCards.size.coerceAtLeast(1)

        // adapterPosition is this row's position in the chat list at bind time, passed to the card
        // adapter along with the cards.
        viewPager.adapter = ContentCardsAdapter(contentCards, style, contentCardStyle, adapterPosition, object: ContentCardViewHolder.CardClickedCallback {
            override fun onCardClicked(contentCard: ContentCard) {
                adapter.listener?.onContentCardClicked(contentCard)
            }

            override fun onCardButtonClicked(contentCardButton: ContentCardButton, contentCard: ContentCard, cardIndex: Int) {
                adapter.listener?.onContentCardButtonClicked(contentCardButton, contentCard, cardIndex)
            }
        })

        // The 48dp start and end padding insets the pages from the pager edges, and
        // applyPageTransform uses the same 48dp.
        viewPager.setPaddingRelative(horizontalPadding, 0, horizontalPadding, 0)

        (viewPager.getChildAt(0) as? RecyclerView)?.overScrollMode = View.OVER_SCROLL_NEVER

        // Setup swipe experience
        val pageTransformer = CompositePageTransformer().apply {
            // Transformers run in the order added: a 16dp gap between pages, then height
            // adjustment, then the scroll shift.
            addTransformer(MarginPageTransformer(marginBetween))

            addTransformer(DynamicHeightPageTransformer(viewPager))

            addTransformer { page, position -> applyPageTransform(viewPager, context, page, position) }
        }

        viewPager.setPageTransformer(pageTransformer)
    }

    companion object {
        /**
         * Invoked for every page on every scroll step, so it rewrites scrollX repeatedly, and
         * position is unused. While the first card is current it shifts the contents by 48dp;
         * otherwise it resets scrollX to 0.
         */
        fun applyPageTransform(
            viewPager: ViewPager2, context: Context, page: View, position: Float
        ) {
            val currentViewPagerItem = viewPager.currentItem

            val xVelocity = if (currentViewPagerItem == 0) {
                val direction = page.parent.layoutDirection
                // Direction comes from the page's parent. For example, at density 2.0, 48dp is
                // 96px, giving scrollX 96 for left-to-right and -96 for right-to-left.
                val multiplier = if (direction == View.LAYOUT_DIRECTION_LTR) 1 else -1
                (multiplier * DesignUtil.dpToPx(context, 48).toInt())
            } else {
                0
            }

            viewPager.scrollX = xVelocity
        }
    }

}
