/*
 * Shows why a Stripe Connect account cannot take payments and offers ways to resolve it. The
 * companion factory stores two reason codes as extras. onCreate maps the problem code to body text
 * and the resolution code to a primary action, and hides the secondary option that would repeat
 * that action. The dashboard action is asynchronous: a click asks the view model for a URL, and
 * the LiveData observer either opens it in a web view or shows an error dialog.
 */
package com.galtara.walker.ui.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.galtara.walker.R
import com.galtara.walker.databinding.ActivityStripeConnectIssueBinding
import com.galtara.walker.model.StripeConnectStatusResponse
import com.galtara.walker.model.viewmodel.StripeIssueViewModel
import com.galtara.walker.model.viewmodel.StripeIssueViewModelViewModelFactory
import com.galtara.walker.util.getWalkerId
import com.galtara.walker.util.startHelpActivity
import app.image.setGone
import app.image.setVisible

/**
 * Activity associated to [R.layout.activity_stripe_connect_issue] inflated layout file.
 * This Activity shows a Stripe Connect account issue and the options to resolve it.
 */
class StripeConnectIssueActivity : BaseActivity() {

    companion object {

        /**
         * Stores the reasons under "PROBLEM" and "RESOLUTION". onCreate reads these same literal
         * keys, so renaming either side makes the screen show the fallback texts.
         */
        fun createIntent(
            context: Context,
            stripeIssue: StripeConnectStatusResponse
        ): Intent =
            Intent(context, StripeConnectIssueActivity::class.java).apply {
                putExtra("PROBLEM", stripeIssue.accountDisabledReason)
                putExtra("RESOLUTION", stripeIssue.suggestedAccountDisabledResolution)
            }

    }

    private lateinit var binding: ActivityStripeConnectIssueBinding

    /**
     * Created lazily by viewModels on first access, through a factory that receives
     * apiClientKotlin.
     */
    private val viewModelDelegate: StripeIssueViewModel by viewModels {
        StripeIssueViewModelViewModelFactory(apiClientKotlin)
    }

    /**
     * This is only a starting value. Every branch of showResolutionText replaces it during
     * onCreate, and the click listener reads it at click time.
     */
    var mainResolutionButton: SupportOptions = SupportOptions.OPEN_STRIPE_DASHBOARD

    private fun getViewModel(): StripeIssueViewModel = viewModelDelegate

    override fun onCreate(savedInstance: Bundle?) {
        super.onCreate(savedInstance)
        // The binding must exist before showProblemText and showResolutionText run, because both
        // write into its views.
        binding = ActivityStripeConnectIssueBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Either extra may be null, for example when the activity is started without createIntent.
        // Both mappers then use their else branch.
        val problem = intent.getStringExtra("PROBLEM")
        val resolution = intent.getStringExtra("RESOLUTION")

        showProblemText(problem)
        showResolutionText(resolution)

        binding.closeButton.setOnClickListener { onCloseClicked(it) }

        getViewModel().stripeDashboardUrlLiveData.observe(
            this,
            Observer { responsePair ->
                val httpStatus = responsePair.first
                val errorBody = responsePair.second

                // The dashboard opens only when first is true and second holds a non-null value. A
                // false flag or a missing value both lead to the dismiss-only error dialog.
                if (httpStatus && errorBody?.value != null) {
                    openStripeSignIn(errorBody.value)
                } else {
                    showErrorAlertDialog(getString(R.string.error), getString(R.string.unable_to_complete_request)) { dialog, _ -> dialog.dismiss() }
                }
            }
        )

        binding.additionalOptionContactStripeSupport.setOnClickListener {
            emailStripeSupport()
        }
        binding.additionalOptionContactWageSupport.setOnClickListener {
            openWagHelp()
        }
        binding.additionalOptionOpenStripeDashboard.setOnClickListener {
            // The URL is not returned here. It arrives later through the observer above, which
            // does the navigation.
            getViewModel().getStripeDashboardUrl(getWalkerId(sessionManager, persistentDataManager))
        }

        binding.resolutionButton.setOnClickListener {
            // Example: a "contactStripe" resolution set CONTACT_STRIPE_SUPPORT, so this button
            // opens the email chooser instead of requesting the dashboard URL.
            when(mainResolutionButton) {
                SupportOptions.OPEN_STRIPE_DASHBOARD -> {
                    getViewModel().getStripeDashboardUrl(getWalkerId(sessionManager, persistentDataManager))
                }
                SupportOptions.CONTACT_STRIPE_SUPPORT -> {
                    emailStripeSupport()
                }
                SupportOptions.CONTACT_WAG_SUPPORT -> {
                    openWagHelp()
                }
            }
        }
    }

    private fun openStripeSignIn(url: String) {
        val intent = StripeSignInWebViewActivity.createStripeSignInIntent(
            context = this,
            urlString = url,
            titleString = getString(R.string.stripe)
        )
        startActivity(intent)
        // Finishing removes this screen from the back stack, so going back from the web view skips
        // the issue screen.
        finish()
    }

