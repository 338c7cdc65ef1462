/*
 * Binds one Braze content card into a shared layout, choosing by card type which views show and
 * how the image's corners are rounded. It then makes the image clickable. handleCardClick logs the
 * click and routes the card's URL: https links open in WebViewActivity or through an ACTION_VIEW
 * intent, and any other scheme goes to the caller's contentCardClick callback. Holders are
 * recycled, so each branch sets the visibility of the title container and image again.
 */
package com.galtara.walker.view.item

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.braze.enums.CardType
import com.braze.models.cards.CaptionedImageCard
import com.braze.models.cards.Card
import com.braze.models.cards.ImageOnlyCard
import com.braze.models.cards.TextAnnouncementCard
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.galtara.walker.databinding.ItemBrazeContentCardLayoutBinding
import com.galtara.walker.ui.activity.WebViewActivity
import com.galtara.walker.util.FeatureLoggingSource
import com.galtara.walker.util.NewRelicErrorLogger

class FeedListBrazeViewHolder(val view: ItemBrazeContentCardLayoutBinding) : RecyclerView.ViewHolder(view.root) {

    fun bind(card: Card, contentCardClick: (Uri) -> Unit) {
        view.apply {
            // If the binding's image view is null, the card is not bound and no click listener is
            // attached.
            val cardImage = comAppboyContentCardsCaptionedImageCardImage ?: return
            // Reset to visible first, because a recycled holder may have been hidden by an earlier
            // TEXT_ANNOUNCEMENT bind.
            cardImage.visibility = View.VISIBLE

            when (card.cardType) {
                CardType.IMAGE -> {
                    // This cast depends on cardType IMAGE always coming with an ImageOnlyCard; any
                    // other class throws ClassCastException.
                    val imageUrl = (card as ImageOnlyCard).imageUrl
                    comAppboyContentCardsCaptionedTitleContainer?.visibility = View.GONE

                    Glide.with(itemView.context)
                        .load(imageUrl)
                        .transform(CenterCrop(), RoundedCorners(16))
                        .into(cardImage)
                }
                CardType.CAPTIONED_IMAGE -> {
                    val captionCard = card as CaptionedImageCard
                    val imageUrl = captionCard.imageUrl

                    comAppboyContentCardsCaptionedImageTitle?.text = captionCard.title
                    comAppboyContentCardsCaptionedImageDescription?.text = captionCard.description
                    comAppboyContentCardsCaptionedTitleContainer?.visibility = View.VISIBLE

                    Glide.with(itemView.context)
                        .load(imageUrl)
                        .transform(CenterCrop(), GranularRoundedCorners(16f, 16f, 0f, 0f))
                        .into(cardImage)
                }
                CardType.TEXT_ANNOUNCEMENT -> {
                    val textCard = card as TextAnnouncementCard

                    comAppboyContentCardsCaptionedImageTitle?.text = textCard.title
                    comAppboyContentCardsCaptionedImageDescription?.text = textCard.description
                    comAppboyContentCardsCaptionedTitleContainer?.visibility = View.VISIBLE

                    // Text cards show only title and description.
                    cardImage.visibility = View.GONE
                }
                else -> NewRelicErrorLogger.logError(
                    FeatureLoggingSource.BRAZE_CARD,
                    "FeedListBrazeViewHolder",
                    "bind",
                    "Unknown card type: ${card.cardType}"
                )
            }

            // Set for every card type, replacing the listener left by a previous bind of this
            // recycled holder.
            cardImage.setOnClickListener {
                handleCardClick(card, contentCardClick)
            }
        }
    }

    // https links open in a web view or the browser, other schemes are passed to the caller
    private fun handleCardClick(card: Card, contentCardClick: (Uri) -> Unit) {
        // The click is logged before the URL is checked, so cards without a URL still record it.
        card.logClick()
        val cardUrl = card.url ?: return
        val uri = Uri.parse(cardUrl)
        val context: Context? = view.root.context
        // The comparison is exact, so "http" links also go to contentCardClick rather than opening
        // here.
        if (uri.scheme == "https") {
            if (card.openUriInWebView) {
                // With a null context the click does nothing beyond the logging.
                context?.let {
                    it.startActivity(WebViewActivity.createIntent(it, cardUrl))
                }
            } else {
                val urlHttpIntent = Intent(Intent.ACTION_VIEW)
                urlHttpIntent.data = uri
                context?.startActivity(urlHttpIntent)
            }
        } else {
            contentCardClick(uri)
        }
    }
}
