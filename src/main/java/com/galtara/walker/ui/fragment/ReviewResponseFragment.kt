/*
 * Shows one walker review (avatar, rating, reviewer, type, date and text) and lets the user send a
 * reply of 6 to 300 characters through the view model. newInstance packs the review into the
 * fragment arguments, and onViewCreated reads them back into the public fields. It then binds the
 * views and wires the save button, the live character counter and the LiveData observers. The save
 * checks and the counter share one piece of state: the message in requiredTextView decides whether
 * typing raises or clears the length error. A non-null update result opens the walker profile, and
 * a null one posts to the error LiveData, which shows an alert.
 */
package com.galtara.walker.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import app.image.addAfterTextChangedListener
import app.image.applyRatingFromFloat
import app.image.hideKeyboard
import app.image.setHidden
import com.bumptech.glide.request.RequestOptions
import com.galtara.walker.GlideApp
import com.galtara.walker.R
import com.galtara.walker.databinding.ReviewResponseFragmentBinding
import com.galtara.walker.model.RatingResponseRequest
import com.galtara.walker.model.ReviewsResponse
import com.galtara.walker.model.viewmodel.RespondToReviewsViewModel
import com.galtara.walker.model.viewmodel.RespondToReviewsViewModelFactory
import com.galtara.walker.ui.activity.DrawerActivity
import com.galtara.walker.util.DateUtil
import com.willy.ratingbar.ScaleRatingBar

class ReviewResponseFragment : BaseFragment() {

    private var _binding: ReviewResponseFragmentBinding? = null
    /**
     * The view model is scoped to this fragment and built by the factory around apiClientKotlin.
     */
    private val viewModelLazy: RespondToReviewsViewModel by viewModels {
        RespondToReviewsViewModelFactory(apiClientKotlin)
    }

    private val viewModel: RespondToReviewsViewModel
        get() = viewModelLazy

    companion object {
        const val SERVICE_ID = "SERVICE_ID"
        const val PIC_URL = "PIC_URL"
        const val REVIEWER_NAME = "REVIEWER_NAME"
        const val REVIEW_TYPE = "REVIEW_TYPE"
        const val REVIEW_DATE = "REVIEW_DATE"
        const val REVIEW_DESCRIPTION = "REVIEW_DESCRIPTION"
        const val RATING = "RATING"
        fun newInstance(review: ReviewsResponse.WalkerReview): ReviewResponseFragment {
            val reviewResponseFragment = ReviewResponseFragment()
            val args = Bundle()
            args.putString(SERVICE_ID, review.serviceId)
            args.putString(PIC_URL, review.picture)
            args.putString(REVIEWER_NAME, review.name)
            args.putString(REVIEW_TYPE, review.type)
            args.putFloat(RATING, review.rating)
            // The date is stored only when parsing succeeds. Otherwise the REVIEW_DATE key is
            // absent, getString returns null, and the date view keeps its layout text.
            val date = DateUtil.parseDate(review.timestamp)
            if(date != null){
                args.putString(REVIEW_DATE, DateUtil.getMonthAndDayYear(date))
            }
            args.putString(REVIEW_DESCRIPTION, review.comment)
            reviewResponseFragment.arguments = args
            return reviewResponseFragment
        }
    }

    var serviceId: String? = null
    var picUrl: String? = null
    var reviewerName: String? = null
    var reviewType: String? = null
    var comment: String? = null
    var reviewDate: String? = null
    var rating: Float? = null

