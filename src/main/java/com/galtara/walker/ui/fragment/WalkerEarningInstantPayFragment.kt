package com.galtara.walker.ui.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.galtara.walker.R
import com.galtara.walker.databinding.FragmentEarningInstantPayBinding
import com.galtara.walker.model.WalkerPayment
import com.galtara.walker.model.StripeConnectStatusResponse
import com.galtara.walker.model.StripeLoginLinkResponse
import com.galtara.walker.model.WalkerPaymentSummaryResponse
import com.galtara.walker.ui.activity.DrawerActivity
import com.galtara.walker.ui.activity.StripeConnectIssueActivity
import com.galtara.walker.ui.activity.StripeSignInWebViewActivity
import com.galtara.walker.ui.activity.WalkerEarningPastPayActivity
import com.galtara.walker.ui.adapter.WalkerPaymentAdapter
import com.galtara.walker.util.FeatureLoggingSource
import com.galtara.walker.util.NewRelicErrorLogger
import com.galtara.walker.util.getWalkerId
import com.galtara.walker.view_model.AutoInstantPayViewModel
import com.galtara.walker.view_model.WalkerEarningInstantPayViewModel
import app.image.setGone
import app.image.setEnabledState
import app.image.setVisible
import app.util2.formatCents
import app.util2.formatMonthDaySlash
import app.util2.formatTwoDecimals
import decoration.SpacingItemDecoration
import timber.log.Timber

