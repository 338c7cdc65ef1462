/*
 * Builds a content card's views from scratch on each bind: the container is emptied, then an
 * image, title, subtitle, body and buttons are added in that order, each only if present. The
 * UjetStyle defaults are applied first and the optional ContentCardStyle values on top of them.
 * Button taps go through the companion's autoReplyTriggerMap, which every holder shares and which
 * is keyed by chat row, so an auto reply button can fire at most once per row.
 */
package co.lorbemex.android.ui.adapters.viewholders

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.lorbemex.android.commons.domain.chat.ContentCard
import co.lorbemex.android.commons.domain.chat.ContentCardButton
import co.lorbemex.android.commons.extensions.loadOrSetInvisible
import co.lorbemex.android.modulemanager.common.ui.domain.ContentCardStyle
import co.lorbemex.android.ui.style.UjetStyle
import co.lorbemex.android.ui.style.UjetViewStyler
import co.lorbemex.android.ui.util.StyleUtil

/**
 * One content card: image, title, subtitle, body and buttons, laid out in the card's vertical
 * container. A tap on the card or on a button goes to the callback with the chat row position.
 */
internal class ContentCardViewHolder(
    view: View,
    private val contentCardStyle: ContentCardStyle?,
    private val ujetStyle: UjetStyle,
    private val chatPosition: Int
) : RecyclerView.ViewHolder(view) {

    /**
     * cardIndex receives chatPosition, the chat row, and not the card's place among several cards.
     */
    interface CardClickedCallback {
        fun onCardClicked(contentCard: ContentCard)
        fun onCardButtonClicked(contentCardButton: ContentCardButton, contentCard: ContentCard, cardIndex: Int)
    }

    fun bind(context: Context, contentCard: ContentCard, callback: CardClickedCallback?) {
        val container = itemView as LinearLayout
        // Recycled holders still carry the views from their previous bind, so the old children
        // must be removed first.
        container.removeAllViews()
        StyleUtil.updateBackgroundStyle(container, contentCardStyle?.backgroundColor,
            contentCardStyle?.cornerRadius, contentCardStyle?.border)

        // Only the first image is shown. A style height is passed through ujetStyle.dpToPx;
        // without one, the image wraps its content.
        contentCard.images?.firstOrNull()?.let { url ->
            val height = contentCardStyle?.image?.height?.let { ujetStyle.dpToPx(it.toFloat()).toInt() }
            val image = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
            container.addView(image, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                height ?: ViewGroup.LayoutParams.WRAP_CONTENT))
            image.loadOrSetInvisible(url)
        }
        addText(context, container, contentCard.title)?.let {
            UjetViewStyler.stylePrimaryText(ujetStyle, it)
            // A font set for this part wins over the card-wide font; with neither set,
            // updateFontStyle gets null.
            StyleUtil.updateFontStyle(context, it, contentCardStyle?.title?.font ?: contentCardStyle?.font)
        }
        addText(context, container, contentCard.subtitle)?.let {
            UjetViewStyler.styleSecondaryText(ujetStyle, it)
            StyleUtil.updateFontStyle(context, it, contentCardStyle?.subtitle?.font ?: contentCardStyle?.font)
        }
        addText(context, container, contentCard.body)?.let {
            UjetViewStyler.styleSecondaryText(ujetStyle, it)
            StyleUtil.updateFontStyle(context, it, contentCardStyle?.body?.font ?: contentCardStyle?.font)
        }

        // Buttons with no title, or with an empty one, are skipped but still use up their index;
        // if button 0 is skipped, no button gets primary styling.
        contentCard.buttons.orEmpty().forEachIndexed { index, button ->
            val buttonView = addText(context, container, button.title ?: return@forEachIndexed) ?: return@forEachIndexed
            buttonView.isClickable = true
            // The first button is the primary one, the rest are secondary
            val buttonStyle = if (index == 0) contentCardStyle?.primaryButton else contentCardStyle?.secondaryButton
            if (index == 0) {
                UjetViewStyler.stylePrimaryButton(ujetStyle, buttonView)
            } else {
                UjetViewStyler.styleSecondaryButton(ujetStyle, buttonView)
            }
            StyleUtil.updateFontStyle(context, buttonView, buttonStyle?.font)
            // The style's background is applied after the default button styling, so it can
            // override it.
            StyleUtil.updateBackgroundStyle(buttonView, buttonStyle?.backgroundColor,
                buttonStyle?.cornerRadius, buttonStyle?.border)
            buttonView.setOnClickListener {
                // An auto reply goes out once per chat row
                if (button.autoReply == true) {
                    if (autoReplyTriggerMap[chatPosition] == true) return@setOnClickListener
                    autoReplyTriggerMap[chatPosition] = true
                }
                callback?.onCardButtonClicked(button, contentCard, chatPosition)
            }
        }

        // Buttons handle their own taps; a tap elsewhere on the card reports the whole card.
        container.setOnClickListener { callback?.onCardClicked(contentCard) }
    }

    /**
     * Returns null and adds nothing for null or empty text, which lets callers skip the styling
     * with ?.let.
     */
    private fun addText(context: Context, container: LinearLayout, text: String?): TextView? {
        if (text.isNullOrEmpty()) return null
        val textView = TextView(context)
        textView.text = text
        UjetViewStyler.overrideTypeface(ujetStyle, textView)
        container.addView(textView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT))
        return textView
    }

    /**
     * The map lives in the companion, so it outlives each holder and each rebind; keys are chat
     * row positions.
     */
    companion object {
        /**
         * Chat rows whose auto reply button was used; cleared when the chat service ends.
         */
        @JvmField
        val autoReplyTriggerMap: MutableMap<Int, Boolean> = HashMap()
    }
}