    /**
     * Valid only between onCreateView and onDestroyView. Reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    private fun navigateToProfile() {
        (activity as DrawerActivity).loadFragment(
                WalkerProfileFragment.createInstance(Bundle())
        )
    }

    private fun bindReviewViews() {
        val userRatingBar = binding.userProfileRatingPhoto as ScaleRatingBar
        // Bundle.getFloat returns 0f for a missing key, so once arguments exist this branch always
        // runs. The bar is hidden only when there were no arguments.
        if(rating != null){
            applyRatingFromFloat(rating!!, userRatingBar)
        } else {
            binding.userProfileRatingPhoto.setHidden()
        }
        if (picUrl.isNullOrEmpty()) {
            binding.reviewAvatar.setImageDrawable(resources.getDrawable(R.drawable.ic_default_review_avatar))
        } else {
            // Loads the picture cropped to a circle, with the default avatar drawable used if
            // loading fails.
            GlideApp.with(this)
                    .load(picUrl)
                    .apply(RequestOptions().circleCrop())
                    .error(R.drawable.ic_default_review_avatar)
                    .into(binding.reviewAvatar)
        }
        // A null field leaves the text the layout already had.
        if (reviewerName != null) binding.reviewName.text = reviewerName
        if (reviewType != null) binding.reviewType.text = reviewType
        if (reviewDate != null) binding.reviewDate.text = reviewDate
        if (comment != null) binding.reviewDescription.text = comment
    }

    private fun setupSaveButton() {
        binding.saveButton.setOnClickListener {
            // The checks run in order. An empty reply shows the required style, "hello" (5
            // characters) is too short, "thanks" (6) passes, and 301 or more is too long. The
            // request is sent only when serviceId is non-null.
            when {
                binding.replyEditText.text.isEmpty() -> showRequiredError()
                binding.replyEditText.text.length <= 5 -> showTooShortError()
                binding.replyEditText.text.length > 300 -> showTooLongError()
                else -> serviceId?.let { id ->
                        viewModel.updateReview(id, RatingResponseRequest(binding.replyEditText.text.toString()) )
                }
            }
        }
    }

    private fun showRequiredError() {
        // The colors need a Context, so nothing changes while the fragment is detached. The
        // message text is left as it is, so the plain required asterisk turns red.
        context?.let { context ->
            binding.replyEditText.setBackgroundResource(R.drawable.bg_light_gray_red_borders_rounded)
            binding.requiredCount.setTextColor(ContextCompat.getColor(context, R.color.wagDsmRed4))
            binding.requiredTextView.setTextColor(ContextCompat.getColor(context, R.color.wagDsmRed4))
        }
    }

    private fun showTooShortError() {
        // The message is set before recoloring so the counter listener can later tell which error
        // is on screen.
        binding.requiredTextView.text = getString(R.string.reply_is_too_short)
        showRequiredError()
    }

    private fun showTooLongError() {
        binding.requiredTextView.text = getString(R.string.reply_is_too_long)
        showRequiredError()
    }

    private fun resetValidationState() {
        // Restores the asterisk message and the neutral border and colors. These are the states
        // the counter listener compares against.
        binding.requiredTextView.text = getString(R.string.asterisk_required)
        context?.let { context ->
            binding.replyEditText.setBackgroundResource(R.drawable.bg_light_gray_green_borders_rounded)
            binding.requiredCount.setTextColor(ContextCompat.getColor(context, R.color.wagDsmGrey1))
            binding.requiredTextView.setTextColor(ContextCompat.getColor(context, R.color.wagDsmGrey1))
        }

    }

    // Shows the remaining characters and toggles the length error while typing
    private fun setupReplyCounter() {
        binding.replyEditText.addAfterTextChangedListener { text: String ->
            val count = 300 - text.length
            binding.requiredCount.text = count.toString()
            when {
                count < 0 && binding.requiredTextView.text == getString(R.string.asterisk_required)
                  -> showTooLongError()
                count >= 0 &&
                        (binding.requiredTextView.text == getString(R.string.reply_is_too_long) ||
                                binding.requiredTextView.text == getString(R.string.reply_is_too_short ))
                    -> resetValidationState()
            }
        }
    }

    private fun observeViewModel() {
        // Each true value opens an alert whose body is formatted with the post-your-review string.
        viewModel.errorLiveData.observe(viewLifecycleOwner, { error ->
            if (error) {
                showErrorAlertDialog(
                        getString(R.string.error_title),
                        String.format(
                                getString(R.string.error_body),
                                getString(R.string.post_your_review)
                        )
                )
            }
        })
        // A null result counts as a failure. Reporting it through errorLiveData lets the observer
        // above show the alert.
        viewModel.reviewUpdateLiveData.observe(viewLifecycleOwner, { isSuccess ->
            if(isSuccess != null){
                navigateToProfile()
            } else {
                viewModel.errorLiveData.postValue(true)
            }
        })
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = ReviewResponseFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view hierarchy once the view is destroyed, while the
        // fragment itself may live on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = arguments
        if (args != null) {
            serviceId = args.getString(SERVICE_ID)
            picUrl = args.getString(PIC_URL)
            reviewerName = args.getString(REVIEWER_NAME)
            reviewType = args.getString(REVIEW_TYPE)
            comment = args.getString(REVIEW_DESCRIPTION)
            reviewDate = args.getString(REVIEW_DATE)
            // This reads 0f when RATING was never put into the bundle.
            rating = args.getFloat(RATING)
        }
        bindReviewViews()
        setupSaveButton()
        setupReplyCounter()
        observeViewModel()
        // The reply field takes focus while the keyboard is explicitly hidden, so the review stays
        // visible until the user taps the field.
        binding.replyEditText.requestFocus()
        activity?.let { activityNonOption ->
            activityNonOption.hideKeyboard(binding.replyEditText)
        }
    }
}
