/*
 * Shows a walker's incoming service requests in a pull-to-refresh list, along with their profile
 * picture and acceptance rate. Dependencies are injected in onAttach, so the feature-flag manager
 * is ready when onCreate reads the inbox flag and subscribes to the request view model. Each
 * onResume and each swipe asks that view model to fetch requests. Its LiveData feeds
 * showRebookRequests, which merges rebooking, edit-walk and, when the flag allows, booking
 * requests into one list for the adapter. The profile is loaded once per view through a second
 * view model that is observed on the view lifecycle, and tapping a row marks the request viewed
 * and opens NewRequestActivity.
 */
package com.galtara.walker.ui.fragment

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import com.galtara.walker.Application
import com.galtara.walker.GlideApp
import com.galtara.walker.R
import com.galtara.walker.databinding.FragmentServiceRequestsBinding
import com.galtara.walker.manager.FeatureFlagsManager
import com.galtara.walker.model.NewWalkerProfileResponse
import com.galtara.walker.model.RebookRequest
import com.galtara.walker.model.viewmodel.ServiceRequestViewModel
import com.galtara.walker.ui.activity.DrawerActivity
import com.galtara.walker.ui.activity.NewRequestActivity
import com.galtara.walker.ui.activity.WebViewActivity
import com.galtara.walker.ui.adapter.ServiceRequestAdapter
import com.galtara.walker.view_model.NewWalkerProfileViewModel
import javax.inject.Inject
import timber.log.Timber

class ServiceRequestsFragment : BaseFragment(), ServiceRequestAdapter.OnRequestClickListener {
    /**
     * Backing field for the binding: set in onCreateView and cleared in onDestroyView, so no views
     * are held between those calls.
     */
    private var fragmentBinding: FragmentServiceRequestsBinding? = null
    private lateinit var walkerProfileViewModel: NewWalkerProfileViewModel
    private lateinit var requestsRecyclerView: RecyclerView
    private var requestAdapter: ServiceRequestAdapter? = null
    private val featureFlagKey = "walker_inbox_v2"
    private lateinit var serviceRequestViewModel: ServiceRequestViewModel
    /**
     * Read once in onCreate and passed to every fetch, while showRebookRequests asks the manager
     * again instead of reading this field.
     */
    private var walkerInboxEnabled = false
    /**
     * Working buffer for the merged list, emptied before each rebuild and on pause, then handed
     * whole to the adapter.
     */
    private val serviceRequests = mutableListOf<Any>()

    @Inject
    lateinit var featureFlagsManager: FeatureFlagsManager

    companion object {
        const val TAG = "ServiceRequestsFragment"
        const val BUNDLE_WALK_TYPE_ID = "walk_type_id"
        const val BUNDLE_REQUEST_ID = "rebook_request_id"
        const val IS_BOOKING_REQUEST = "is_booking_request"
        const val ERROR_CODE = "1015"
    }

    /**
     * Reading this before onCreateView or after onDestroyView throws a NullPointerException.
     */
    private val binding get() = fragmentBinding!!

    /**
     * Injection has to happen here because onCreate, which runs after onAttach, reads
     * featureFlagsManager.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity?.let {
            (it.application as Application).component.inject(this)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        fragmentBinding = FragmentServiceRequestsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        binding.walkerInboxSwipeLayout.setOnRefreshListener {
            reloadServiceRequests()
        }

        context?.let { safeContext ->
            binding.walkerInboxSwipeLayout.setColorSchemeColors(
                ContextCompat.getColor(safeContext, R.color.wag_green),
                ContextCompat.getColor(safeContext, R.color.wag_green),
                ContextCompat.getColor(safeContext, R.color.wag_green),
            )
        }

        loadWalkerProfile()
    }

    private fun openAcceptanceRateHelp(view: View) {
        startActivity(
            WebViewActivity.createIntent(
                activity,
                getString(R.string.acceptance_rate_help_url),
                getString(R.string.acceptance_rate_title)
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        serviceRequestViewModel = ViewModelProvider(this).get(ServiceRequestViewModel::class.java)
        walkerProfileViewModel = ViewModelProvider(this).get(NewWalkerProfileViewModel::class.java)
        walkerInboxEnabled = featureFlagsManager.canWalkerSee(featureFlagKey)

        // The fragment is the lifecycle owner here, so this subscription is made once per fragment
        // instance rather than once per view.
        serviceRequestViewModel.serviceRequestLiveData.observe(this) {
            handleRebookResult(it)
        }
    }

    /**
     * A null result shows an error dialog whose message is the retry string formatted with
     * "1015-1".
     */
    private fun handleRebookResult(rebookRequest: RebookRequest?) {
        rebookRequest?.let {
            showRebookRequests(it)
        } ?: run {
            showErrorAlertDialog(
                getString(R.string.error),
                getString(R.string.retry, "$ERROR_CODE-1")
            ) { dialog, which ->
                dismissErrorDialog(dialog, which)
            }
        }
    }

    private fun dismissErrorDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    override fun onPause() {
        super.onPause()
        // Emptying both the buffer and the adapter here means the fetch in onResume rebuilds the
        // list from nothing.
        serviceRequests.clear()
        requestAdapter?.clear()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)