    private fun emailStripeSupport() {
        val uriString = "mailto:support@stripe.com"
        // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle mailto links.
        val emailIntent = Intent(Intent.ACTION_SENDTO, Uri.parse(uriString))
        startActivity(Intent.createChooser(emailIntent, "Choose email client"))
        finish()
    }

    private fun openWagHelp() {
        startHelpActivity(this)
        finish()
    }

    private fun onCloseClicked(view: View) {
        finish()
    }

    private fun showProblemText(problem: String?) {
        // Six codes share the missing-information text, and three more codes get their own text.
        // Any other value, including null, gets the generic no-payments text. Example: "past_due"
        // alone falls to else, because only "requirements.past_due" matches.
        binding.problemBody.text = when (problem) {
            "requirements.pending_verification",
            "requirements.past_due",
            "rejected.incomplete_verification",
            "action_required.requested_capabilities",
            "rejected.terms_of_service",
            "fields_needed" -> {
                getString(R.string.stripe_connect_missing_info)
            }

            "under_review" -> {
                // Stripe - Under Review
                getString(R.string.stripe_under_review)
            }

            "_wag.no_external_accounts" -> {
                // Stripe - No External Account
                getString(R.string.stripe_missing_credit_debit_card)
            }

            "_wag.no_valid_external_accounts" -> {
                // Stripe - No Valid External Account
                getString(R.string.stripe_no_valid_external_accounts)
            }

            else -> {
                getString(R.string.stripe_issue_no_payments)
            }
        }
    }

    private fun showResolutionText(resolution: String?) {
        // "updateStripeInformation", "addPayoutDestination" and "stripeDashboard" make the
        // dashboard the primary action, and "contactStripe" makes email the primary action.
        // "contactSupport", null and any unknown code make the help screen the primary action.
        // Each branch sets the body, then the field, then the visibility.
        when (resolution) {
            "updateStripeInformation" -> {
                binding.resolutionBody.text = getString(R.string.visit_stripe_connect_dash)
                mainResolutionButton = SupportOptions.OPEN_STRIPE_DASHBOARD
                updateOptionVisibility(mainResolutionButton)
            }

            "addPayoutDestination" -> {
                binding.resolutionBody.text = getString(R.string.stripe_dash_to_add_accounts)
                mainResolutionButton = SupportOptions.OPEN_STRIPE_DASHBOARD
                updateOptionVisibility(mainResolutionButton)
            }

            "stripeDashboard" -> {
                binding.resolutionBody.text = getString(R.string.visit_stripe_connect_dash)
                mainResolutionButton = SupportOptions.OPEN_STRIPE_DASHBOARD
                updateOptionVisibility(mainResolutionButton)
            }

            "contactStripe" -> {
                binding.resolutionBody.text = getString(R.string.contact_stripe)
                mainResolutionButton = SupportOptions.CONTACT_STRIPE_SUPPORT
                updateOptionVisibility(mainResolutionButton)
            }
            "contactSupport" -> {
                binding.resolutionBody.text = getString(R.string.contact_wag)
                mainResolutionButton = SupportOptions.CONTACT_WAG_SUPPORT
                updateOptionVisibility(mainResolutionButton)
            }
            else -> {
                binding.resolutionBody.text = getString(R.string.contact_wag)
                mainResolutionButton = SupportOptions.CONTACT_WAG_SUPPORT
                updateOptionVisibility(mainResolutionButton)
            }
        }
    }

    private fun updateOptionVisibility(selectedOption: SupportOptions) {
        // The label comes from the field, not the parameter. Every caller passes the field, so the
        // two agree.
        binding.resolutionButton.text = mainResolutionButton.cta
        // Exactly one secondary option is hidden: the one that matches the primary action.
        // Example: CONTACT_WAG_SUPPORT hides the help option and leaves the dashboard and email
        // options visible.
        when(selectedOption) {
            SupportOptions.OPEN_STRIPE_DASHBOARD -> {
                binding.additionalOptionOpenStripeDashboard.setGone()
                binding.additionalOptionContactStripeSupport.setVisible()
                binding.additionalOptionContactWageSupport.setVisible()
            }
            SupportOptions.CONTACT_STRIPE_SUPPORT -> {
                binding.additionalOptionOpenStripeDashboard.setVisible()
                binding.additionalOptionContactStripeSupport.setGone()
                binding.additionalOptionContactWageSupport.setVisible()
            }
            SupportOptions.CONTACT_WAG_SUPPORT -> {
                binding.additionalOptionOpenStripeDashboard.setVisible()
                binding.additionalOptionContactStripeSupport.setVisible()
                binding.additionalOptionContactWageSupport.setGone()
            }
        }
    }

}
