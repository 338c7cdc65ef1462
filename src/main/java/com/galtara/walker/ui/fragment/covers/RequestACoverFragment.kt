package com.galtara.walker.ui.fragment.covers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels

import com.galtara.walker.GlideApp
import com.galtara.walker.R
import com.galtara.walker.databinding.FragmentRequestCoverBinding
import com.galtara.walker.model.Walk
import com.galtara.walker.model.cover.RequestACoverViewModel
import com.galtara.walker.model.cover.RequestACoverViewModelFactory
import com.galtara.walker.ui.activity.EmergencyCallActivity
import com.galtara.walker.ui.fragment.BaseFragment
import com.galtara.walker.util.DateUtil

/**
 * Allows for requesting the cancellation (cover) of a walk, either for one or more days or
 * for a recurring schedule. On success it moves on to [CoverReasonsFragment] when shown in
 * [com.galtara.walker.ui.activity.EmergencyCallActivity].
 */
class RequestACoverFragment : BaseFragment() {

    //region Bindings and Args
    //--------------------------------------------------------------------------------------------

    private val viewModel: RequestACoverViewModel by viewModels {
        // The factory hands the API client to the view model. viewModels keeps that view model for
        // the fragment's lifetime, across view recreation.
        RequestACoverViewModelFactory(apiClientKotlin)
    }

    /** The walk id to cancel that has been passed to the fragment via bundle. */
    private var walkId: String? = null

    /** Walker ID the cover is requested for. */
    private var walkerId: String? = null

    /** If true, this is a recurring cancellation. */
    private var isRecurring: Boolean = false

    /** Displays the dog name. */
    private var dogName: String? = null

    /** The URL of the dog image to display in a Glide call. */
    private var dogImageUrl: String? = null

    /** Starting date. */
    private var startDate: String? = null

    /** Starting time. */
    private var startTime: String? = null

    /** Walk ids to request a cover for. */
    private var additionalWalkIds: List<String> = emptyList()

    /** View binding, set in [onCreateView] and cleared in [onDestroyView]. */
    private var binding: FragmentRequestCoverBinding? = null

    //endregion Bindings and Args

    //region Initial Setup
    //--------------------------------------------------------------------------------------------

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentRequestCoverBinding.inflate(inflater, container, false)

        // Without arguments every field keeps its default, so additionalWalkIds stays empty and
        // walkerId stays null.
        arguments?.apply {
            getString(BUNDLE_WALK_ID).apply {
                walkId = this
            }

            getString(BUNDLE_WALKER_ID).apply {
                walkerId = this
            }

            isRecurring = getBoolean(BUNDLE_IS_RECURRING, false)

            getString(BUNDLE_DOG_NAME).apply {
                dogName = this
            }

            getString(BUNDLE_DOG_IMAGE_URL).apply {
                dogImageUrl = this
            }

            getString(BUNDLE_DATE).apply {
                startDate = this
            }

            getString(BUNDLE_TIME).apply {
                startTime = this
            }

            // A missing list leaves additionalWalkIds empty rather than null.
            getStringArrayList(BUNDLE_ADDITIONAL_COVER_WALK_IDS)?.apply {
                additionalWalkIds = this.toList()
            }
        }
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeCoverRequests()