        if (activity != null && activity is DrawerActivity) {
            (activity as DrawerActivity?)?.maninNavigation()
            Timber.d("onPrepareOptionsMenu called")
        }
    }

    /**
     * The id goes under BUNDLE_REQUEST_ID for rebooking and under "edit_walk_id" otherwise. For
     * example, a booking request with id 42 posts the walker id and 42, while any other request
     * posts 42 with its rebooking flag.
     */
    override fun onRequestClicked(requestId: Int, isRebooking: Boolean, isBookingRequest: Boolean, walkType: Int) {
        val bundle = Bundle()
        if (isRebooking) {
            bundle.putInt(BUNDLE_REQUEST_ID, requestId)
        } else if (!isRebooking) {
            bundle.putInt("edit_walk_id", requestId)
        }

        if (!isBookingRequest) {
            serviceRequestViewModel.postRequestViewed(apiClient, requestId, isRebooking)
        } else {
            serviceRequestViewModel.postBookingRequestViewed(apiClient, sessionManager.walker.id.toInt(), requestId)
        }

        bundle.putBoolean(IS_BOOKING_REQUEST, isBookingRequest)
        bundle.putInt(BUNDLE_WALK_TYPE_ID, walkType)
        navigationManager.startActivity(requireContext(), NewRequestActivity::class.java, bundle)
    }

    override fun onResume() {
        super.onResume()
        // The refresh spinner starts here and is turned off only in showRebookRequests, once a
        // non-null response arrives.
        binding.walkerInboxSwipeLayout.isRefreshing = true
        // If apiClient is null, no fetch is made.
        apiClient?.let {
            serviceRequestViewModel.getServiceRequests(it, sessionManager.walker.id.toInt(), walkerInboxEnabled)
        }
        activity?.invalidateOptionsMenu()
    }

    private fun setupRecyclerView() {
        requestsRecyclerView = binding.serviceRequestsRecyclerView
        requestsRecyclerView.layoutManager = LinearLayoutManager(context)
        // The adapter is created and attached only when a context is available.
        context?.let {
            requestAdapter = ServiceRequestAdapter(it, this, persistentDataManager)
            requestsRecyclerView.adapter = requestAdapter
        }
    }

    private fun reloadServiceRequests() {
        serviceRequests.clear()
        apiClient?.let {
            serviceRequestViewModel.getServiceRequests(it, sessionManager.walker.id.toInt(), walkerInboxEnabled)
        }
    }

    private fun showRebookRequests(response: RebookRequest?) {
        // Also closes the loading dialog opened by loadWalkerProfile, whichever response comes
        // back first.
        dismissProgressDialog()
        response?.let {
            serviceRequests.clear()
            // Requests come either wrapped in "data" or at the top level of the response
            val data = it.data
            // Only one source is read: when data is non-null, any lists at the top level of the
            // response are ignored.
            if (data != null) {
                data.rebookingRequests?.let {
                    serviceRequests.addAll(it)
                }
                data.editWalkRequests?.let {
                    serviceRequests.addAll(it)
                }
            } else {
                it.rebookingRequests?.let {
                    serviceRequests.addAll(it)
                }
                it.editWalkRequests?.let {
                    serviceRequests.addAll(it)
                }
            }

            // Booking requests are included only if the flag is on at the moment this response is
            // handled.
            if (featureFlagsManager.canWalkerSee(featureFlagKey)) {
                if (data != null) {
                    data.bookingRequests?.let {
                        serviceRequests.addAll(it)
                    }
                } else {
                    it.bookingRequests?.let {
                        serviceRequests.addAll(it)
                    }
                }
            }

            // Rebooking, edit-walk and booking requests are sorted together as one mixed list, by date.
            serviceRequests.sortBy { (it as? RebookRequest.Rebook)?.date ?: (it as? RebookRequest.BookingRequest)?.date }

            // The sort above gives a null key to elements that are neither Rebook nor
            // BookingRequest. sortBy puts null keys first and is stable, so those elements stay at
            // the front in the order they were added.
            requestAdapter?.addRequests(serviceRequests)

            // The empty-state label is shown only when all sources together produced no requests.
            val isNoRequests: Boolean = serviceRequests.isEmpty()
            if (isNoRequests) {
                binding.noRequestsTextView.visibility = View.VISIBLE
            } else if (!isNoRequests) {
                binding.noRequestsTextView.visibility = View.GONE
            }

            binding.walkerInboxSwipeLayout.isRefreshing = false
        }
    }

    private fun loadWalkerProfile() {
        // showProgressDialog is called after the request starts, and the dialog is closed by the
        // first response from either view model.
        val profileLiveData = walkerProfileViewModel.getWalkerProfile(apiClient, persistentDataManager)

        showProgressDialog(R.string.loading)

        // This observer is tied to the view lifecycle, so it stops when the view is destroyed, and
        // the next view adds a fresh one.
        profileLiveData.observe(viewLifecycleOwner, Observer {
            showWalkerProfile(it)
        })

        // The binding exposes moreInfoIcon as nullable, so no listener is set when the layout
        // lacks it.
        binding.moreInfoIcon?.setOnClickListener { view ->
            openAcceptanceRateHelp(view)
        }
    }

    private fun showWalkerProfile(response: NewWalkerProfileResponse?) {
        dismissProgressDialog()

        response?.profile?.let {
            // A null acceptance rate is formatted as an empty string rather than skipped.
            binding.acceptanceRate.text = getString(R.string.acceptance_rate, it.acceptance_rate ?: "")

            // The full picture is preferred and the thumbnail is the fallback. If both are null or
            // the chosen URL is empty, the ic_user placeholder is loaded instead, and both paths
            // circle-crop.
            val imgUrl = it.picture ?: it.thumbnail

            context?.let {
                if (imgUrl != null && imgUrl.isNotEmpty()) {
                    GlideApp.with(it)
                        .load(imgUrl)
                        .apply(RequestOptions().circleCrop())
                        .into(binding.profileImage)
                } else {
                    GlideApp.with(it)
                        .load(R.mipmap.ic_user)
                        .apply(RequestOptions().circleCrop())
                        .into(binding.profileImage)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the binding getter cannot reach views from a destroyed
        // view.
        fragmentBinding = null
    }
}
