/*
 * Screen listing the walker's completed services, newest first. onCreate wires the list,
 * subscribes to the view model's services and error LiveData, then asks it to load services for
 * the id from getWalkerId. A progress dialog covers the request until either observer fires. A
 * non-empty result is sorted and handed to the adapter, while an empty or null one switches to an
 * empty state whose button opens the intro take-over screen. Back and up presses after a deep-link
 * launch open the drawer activity and finish this one.
 */
package com.galtara.walker.ui.earnings

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.image.setGone
import app.image.setVisible
import com.galtara.walker.R
import com.galtara.walker.databinding.PastServicesEarningsBinding
import com.galtara.walker.model.WalkerServicesItem
import com.galtara.walker.model.report.card.SubmittedReportCardData
import com.galtara.walker.ui.activity.DrawerActivity
import com.galtara.walker.ui.activity.WalkerEarningBaseActivity
import com.galtara.walker.ui.adapter.PastServicesEarningsAdapter
import com.galtara.walker.util.getWalkerId
import com.galtara.walker.view.activity.WagIntroTakeOverActivity
import com.galtara.walker.view_model.PastServicesViewModel
import com.galtara.walker.view_model.PastServicesViewModelFactory
import decoration.SpacingItemDecoration

/**
 * Activity view to load completed services.
 *
 */
class PastServicesEarningsActivity : WalkerEarningBaseActivity() {
    private lateinit var binding: PastServicesEarningsBinding
    /**
     * Set in onCreate; every use goes through ?., so calls made before then do nothing.
     */
    private var viewModel: PastServicesViewModel? = null
    private val adapter = PastServicesEarningsAdapter(this@PastServicesEarningsActivity)

    private fun loadServices() {
        showProgressDialog()
        val walkerId = getWalkerId(sessionManager, persistentDataManager)
        viewModel?.getWalkerV6Services(walkerId)
    }

    private fun onServicesLoaded(walkerServicesItem: List<WalkerServicesItem>?) {
        if (walkerServicesItem != null) {
            showPayouts(walkerServicesItem)
        } else {
            showErrorAlertDialog(getString(R.string.error_title), getString(R.string.error_body, "retrieve your services"))
        }
    }

    private fun openTakeOverIntro(activity: PastServicesEarningsActivity, view: View) {
        activity.startActivity(WagIntroTakeOverActivity.createIntent(activity))
    }

    private fun observeViewModel() {
        viewModel?.let { postPathResVm ->
            postPathResVm.walkerV6ServicesLiveData?.observe(this) { walkerEarnings ->
                dismissProgressDialog()
                // Null and empty lists both land in the empty state. Example: end times 100, 300,
                // 200 reach the adapter as 300, 200, 100.
                if (!walkerEarnings.isNullOrEmpty()) {
                    showEmptyState(false)
                    onServicesLoaded(walkerEarnings.sortedByDescending { it.endedTime })
                } else {
                    showEmptyState(true)
                }
            }

        }

        // Any error value dismisses the dialog and shows the same alert that onServicesLoaded
        // shows for a null list.
        viewModel?.errorLiveData?.observe(this) {
            dismissProgressDialog()
            showErrorAlertDialog(getString(R.string.error_title), getString(R.string.error_body, "retrieve your services"))
        }
    }

    private fun setupRecyclerView() {
        val manager = LinearLayoutManager(this@PastServicesEarningsActivity).apply {
            orientation = RecyclerView.VERTICAL
        }

        binding.earningPayoutRecyclerView.apply {
            layoutManager = manager
            addItemDecoration(SpacingItemDecoration(RecyclerView.VERTICAL, 30, 30, Color.LTGRAY))
            // Assigning the adapter goes through RecyclerViewEmptySupport.setAdapter, which
            // registers its empty observer on this adapter.
            adapter = this@PastServicesEarningsActivity.adapter
        }
    }

    private fun openDrawerActivity() {
        startActivity(DrawerActivity.createIntent(this))
    }

    /**
     * emptyViewShow runs before emptyView is reassigned. When showing, a still-null emptyView
     * makes it a no-op, and the explicit calls above do the work. When hiding, it acts on the text
     * view set by the last true call and then detaches it, after which the adapter observer only
     * toggles the list. That observer never touches the button.
     */
    private fun showEmptyState(isShown: Boolean) {
        if (isShown) {
            binding.earningPayoutRecyclerView.setGone()
            binding.earningEmptyListTextView.setVisible()
            binding.meetNewParentsButton.setVisible()
            binding.earningPayoutRecyclerView.emptyViewShow(true)
            binding.earningPayoutRecyclerView.emptyView = binding.earningEmptyListTextView
        } else {
            binding.earningPayoutRecyclerView.setVisible()
            binding.earningEmptyListTextView.setGone()
            binding.meetNewParentsButton.setGone()
            binding.earningPayoutRecyclerView.emptyViewShow(false)
            binding.earningPayoutRecyclerView.emptyView = null
        }
    }

    private fun showPayouts(payoutList: List<WalkerServicesItem>?) {
        adapter.updatePaymentList(payoutList)
    }

    /**
     * On a deep-link launch the report-card flag is cleared and the drawer opened before
     * finishing; super.onBackPressed still runs afterwards in both cases.
     */
    override fun onBackPressed() {
        if (SubmittedReportCardData.isDeeplinkLaunch) {
            SubmittedReportCardData.isPastServicesReportCard = false
            openDrawerActivity()
            this@PastServicesEarningsActivity.finish()
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PastServicesEarningsBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // ViewModelProvider keeps one view model per activity across configuration changes, so the
        // factory is used only when none exists yet.
        val viewModelFactory = PastServicesViewModelFactory(apiClientKotlin)
        viewModel =
            ViewModelProvider(this@PastServicesEarningsActivity, viewModelFactory).get(PastServicesViewModel::class.java)

        setupRecyclerView()
        observeViewModel()
        loadServices()

        setToolBarTitle(getString(R.string.past_services), binding.toolbar)
        setupToggle()
        binding.meetNewParentsButton.setOnClickListener { view ->
            openTakeOverIntro(this@PastServicesEarningsActivity, view)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // A deep-link up press is handled here and returns before the check below. That check
        // therefore sees only ordinary up presses, which go to the back-press dispatcher.
        when (item.itemId) {
            android.R.id.home -> {
                if (SubmittedReportCardData.isDeeplinkLaunch) {
                    SubmittedReportCardData.isPastServicesReportCard = false
                    openDrawerActivity()
                    this@PastServicesEarningsActivity.finish()
                    return true
                }
            }
        }
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * Plain explicit intent with no extras.
         */
        fun createIntent(context: Context): Intent =
            Intent(context, PastServicesEarningsActivity::class.java)
    }
}
