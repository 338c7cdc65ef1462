/*
 * Loads one inbox request of one of three kinds (booking request, rebooking request or walk edit),
 * shows its dogs, time, distance and start hours, and sends the walker's answer. onCreate reads
 * the kind and the id from the intent, registers the observers, shows a progress dialog and starts
 * one load. Booking and edit loads answer through the view model's live data, and a rebooking load
 * answers through rebookRequestListener. Every show method ends in setStartHours, which picks the
 * hour that onAcceptClicked later sends. Accept replies, and declines other than a booking
 * decline, end in onAnswered.
 */
package com.galtara.walker.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog

import com.bumptech.glide.Glide
import app.util2.centsToDollars
import app.util2.formatUsdCurrency
import com.galtara.walker.R
import com.galtara.walker.databinding.ActivityNewRequestBinding
import com.galtara.walker.model.Dog
import com.galtara.walker.model.RebookRequest
import com.galtara.walker.model.WalkEditRequest
import com.galtara.walker.model.viewmodel.ServiceRequestViewModel
import com.galtara.walker.rest.RequestListener
import com.galtara.walker.ui.adapter.PayoutLineItemAdapter
import com.galtara.walker.ui.fragment.ServiceRequestsFragment
import com.galtara.walker.util.DateUtil

/**
 * One inbox request: a pet parent's booking request, a rebooking request or an edit of a walk.
 * The walker picks a start hour when several are offered, then accepts or declines; declining a
 * booking request asks for a reason first.
 */
class NewRequestActivity : BaseActivity() {

    /**
     * The viewModels delegate creates the view model on first access and scopes it to this
     * activity.
     */
    private val viewModel by viewModels<ServiceRequestViewModel>()
    private lateinit var binding: ActivityNewRequestBinding
    /**
     * This adapter is attached in onCreate before any data arrives. Only showBookingRequest fills
     * it, so rebooking and edit requests show no line items.
     */
    private val lineItemAdapter = PayoutLineItemAdapter()

    /**
     * Stays -1 when neither id extra is present, and that value is still sent to the loads and
     * answers.
     */
    private var requestId = -1
    private var isBookingRequest = false
    private var isRebooking = false
    /**
     * Filled only by setStartHours. Its order matches the labels in the picker, so a picked index
     * maps straight back to an hour.
     */
    private var startHours: List<Int> = emptyList()
    /**
     * Null when no start hours are offered. A booking or rebooking accept then shows the error
     * instead of posting.
     */
    private var selectedHour: Int? = null
    private var ownerName: String? = null

