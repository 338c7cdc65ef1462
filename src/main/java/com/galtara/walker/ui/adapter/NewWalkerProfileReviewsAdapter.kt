/*
 * Shows the walker's profile reviews, binding each review's text, rating, dates and avatars into a
 * reused row. When replies are enabled, a row shows either a reply button or the walker's saved
 * response with a delete button. The adapter keeps the caller's list object, so
 * clearReviewsForDeleted changes those reviews in place and redraws every row. Taps change no data
 * here; they pass the review with UPDATE or DELETE to onResponseAction, and the caller acts on it.
 */
package com.galtara.walker.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.image.applyRatingFromFloat
import com.bumptech.glide.request.RequestOptions
import com.galtara.walker.GlideApp
import com.galtara.walker.R
import com.galtara.walker.databinding.ItemReviewWalkerProfileBinding
import com.galtara.walker.model.NewWalkerProfileResponse
import com.galtara.walker.model.ReviewsResponse
import com.galtara.walker.util.DateUtil

/**
 * Reviews of the walker's profile. With replies on, each review offers a reply, and a review that
 * holds the walker's response shows it with a delete button.
 */
class NewWalkerProfileReviewsAdapter(
    val reviews: ArrayList<ReviewsResponse.WalkerReview>,
    private val profile: NewWalkerProfileResponse.WalkerProfile?,
    private val onResponseAction: (ReviewsResponse.WalkerReview, ResponseAction) -> Unit,
    private val reviewRepliesEnabled: Boolean
) : RecyclerView.Adapter<NewWalkerProfileReviewsAdapter.ReviewViewHolder>() {

    fun clearReviewsForDeleted(serviceId: String?) {
        // Every review whose serviceId equals the argument loses its response and response date. A
        // null argument matches reviews whose serviceId is null.
        reviews.filter { it.serviceId == serviceId }.forEach {
            it.caregiverResponse = null
            it.caregiverResponseDate = null
        }
        // Several rows may change at once, so every row is redrawn.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ReviewViewHolder {
        // The row is not attached to the parent here, because RecyclerView adds it itself.
        return ReviewViewHolder(ItemReviewWalkerProfileBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false))
    }

    override fun onBindViewHolder(viewHolder: ReviewViewHolder, position: Int) {
        viewHolder.bind(reviews[position])
    }

    override fun getItemCount(): Int = reviews.size

    /**
     * Inner so that bind can read profile, reviewRepliesEnabled and onResponseAction.
     */
    inner class ReviewViewHolder(private val binding: ItemReviewWalkerProfileBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(review: ReviewsResponse.WalkerReview) {
            binding.reviewName.text = review.name
            binding.reviewType.text = review.type
            binding.reviewDescription.text = review.comment
            binding.reviewDate.text = formatDate(review.timestamp)
            applyRatingFromFloat(review.rating, binding.userProfileRatingPhoto)
            loadAvatar(review.picture, binding.reviewAvatar)

            // An empty response string counts as no response.
            val hasResponse = !review.caregiverResponse.isNullOrEmpty()
            val showResponse = reviewRepliesEnabled && hasResponse
            // Every visibility is set on each bind, because a holder reused from another review
            // would otherwise keep that review's state. For example, with replies on and no
            // response, only the reply button and the no-response dash show. With replies off, all
            // response views and the reply button are hidden.
            val responseVisibility = if (showResponse) View.VISIBLE else View.GONE
            binding.caregiverAvatar.visibility = responseVisibility
            binding.caregiverName.visibility = responseVisibility
            binding.reviewResponseDate.visibility = responseVisibility
            binding.reviewResponseDescription.visibility = responseVisibility
            binding.deleteResponseButton.visibility = responseVisibility
            binding.lineDashForResponse.visibility = responseVisibility
            binding.lineDashForNoResponse.visibility = if (showResponse) View.GONE else View.VISIBLE
            binding.caregiverReply.visibility = if (reviewRepliesEnabled && !hasResponse) View.VISIBLE else View.GONE
            // The read-more view is hidden on every bind.
            binding.reviewResponseReadMoreTextView.visibility = View.GONE
            binding.caregiverReply.setText(R.string.reply_to_review)
            if (showResponse) {
                binding.caregiverName.text = profile?.name
                binding.reviewResponseDescription.text = review.caregiverResponse
                binding.reviewResponseDate.text = formatDate(review.caregiverResponseDate)
                // The profile thumbnail is preferred, and the full picture is used only when the
                // thumbnail is null.
                loadAvatar(profile?.thumbnail ?: profile?.picture, binding.caregiverAvatar)
            }
            // These listeners are set even while their views are hidden. A tap on the shown
            // response text also asks for UPDATE.
            binding.caregiverReply.setOnClickListener { onResponseAction(review, ResponseAction.UPDATE) }
            binding.reviewResponseDescription.setOnClickListener { onResponseAction(review, ResponseAction.UPDATE) }
            binding.deleteResponseButton.setOnClickListener { onResponseAction(review, ResponseAction.DELETE) }
        }

        private fun formatDate(timestamp: String?): String? {
            // Returns null when the timestamp is null or parseDate gives null, which leaves the
            // date text empty.
            return timestamp?.let { DateUtil.parseDate(it) }?.let { DateUtil.getMonthAndDayYear(it) }
        }

        private fun loadAvatar(url: String?, imageView: android.widget.ImageView) {
            // A null or empty URL sets the default drawable directly and uncropped. A failed load
            // falls back to the same drawable, and loaded images are cropped to a circle.
            if (url.isNullOrEmpty()) {
                imageView.setImageResource(R.drawable.ic_default_review_avatar)
            } else {
                GlideApp.with(imageView)
                    .load(url)
                    .apply(RequestOptions().circleCrop())
                    .error(R.drawable.ic_default_review_avatar)
                    .into(imageView)
            }
        }
    }
}