class WalkerEarningInstantPayFragment : BaseFragment(),
    StripeConnectBottomDialogFragment.SignMeIntoStripeConnect,
    WalkerEarningInstantPayBottomSheet.BottomSheetInterface {

    private var _binding: FragmentEarningInstantPayBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView, since _binding is null outside that span
     * and the !! throws. Callbacks that may arrive after the view is gone must not touch it.
     */
    val binding: FragmentEarningInstantPayBinding get() = _binding!!

    private val paymentAdapter: WalkerPaymentAdapter = WalkerPaymentAdapter()

    private lateinit var walkerEarningInstantPayViewModel: WalkerEarningInstantPayViewModel

    private var stripeConnectStatusResponse: StripeConnectStatusResponse? = null

    private val autoPayViewModel: AutoInstantPayViewModel by activityViewModels()

    companion object {
        const val FRAGMENT_TAG: String = "EarningInstantPayFragment"

        const val SHOW_STRIPE_DASHBOARD: String = "SHOW_STRIPE_DASHBOARD"

        const val SHOW_AUTO_INSTANT_PAY: String = "SHOW_AUTO_INSTANT_PAY"

        // Passing an empty bundle keeps arguments non-null. The flags in onViewCreated then read
        // as false.
        fun newInstance(): WalkerEarningInstantPayFragment {
            val bundle = Bundle()
            return newInstance(bundle)
        }

        fun newInstance(args: Bundle?): WalkerEarningInstantPayFragment {
            val fragment = WalkerEarningInstantPayFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        // onViewCreated runs before onActivityCreated and may call launchStripeDashboard, so the
        // view model has to exist already. ViewModelProvider(this) returns the same instance on
        // the later calls, because it is scoped to this fragment.
        if (!::walkerEarningInstantPayViewModel.isInitialized) {
            walkerEarningInstantPayViewModel =
                ViewModelProvider(this).get(WalkerEarningInstantPayViewModel::class.java)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout using view binding
        _binding = FragmentEarningInstantPayBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // get the viewmodel
        walkerEarningInstantPayViewModel =
            ViewModelProvider(this).get(WalkerEarningInstantPayViewModel::class.java)

        // set up the recyclerview
        binding.earningPaymentRecyclerView.emptyView = binding.earningEmptyListTextView
        binding.earningPaymentRecyclerView.adapter = paymentAdapter
        binding.earningPaymentRecyclerView.addItemDecoration(
            SpacingItemDecoration(
                1,
                30,
                30,
                -3355444
            )
        )

        // set the listeners
        binding.earningPastPaymentsButton.setOnClickListener { view ->
            openPastPayments(
                view
            )
        }
        binding.earningInstantPayButton.setOnClickListener { view -> openInstantPaySheet(view) }

        // Forces onPrepareOptionsMenu to run again for the freshly created view.
        activity?.invalidateOptionsMenu()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Open Stripe Connect or the auto instant pay sheet if the arguments ask for it
        arguments?.let {
            // Each flag is removed once handled, so a recreated view does not act on it again.
            if (it.getBoolean(SHOW_STRIPE_DASHBOARD)) {
                it.remove(SHOW_STRIPE_DASHBOARD)
                // show stripe dashboard
                launchStripeDashboard()
            }

            // This runs before onResume. Its observeAutoPayAmount call is repeated by
            // refreshEarnings moments later.
            if (it.getBoolean(SHOW_AUTO_INSTANT_PAY)) {
                it.remove(SHOW_AUTO_INSTANT_PAY)
                // show the auto instant pay sheet
                openAutoPayFromSettings()
            }
        }

        observeStripeConnectState()

        // open the auto instant pay settings
        binding.earningInstantPaySettingsImageButton.setOnClickListener { view ->
            openAutoPaySettings(view)
        }

        // add a click listener to the banner to go to the stripe issue page
        binding.stripeConnectErrorBanner.setOnClickListener { view -> openStripeIssue(view) }
    }

    private fun observeStripeConnectState() {
        // The status is kept only when it carries a disabled reason. After that, openStripeIssue
        // always has data to pass whenever the banner is visible.
        autoPayViewModel.stripeConnectStateLiveData.observe(viewLifecycleOwner) { status ->

            // Only alert the user when the account has a disabled reason
            if (status?.accountDisabledReason.isNullOrEmpty()) {
                binding.stripeConnectErrorBanner.setGone()
            } else {
                // make the banner visible
                stripeConnectStatusResponse = status
                binding.stripeConnectErrorBanner.setVisible()
            }
        }

        val walkerId = getWalkerId(sessionManager, persistentDataManager)
        val apiClient = apiClientKotlin

        // Without both an API client and a walker id, no request is sent. The banner then keeps
        // its layout default.
        if (apiClient != null && walkerId != null) {
            // get the state of the stripe connect account
            autoPayViewModel.checkForStripeConnectErrors(apiClient, walkerId)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.walks_menu, menu)

        val menuItem = menu.findItem(R.id.stripe_connect_button)
        // Clicks on a custom action view do not reach onOptionsItemSelected on their own, so they
        // are forwarded through openStripeMenu.
        menuItem?.let { item ->
            item.actionView?.setOnClickListener { view ->
                openStripeMenu(item, view)
            }
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)

        // Up navigation is only configured when the host is a DrawerActivity.
        if (activity != null && activity is DrawerActivity) {
            (activity as DrawerActivity?)?.upNavigation()
            Timber.d("onPrepareOptionsMenu called")
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.stripe_connect_button) {
            // show the stripe connect sheet
            if (::walkerEarningInstantPayViewModel.isInitialized) {
                // The sheet is only shown once the view model is guaranteed to exist, in case the
                // menu fires before onCreate finished it.
                showStripeConnectSheet()
            } else {
                walkerEarningInstantPayViewModel =
                    ViewModelProvider(this).get(WalkerEarningInstantPayViewModel::class.java)
                showStripeConnectSheet()
            }

            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()

        // Earnings are reloaded on every resume and also when the instant pay sheet reports
        // dismissal, so returning from other screens shows fresh totals.
        refreshEarnings()
    }

    /**
     * Handles launching the Stripe Connect Dashboard
     */
    private fun launchStripeDashboard() {
        // A null result means the link could not be fetched. The progress bar is hidden here
        // because no other path clears it for this request.
        walkerEarningInstantPayViewModel.getStripeConnectUrl(apiClient)
            .observe(viewLifecycleOwner) { loginInfo ->
                loginInfo?.let {
                    showLoginLink(it)
                } ?: run {
                    shouldShowProgressBar(false)
                    showErrorAlertDialog(
                        getString(R.string.error),
                        getString(
                            R.string.error_body,
                            getString(R.string.get_stripe_dashboard_link)
                        )
                    ) { dialog, which -> dismissDialog(dialog, which) }
                }
            }
    }

    private fun dismissDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    /**
     * Handles loading a walker's payments from
     * both their session and their persistent data if it exists
     */
    private fun loadWalkerPayments() {
        // The session walker wins. The return stops a second request for the persisted walker. If
        // neither exists, nothing is loaded and the progress bar stays shown.
        val sessionWalkerId = sessionManager?.walker?.id
        if (sessionWalkerId != null) {
            loadPayments(sessionWalkerId)
            return
        }

        persistentDataManager.walker?.let { walker ->
            loadPayments(walker.id)
        }
    }

    /**
     * Handles loading a walker's payment summary from
     * the server
     */
    private fun loadPaymentSummary() {
        // Observed with the fragment's lifecycle, not the view's, so delivery continues until the
        // fragment itself is destroyed.
        val walkerId = sessionManager?.walker?.id ?: persistentDataManager.walker?.id ?: return
        walkerEarningInstantPayViewModel
            .getWalkerPaymentsSummary(walkerId, apiClient)
            .observe(this) { paymentSummaryResponse: WalkerPaymentSummaryResponse? ->
                handlePaymentSummary(paymentSummaryResponse)
            }
    }

    /**
     * Handles firing up the stripe sign in
     * web view when a successful response has been fetched
     *
     * @param loginInfo the info needed to log a Walker into Stripe Connect
     */
    private fun showLoginLink(loginInfo: StripeLoginLinkResponse) {
        if (loginInfo.success) {
            val stripeUrl = loginInfo.account_link_url
            openStripeSignIn(stripeUrl)
        } else {
            showStripeLoginError(loginInfo.error)
        }
    }

    /**
     * Handles showing the payment summary to the a walker
     *
     * @param paymentSummaryResponse summary data to show to the walker
     */
    private fun handlePaymentSummary(paymentSummaryResponse: WalkerPaymentSummaryResponse?) {
        // A null response does nothing here. On success with data, hiding the progress bar is left
        // to the payments path.
        paymentSummaryResponse?.let {
            if (it.success) {
                it.data?.let { summary ->
                    showPaymentSummary(summary)
                } ?: run {
                    // A successful response with no data is treated like a failure for the user,
                    // but it is logged under a separate message.
                    shouldShowProgressBar(false)

                    val errorMessage = R.string.error_body

                    showErrorAlertDialog(
                        getString(R.string.error_title),
                        this.getString(errorMessage, "retrieve payment info")
                    )

                    NewRelicErrorLogger.logError(
                        FeatureLoggingSource.INSTANT_PAYMENT_TRACKING,
                        "WalkerEarningInstantPayFragment",
                        "handleWalkerSummaryResponse",
                        "instant handleWalkerSummaryResponse data was empty",
                        "instant handleWalkerSummaryResponse was successful but data was empty"
                    )
                }
            } else {
                shouldShowProgressBar(false)

                val errorMessage = R.string.error_body

                showErrorAlertDialog(
                    getString(R.string.error_title),
                    this.getString(errorMessage, "retrieve payment info")
                )

                NewRelicErrorLogger.logError(
                    FeatureLoggingSource.INSTANT_PAYMENT_TRACKING,
                    "WalkerEarningInstantPayFragment",
                    "handleWalkerSummaryResponse",
                    "instant handleWalkerSummaryResponse was not successful",
                    "instant handleWalkerSummaryResponse was not successful"
                )
            }
        }
    }

    /**
     * Handles opening the WalkerEarningPastPayActivity
     *
     * @param view view clicked
     */
    private fun openPastPayments(view: View) {
        activity?.let {
            startActivity(WalkerEarningPastPayActivity.createIntent(it))
        }
    }

    /**
     * Handles triggering the WalkerEarningInstantPayBottomSheet
     * to show an Instant Payment for the walker
     *
     * @param view clicked
     */
    private fun openInstantPaySheet(view: View) {
        WalkerEarningInstantPayBottomSheet.show(this)
    }

    /**
     * @param item the menuitem selected
     * @param view the view on which the menu item was clicked
     */
    private fun openStripeMenu(item: MenuItem, @Suppress("UNUSED_PARAMETER") view: View) {
        onOptionsItemSelected(item)
    }

    /**
     * Handles opening the auto insta pay settings page
     */
    private fun openAutoPaySettings(@Suppress("UNUSED_PARAMETER") view: View?) {
        AutoInstantPaySettingsBottomSheet.show(this)
    }

    /**
     * Handles opening a the stripe connect issue activity
     */
    private fun openStripeIssue(@Suppress("UNUSED_PARAMETER") view: View) {
        val context = context
        stripeConnectStatusResponse?.let {
            // context is null once the fragment is detached. In that case the click is ignored.
            if (context != null) {
                startActivity(StripeConnectIssueActivity.createIntent(context, it))
            }
        }
    }

    /**
     * Handles the opening of
     * the StripeSignInWebViewActivity
     *
     * @param stripeUrl the stripe link to fill in
     */
    private fun openStripeSignIn(stripeUrl: String) {
        val intent = StripeSignInWebViewActivity.createStripeSignInIntent(
            activity,
            stripeUrl,
            getString(R.string.stripe)
        )
        startActivity(intent)
    }

    private fun observeAutoPayAmount() {
        // Tied to the view lifecycle, so updates stop when the view is destroyed.
        autoPayViewModel.currentAutoInstaPayAmount.observe(viewLifecycleOwner) { amountInCents ->
            Timber.d("Auto Pay our insta pay is $amountInCents")
            updateAutoPayAmount(amountInCents)
        }

        // get the current value from the view model
        val sessionWalkerId = sessionManager?.walker?.id
        // Same lookup order as loadWalkerPayments. The return keeps the persisted walker from
        // triggering a second request.
        if (sessionWalkerId != null) {
            autoPayViewModel.getCurrentAutoInstantPayAmount(apiClientKotlin, sessionWalkerId)
            return
        }

        persistentDataManager.walker?.let {
            autoPayViewModel.getCurrentAutoInstantPayAmount(apiClientKotlin, it.id)
        }
    }

    private fun updateAutoPayAmount(currentAutoDraftAmountInCents: Int) {
        // Converts cents to dollars, e.g. 2550 cents becomes 25.5 before formatting to two
        // decimals.
        val currentAutoDraftAmount = (currentAutoDraftAmountInCents / 100.0f)

        // Zero or negative amounts mean auto instant pay is off, so the message is hidden.
        if (currentAutoDraftAmount > 0) {
            binding.autoInstantPayAmountConfirmationMessage.text =
                String.format(
                    getString(R.string.scheduled_automatically_for_every_x_earned),
                    formatTwoDecimals(currentAutoDraftAmount)
                )

            // show the confirmation of the settings
            binding.autoInstantPayAmountConfirmationMessage.setVisible()
        } else {
            // hide the confirmation of the settings
            binding.autoInstantPayAmountConfirmationMessage.setGone()
        }
    }

    /**
     * Handles sending
     * off the web request for getting
     * a walker's payments
     *
     * @param walkerId the walker to filter payments
     */
    private fun loadPayments(walkerId: String) {
        walkerEarningInstantPayViewModel.getWalkerPayments(walkerId, apiClient)
            .observe(this) { walkerInstantPaymentsList: List<WalkerPayment>? ->
                handlePayments(walkerInstantPaymentsList)
            }
    }

    /**
     * Handles determining if walker payments to
     * be shown are valid or not
     *
     * @param walkerInstantPaymentsList payment information to be presented
     */
    private fun handlePayments(walkerInstantPaymentsList: List<WalkerPayment>?) {
        // A null list is treated as a failed request and gets the generic error message.
        walkerInstantPaymentsList?.let {
            showPayments(it)
        } ?: let {
            showStripeLoginError(null)
            shouldShowProgressBar(false)
        }
    }

    private fun openAutoPayFromSettings() {
        // update the auto pay amount when the settings sheet is opened
        observeAutoPayAmount()

        AutoInstantPaySettingsBottomSheet.show(this)
    }

    private fun showStripeLoginError(errorMessage: String?) {
        errorMessage?.let {
            showErrorAlertDialog(
                getString(R.string.error),
                it
            ) { dialog, which -> dismissErrorDialog(dialog, which) }
        } ?: run {
            showErrorAlertDialog(
                getString(R.string.error),
                getString(R.string.unable_to_complete_request)
            ) { dialog, which -> dismissUnableDialog(dialog, which) }
        }
    }

    private fun dismissErrorDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    private fun dismissUnableDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    private fun showStripeConnectSheet() {
        StripeConnectBottomDialogFragment.newInstance()
            .show(childFragmentManager, "StripeConnectBottomDialogFragment")
    }

    private fun refreshEarnings() {
        // Shown here and hidden only by showPayments or by an error path.
        shouldShowProgressBar(true)

        // handle getting some information from the server
        loadPaymentSummary()
        loadWalkerPayments()
        observeAutoPayAmount()
    }

    /**
     * Handles updating the views with data from
     * a walker's in progress payment
     *
     * @param walkerSummary a summary of a walker's payment information
     */
    private fun showPaymentSummary(walkerSummary: WalkerPaymentSummaryResponse.PaymentSummary) {
        val instantPayAmount = walkerSummary.availableForInstantPay

        instantPayAmount?.let {
            // If the amount is null, the button keeps whatever enabled state it already had.
            val amount = it.toInt()

            // if there is no amount for instant pay, disable the button
            binding.earningInstantPayButton.setEnabledState(amount > 0)
            // update the auto instant payment label
            updateAutoPayAmount(autoPayViewModel.currentAutoInstaPayAmount.value ?: 0)
        }

        // handle the update of the next pay date
        walkerSummary.nextPayDate?.let {
            // When nextPayDate is null, the previous text stays in place.
            binding.earningNextPaydateDateTextView.text = it.formatMonthDaySlash()
        }

        binding.earningAvailablePayTextView.text = getString(
            R.string.available_for_instant_payment,
            formatAmount(walkerSummary.availableForInstantPay)
        )
        binding.earningWeeklyAmountTextView.text =
            getString(R.string.value_concat, formatAmount(walkerSummary.scheduledToBePaidOut))
        binding.earningInstantAmountTextView.text =
            getString(R.string.value_concat, formatAmount(walkerSummary.availableForInstantPay))

        // Once the summary is complete, update the payments list with the weekly payment amount
        paymentAdapter.setWeeklyValue(
            getString(
                R.string.value_concat,
                formatAmount(walkerSummary.scheduledToBePaidOut)
            )
        )
    }

    /**
     * Handles showing a walker's payment
     * information to the user
     *
     * @param walkerInstantPaymentsList the payment information
     * to be displayed to the user
     */
    private fun showPayments(walkerInstantPaymentsList: List<WalkerPayment>) {
        shouldShowProgressBar(false)

        // add the list of payments to the adapter
        paymentAdapter.updatePaymentList(walkerInstantPaymentsList)
    }

    /**
     * Handles formating a walker's payment amount
     *
     * @param amount the amount needed to be formatted
     * @return formatted amount
     */
    private fun formatAmount(amount: Int?): String {
        // Null, zero and negative amounts all display the amount_zero string, not a formatted
        // value.
        var amountText = getString(R.string.amount_zero)
        // If the amount is valid
        if (amount != null && amount > 0) {
            amountText = formatCents(amount)
        }
        return amountText
    }

    fun shouldShowProgressBar(status: Boolean) {
        if (status) {
            binding.earningPaymentProgressBar.visibility = View.VISIBLE
        } else {
            binding.earningPaymentProgressBar.visibility = View.GONE
        }
    }

    /**
     * Called by the Stripe Connect sheet when the user asks to sign in.
     */
    override fun onLogMeIntoStripe() {
        launchStripeDashboard()
    }

    /**
     * Called when the instant pay sheet closes, so a payout made there is reflected right away.
     */
    override fun onDismissed() {
        refreshEarnings()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy while the fragment instance survives, for example on the
        // back stack.
        _binding = null
    }
}
