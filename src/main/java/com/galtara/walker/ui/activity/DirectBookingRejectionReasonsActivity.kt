/*
 * Lets a walker pick a reason for declining a direct booking request, with optional free text, and
 * sends the decline through ServiceRequestViewModel. onCreate reads the owner name and request id
 * from the intent, requests the reason list and hands it to RejectionReasonsAdapter. The adapter
 * reports the chosen reason back through a callback that fills selectedRejectionReason. Tapping
 * send checks the choice and the length of any "other" text, then starts the decline request
 * behind a progress dialog. A non-null result closes the screen with DIRECT_BOOKING_DECLINED,
 * while a null result or an API error shows the same error dialog.
 */
package com.galtara.walker.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import app.image.hideKeyboard
import com.galtara.walker.R
import com.galtara.walker.databinding.ActivityDirectBookingRejectionReasonsBinding
import com.galtara.walker.model.BookingRequestAccept
import com.galtara.walker.model.RejectionReason
import com.galtara.walker.model.viewmodel.ServiceRequestViewModel
import com.galtara.walker.ui.adapter.RejectionReasonsAdapter
import com.galtara.walker.util.ActionBarUtils
import com.galtara.walker.util.NewRelicErrorLogger

class DirectBookingRejectionReasonsActivity : BaseActivity() {

    companion object {
        const val BOOKING_REQUEST_ID = "BUNDLE_BOOKING_REQUEST_ID"
        const val BUNDLE_OWNER_NAME = "BUNDLE_OWNER_NAME"
        const val TITLE = "Reason"
    }

    private val viewModel by viewModels<ServiceRequestViewModel>()
    private lateinit var binding: ActivityDirectBookingRejectionReasonsBinding
    var toolBarViewHolder: ActionBarUtils.WagActionBarViewHolderViewBinding? = null
    var selectedRejectionReason: RejectionReason? = null
    /**
     * The adapter is built along with the activity and gets two function references: one stores
     * the tapped reason and one hides the keyboard. Its otherTextReason is read when send is
     * tapped.
     */
    val adapter = RejectionReasonsAdapter(::onSelectedRejectionReason, ::hideKeyBoard)
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDirectBookingRejectionReasonsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // This has to run after binding is assigned, because setToolBarTitle reads
        // binding.toolbar.
        setToolBarTitle(TITLE)
        val givenName = intent.getStringExtra(BUNDLE_OWNER_NAME) ?: getString(R.string.the_pet_parent)
        // The id is -1 when the extra is absent, and the send handler refuses any negative id.
        val bookingRequestId = intent.getIntExtra(BOOKING_REQUEST_ID, -1)
        setUpRecyclerView()
        binding.rejectionInstructionsTextView.text =
            String.format(getString(R.string.direct_book_rejection_explanation), givenName)
        // The list stays empty until reasons arrive, and the fetch below is skipped entirely when
        // apiClientKotlin is null.
        viewModel.rejectionReasonsLiveData.observe(this) {
            adapter.updateRejectionReasons(it)
        }
        viewModel.apiErrorLiveData.observe(this) {
            dismissProgressDialog()
            showBookingRejectionError()
        }
        apiClientKotlin?.let { viewModel.getBookingRequestRejectionReasons(it) }
        binding.sendRejectionReasonButton.setOnClickListener {
            onSendRejectionReasonClicked(bookingRequestId, it)
        }
    }

    private fun onSendRejectionReasonClicked(
        bookingRequestId: Int,
        view: View,
    ) {
        if (selectedRejectionReason == null) {
            showErrorAlertDialog(
                getString(R.string.error_title),
                getString(R.string.reason_for_rejection),
            )
        } else {
            // The free-text "other" reason must be between 5 and 75 characters long
            if (selectedRejectionReason?.slug == "other" && (adapter.otherTextReason?.length ?: 0) < 5) {
                showCharacterLengthError()
                return
            }
            // For example, 4 characters fail the check above, 76 fail this one, and any length
            // from 5 to 75 passes both.
            if (selectedRejectionReason?.slug == "other" && (adapter.otherTextReason?.length ?: 0) > 75) {
                showCharacterLengthError()
                return
            }
            if (bookingRequestId < 0) {
                showBookingRejectionError()
            } else {
                // Free text is sent only for the "other" slug. For every other reason the request
                // carries null.
                val otherText =
                    if (selectedRejectionReason?.slug == "other") adapter.otherTextReason
                        .toString() else null
                // The decline result comes back through this observer, which is registered before
                // the request is issued.
                viewModel.declineBookingLiveData.observe(this) {
                    handleDeclineResult(it)
                }
                // This uses the session walker's id and falls back to the persisted user id. If
                // both are null, the !! throws.
                val walkerId = (sessionManager?.walker?.id?.toInt() ?: persistentDataManager.userId?.toInt())!!
                // A null slug skips the request and goes to the run branch, which logs the missing
                // data and shows the error.
                selectedRejectionReason?.slug?.let { slug ->
                    viewModel.declineBookingRequest(
                        apiClient,
                        walkerId,
                        bookingRequestId,
                        slug,
                        otherText
                    )
                    showProgressDialog()
                } ?: run {
                    NewRelicErrorLogger.recordCustomErrorEvent("MISSING_DATA", "", "Missing data: bookingRequestId = $bookingRequestId, walkerId = $walkerId, selectedReason = ${selectedRejectionReason?.slug}")
                    showBookingRejectionError()
                }
            }
        }
    }

    private fun onSelectedRejectionReason(item: RejectionReason) {
        selectedRejectionReason = item
    }

    private fun onToolbarNavigationClicked(view: View) {
        onBackPressed()
    }

    private fun showCharacterLengthError() {
        showErrorAlertDialog(
            getString(R.string.error_title),
            getString(R.string.character_length_error),
        )
    }

    private fun showBookingRejectionError() {
        showErrorAlertDialog(
            getString(R.string.error_title),
            String.format(
                getString(R.string.error_body),
                getString(R.string.booking_rejection),
            ),
        )
    }

    /**
     * A null result is treated as a failed decline. A non-null result hands
     * DIRECT_BOOKING_DECLINED back to the caller and closes the screen.
     */
    private fun handleDeclineResult(declineBookingResult: BookingRequestAccept?) {
        dismissProgressDialog()
        if (declineBookingResult != null) {
            setResult(NewRequestActivity.DIRECT_BOOKING_DECLINED)
            finish()
        } else {
            showBookingRejectionError()
        }
    }

    private fun setUpRecyclerView() {
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.rejectionReasonsRecyclerView.layoutManager = layoutManager
        binding.rejectionReasonsRecyclerView.adapter = adapter
    }

    fun hideKeyBoard() {
        hideKeyboard()
    }

    fun setToolBarTitle(title: String) {
        toolBarViewHolder = ActionBarUtils.setupWithToolbar(
            this,
            title,
            binding.toolbar.root,
        )
        setupToolBar()
    }

    @SuppressLint("RestrictedApi")
    override fun setupToolBar() {
        // The toolbar is looked up by id and made the support action bar, and its navigation click
        // goes to onBackPressed.
        val toolbar: Toolbar = findViewById<Toolbar>(R.id.toolbar)!!
        this.setSupportActionBar(toolbar)
        val actionBar: ActionBar? = this.supportActionBar
        actionBar?.setHomeAsUpIndicator(R.drawable.android_flavor_green_back_arrow)
        toolBarViewHolder?.toolbar?.setNavigationOnClickListener {
            onToolbarNavigationClicked(it)
        }
    }

}