    /**
     * Registered as a property initializer, so it exists before the activity starts, as the
     * Activity Result API requires. Any other result code, such as backing out of the reasons
     * screen, leaves this request open.
     */
    private val rejectionReasons = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == DIRECT_BOOKING_DECLINED) finish()
    }

    /**
     * Uses the session walker's id and falls back to the stored user id when the session has no
     * walker.
     */
    private val walkerId: String
        get() = sessionManager?.walker?.id ?: persistentDataManager.userId

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNewRequestBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Together with isRebooking this flag picks the kind. Neither flag set means an edit
        // request.
        isBookingRequest = intent.getBooleanExtra(ServiceRequestsFragment.IS_BOOKING_REQUEST, false)
        // A booking request's id comes under either key; a rebooking request's under BUNDLE_REQUEST_ID.
        isRebooking = !isBookingRequest && intent.hasExtra(ServiceRequestsFragment.BUNDLE_REQUEST_ID)
        // BUNDLE_REQUEST_ID wins, and edit_walk_id is read only when it is absent. For example, an
        // intent holding only edit_walk_id 42 gives 42, and one holding neither gives -1.
        requestId = intent.getIntExtra(
            ServiceRequestsFragment.BUNDLE_REQUEST_ID, intent.getIntExtra(EXTRA_EDIT_WALK_ID, -1)
        )

        binding.lineItemsRecyclerView.adapter = lineItemAdapter
        binding.chatButton.visibility = View.GONE
        // The change banner is shown only for edit requests.
        binding.changeRequestedBanner.visibility =
            if (!isBookingRequest && !isRebooking) View.VISIBLE else View.GONE
        binding.changeRequestedBanner.setText(R.string.change_request)
        binding.timeSelectionButton.setOnClickListener { pickStartHour() }
        binding.acceptButton.setOnClickListener { onAcceptClicked() }
        binding.declineButton.setOnClickListener { onDeclineClicked() }

        // The observers are registered before the load starts. The progress dialog shown next is
        // dismissed by whichever observer or listener receives the result.
        observeResults()
        showProgressDialog()
        when {
            isBookingRequest -> viewModel.getBookingRequest(apiClient, walkerId, requestId)
            isRebooking -> apiClient.getRebookRequests(requestId, rebookRequestListener)
            else -> viewModel.getEditRequest(apiClient, requestId)
        }
    }

    private fun observeResults() {
        viewModel.bookingRequestLiveData.observe(this) { data ->
            dismissProgressDialog()
            // A null response and a response with null data both show the error alert.
            data?.data?.let { showBookingRequest(it) } ?: showLoadError()
        }
        viewModel.editRequestLiveData.observe(this) { response ->
            dismissProgressDialog()
            response?.let { showEditRequest(it) } ?: showLoadError()
        }
        // Each of these five answer streams treats a non-null value as success and null as
        // failure.
        viewModel.acceptBookingLiveData.observe(this) { onAnswered(it != null) }
        viewModel.acceptRebookLiveData.observe(this) { onAnswered(it != null) }
        viewModel.acceptEditRequestLiveData.observe(this) { onAnswered(it != null) }
        viewModel.declineRebookLiveData.observe(this) { onAnswered(it != null) }
        viewModel.declineEditRebookLiveData.observe(this) { onAnswered(it != null) }
    }

    // The view model's request live data only passes on inbox lists, so the single rebooking
    // request is read here.
    private val rebookRequestListener = object : RequestListener() {
        override fun onError(error: Any?) {
            dismissProgressDialog()
            showLoadError()
        }

        override fun onSuccess(response: Any?) {
            dismissProgressDialog()
            // A response that is not a RebookRequest, or one without a rebookRequest, shows the
            // error alert.
            val request = response as? RebookRequest
            request?.rebookRequest?.let { showRebookRequest(it, request.availableHours) } ?: showLoadError()
        }
    }

    /**
     * Only booking requests carry payout and line items. The payout is converted from cents to
     * dollars before currency formatting. The distance is shown with one decimal, for example 2.34
     * becomes "2.3 mi".
     */
    private fun showBookingRequest(request: RebookRequest.BookingRequest) {
        ownerName = request.ownerFirstName
        showDogs(request.dogs)
        binding.detailWhenText.text = request.date
        binding.detailWhenTimeStart.text = request.startTime
        request.distance?.let { binding.detailWhereText.text = String.format("%.1f mi", it) }
        request.payoutInCents?.let { binding.totalPayoutTextView.text = formatUsdCurrency(centsToDollars(it)) }
        binding.noteDescriptionTextView.text = request.sittingNotes
        request.lineItems?.let { lineItemAdapter.updateListItem(it) }
        // Start windows without an hour are dropped.
        setStartHours(request.startWindows?.mapNotNull { it.startHour })
    }

    private fun showRebookRequest(request: RebookRequest.Rebook, availableHours: List<Int>?) {
        ownerName = request.owner?.firstName
        showDogs(listOfNotNull(request.dog))
        binding.detailWhenText.text = request.date
        binding.detailWhenTimeStart.text = request.startTime
        binding.detailWhereText.text = String.format("%.1f mi", request.distance)
        // availableHours is used only when startWindows is null. An empty windows list maps to an
        // empty list, which is not null, so no hours are offered.
        setStartHours(request.startWindows?.mapNotNull { it.startHour } ?: availableHours)
    }

    private fun showEditRequest(request: WalkEditRequest) {
        // An edit request without editRequestObj shows the error alert and leaves the screen
        // unfilled.
        val edit = request.editRequestObj ?: return showLoadError()
        showDogs(listOfNotNull(edit.dog))
        // This overwrites the names set by showDogs, but the dog image loaded there remains.
        binding.detailWhoName.text = edit.newDogs
        binding.detailWhenText.text = edit.newDate?.let { DateUtil.getThreeLetterWeekDayAndMonthDay(it) }
        binding.detailWhenTimeStart.text = edit.newStartTime?.let { DateUtil.getTimeSpaceAmPm(it) }
        binding.detailWhereText.text = String.format("%.1f mi", edit.distance)
        setStartHours(edit.newStartWindows ?: request.availableHours)
    }

    private fun showDogs(dogs: List<Dog>?) {
        // Dogs without a name are skipped. A null list sets the text to null.
        binding.detailWhoName.text = dogs?.mapNotNull { it.name }?.joinToString(", ")
        // Only the first dog's image is loaded. If that dog has no URL, the image view keeps
        // whatever it showed before.
        dogs?.firstOrNull()?.imageURL?.let { Glide.with(this).load(it).into(binding.detailWhoImage) }
    }

    private fun setStartHours(hours: List<Int>?) {
        startHours = hours.orEmpty()
        selectedHour = startHours.firstOrNull()
        // With a single hour there is nothing to choose, so the button is hidden. An empty list
        // also hides it and leaves selectedHour null.
        binding.timeSelectionButton.visibility = if (startHours.size > 1) View.VISIBLE else View.GONE
        // When no hour is selected, the button keeps its previous text.
        selectedHour?.let { binding.timeSelectionButton.text = hourText(it) }
    }

    /**
     * Turns an hour of the day into a date at that hour, then formats the time part.
     */
    private fun hourText(hour: Int) = DateUtil.getTimeSpaceAmPm(DateUtil.getDateWithHourOfDay(hour))

    private fun pickStartHour() {
        // The labels are built in startHours order, so the dialog's index selects both the hour
        // and its label.
        val labels = startHours.map { hourText(it) }.toTypedArray()
        AlertDialog.Builder(this)
            .setItems(labels) { _, which ->
                selectedHour = startHours[which]
                binding.timeSelectionButton.text = labels[which]
            }
            .show()
    }

    private fun onAcceptClicked() {
        // The selected hour is copied into a local val so the null checks below smart-cast it.
        // walkerId.toInt() throws if the id is not numeric.
        val hour = selectedHour
        when {
            isBookingRequest && hour != null ->
                viewModel.postAcceptBookingRequest(apiClient, walkerId.toInt(), requestId, hour)
            isRebooking && hour != null -> viewModel.postAcceptRebook(apiClient, requestId, hour)
            // An edit accept is posted even when no hour is selected.
            !isBookingRequest && !isRebooking -> viewModel.postAcceptEditRebook(apiClient, requestId, hour)
            else -> return showLoadError()
        }
        // The error branch returns early, so the progress dialog is shown only after a request was
        // actually posted.
        showProgressDialog()
    }

    private fun onDeclineClicked() {
        when {
            // A booking decline shows no progress here. The reasons screen sends the decline, and
            // rejectionReasons closes this activity on DIRECT_BOOKING_DECLINED.
            isBookingRequest -> rejectionReasons.launch(
                Intent(this, DirectBookingRejectionReasonsActivity::class.java)
                    .putExtra(DirectBookingRejectionReasonsActivity.BOOKING_REQUEST_ID, requestId)
                    .putExtra(DirectBookingRejectionReasonsActivity.BUNDLE_OWNER_NAME, ownerName)
            )
            isRebooking -> {
                viewModel.declineNewRebook(apiClient, requestId)
                showProgressDialog()
            }
            else -> {
                viewModel.declineEditRebook(apiClient, requestId)
                showProgressDialog()
            }
        }
    }

    private fun onAnswered(success: Boolean) {
        dismissProgressDialog()
        // On success, the activity finishes when the alert's button is pressed. On failure it
        // stays open, so the walker can answer again.
        if (success) {
            showAlertDialog(getString(R.string.success), null) { _, _ -> finish() }
        } else {
            showLoadError()
        }
    }

    private fun showLoadError() {
        // Shared by load failures and answer failures, so both show the same message.
        showErrorAlertDialog(getString(R.string.error), getString(R.string.an_error_occurred_please_try_again, ""))
    }

    companion object {
        /**
         * onCreate reads this key as the fallback request id.
         */
        const val EXTRA_EDIT_WALK_ID = "edit_walk_id"
        /** The result DirectBookingRejectionReasonsActivity sets once the decline went through. */
        const val DIRECT_BOOKING_DECLINED = 987
    }
}