        populateViews()
        setupClickListeners()
    }

    //endregion Initial Setup

    //region Setup Methods and Click Handlers
    //--------------------------------------------------------------------------------------------

    private fun setupClickListeners() {
        getBinding().cancelCancellationButton.setOnClickListener(::onCancelButtonClicked)
        getBinding().confirmCancellationButton.setOnClickListener(::onConfirmCancellationClicked)
    }

    /**
     * Goes back without requesting a cover.
     */
    private fun onCancelButtonClicked(view: View) {
        activity?.onBackPressed()
    }

    /**
     * Confirms a cancellation request. Once the terms are accepted, this posts the
     * cover request for the walk ids.
     */
    private fun onConfirmCancellationClicked(view: View) {
        // The terms checkbox must be ticked before anything is posted.
        if (!getBinding().agreeToCancellationTermsCheckbox.isChecked) {
            showErrorAlertDialog(getString(R.string.error_title), getString(R.string.please_confirm_terms))
            return
        }

        // Only additionalWalkIds are posted. walkId itself is sent only when it is in that list,
        // as it is in newInstance's default list.
        val walkIds = additionalWalkIds
        val id = walkerId

        // Without a walker id the tap does nothing: no progress dialog and no request.
        if (id != null) {
            showProgressDialog(R.string.loading)
            viewModel.postCoverRequest(id, walkIds, isRecurring)
        }
    }

    /**
     * Fills up the fragment with icons and other info.
     */
    private fun populateViews() {
        getBinding().apply {
            // With three walk ids, the one-day message gets "3" for its placeholder. The recurring
            // message ignores the count.
            durationMessage.setText(
                if (isRecurring) getString(R.string.you_are_request_a_recurring_cancellation_with)
                else getString(R.string.you_are_requesting_a_s_day_cancellation_with, additionalWalkIds.size.toString())
            )

            dogName?.apply {
                dogNameTextView.setText(this)
            }

            startDate?.apply {
                walkDateTextView.setText(startDate)
            }

            startTime?.apply {
                walkTimeTextView.setText(startTime)
            }

            // set dog pic
            if (activity == null || !requireActivity().isFinishing) {
                // Glide is tied to this fragment's lifecycle, so the request is dropped when the
                // fragment stops. Center crop fills the square before the circle is cut.
                dogImageUrl?.apply {
                    GlideApp.with(this@RequestACoverFragment)
                        .load(this)
                        .centerCrop()
                        .circleCrop()
                        .into(dogProfilePic)
                }
            }
        }
    }

    /**
     * Handles sending the user along to the next step in the flow depending
     * on the result of [viewModel].submittedCoverRequestLiveData
     */
    private fun observeCoverRequests() {
        // Bound to viewLifecycleOwner, so no callback arrives after onDestroyView clears the
        // binding. The progress dialog is dismissed on every result, empty or not.
        viewModel.submittedCoverRequestLiveData.observe(viewLifecycleOwner) { result ->
            dismissProgressDialog()

            // An empty result, or a host other than EmergencyCallActivity, leaves the user on this
            // screen.
            if (result.isNotEmpty()
                && activity is EmergencyCallActivity
            ) {
                (activity as EmergencyCallActivity).supportActionBar?.setTitle(getString(R.string.request_cancellation))

                // Falls back to the stored user id when no walker id was passed.
                val id = walkerId ?: persistentDataManager.userId

                (activity as EmergencyCallActivity).loadFragment(CoverReasonsFragment.newInstance(result, id))
            }
        }
    }

    //endregion Setup Methods and Click Handlers

    /**
     * Shows the dog name, date and start time of the given walk.
     * @param walk The walk to display.
     */
    fun syncUi(walk: Walk) {
        // Uses the binding, so this must only be called while the view exists; it throws
        // otherwise.
        getBinding().apply {
            dogNameTextView.setText(walk.walkData.dogName)
            walkDateTextView.setText(walk.walkData.date.toString())
            walkTimeTextView.setText(walk.walkData.startTime.toString())
        }
    }

    /** Only valid between [onCreateView] and [onDestroyView]. */
    fun getBinding(): FragmentRequestCoverBinding = binding!!

    companion object {
        /** The ID of the walk in the bundle. */
        const val BUNDLE_WALK_ID = "walk_id"

        /** A list of additional walk IDs to cover if selected. */
        const val BUNDLE_ADDITIONAL_COVER_WALK_IDS = "additional_walk_ids"

        /** True if recurring. False if for just the one day. */
        const val BUNDLE_IS_RECURRING = "recurring"

        /** The walker ID associated with a given walk. */
        const val BUNDLE_WALKER_ID = "walker_id"

        /** Dog name to use in the display. */
        const val BUNDLE_DOG_NAME = "dog_name"

        /** The dog image URL to put into Glide for the user image. */
        const val BUNDLE_DOG_IMAGE_URL = "dog_image_url"

        /** Key for the displayed date. */
        const val BUNDLE_DATE = "start_date"

        /** Key for the displayed time. */
        const val BUNDLE_TIME = "start_time"

        /**
         * Standard constructor.
         * @param walkData Walk data from which to get [walkData].walkId
         * @param walkerId The walker the cover is requested for.
         * @param walkIds Walk ids to cover.
         * @param dogNameString Overrides the dog name in [walkData] if != null
         * @param displayMultipleWalkDays Overrides the displayed date if != null, e.g. to list several week days
         * @param displayTime Overriding time period
         */
        fun newInstance(
            walkData: Walk.WalkData,
            walkerId: String,
            walkIds: List<String> = listOf(walkData.walkId),
            isRecurring: Boolean = false,
            dogNameString: String? = null,
            displayMultipleWalkDays: String? = null,
            displayTime: String? = null
        ): RequestACoverFragment {
            val fragment = RequestACoverFragment()
            val args = Bundle().apply {
                putString(BUNDLE_WALK_ID, walkData.walkId)
                // putStringArrayList needs an ArrayList, so the list is copied into one.
                putStringArrayList(BUNDLE_ADDITIONAL_COVER_WALK_IDS, ArrayList(walkIds))
                putBoolean(BUNDLE_IS_RECURRING, isRecurring)
                putString(BUNDLE_WALKER_ID, walkerId)
                // A null override falls back to the walk's own value. The same holds for the date
                // and time below.
                putString(BUNDLE_DOG_NAME, dogNameString ?: walkData.dogName)
                putString(BUNDLE_DOG_IMAGE_URL, walkData.dogImageURL)
                // Without displayMultipleWalkDays, the date is formatted from walkData by
                // DateUtil.
                putString(BUNDLE_DATE, displayMultipleWalkDays?: DateUtil.getThreeLetterWeekDayAndMonthDayComma(walkData.date))
                putString(BUNDLE_TIME, displayTime ?: DateUtil.getTimeSpaceAmPm(walkData.startTime))
            }
            fragment.arguments = args
            return fragment
        }
    }
}
