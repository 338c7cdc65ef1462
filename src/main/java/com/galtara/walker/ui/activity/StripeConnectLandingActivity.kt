/*
 * Shows a landing screen that prompts the walker to set up Stripe payouts. onCreate asks the API
 * whether the user is new, and the reply sets the title and body text. The setup button opens
 * StripeConnectWebViewActivity for a result. A RESULT_OK reply starts a feature-flag refresh, and
 * the screen finishes whether that refresh succeeds or fails. The can-dismiss extra decides
 * whether back, close and not-now may leave the screen. Listeners are kept in fields and passed
 * wrapped in WeakReference, so the field's strong reference keeps each one reachable while its
 * request runs.
 */
package com.galtara.walker.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.galtara.walker.Application
import com.galtara.walker.R
import com.galtara.walker.databinding.ActivityStripeConnectLandingBinding
import com.galtara.walker.model.IsNewUserResponse
import com.galtara.walker.rest.RequestListener
import java.lang.ref.WeakReference
import timber.log.Timber

class StripeConnectLandingActivity : BaseActivity() {

    private lateinit var binding: ActivityStripeConnectLandingBinding
    var isNewUser = false
    /**
     * Ties the web-view result in onActivityResult back to the launch in setUpUi.
     */
    private val STRIPE_REQUEST_CODE = 1337
    /**
     * Starts as true and is replaced in onCreate by the intent extra, which also defaults to true
     * when it is absent.
     */
    var canDismissActivity = true

    companion object {
        private const val CAN_DISMISS_EXTRA = "can_dismiss"

        @JvmStatic
        fun newInstance(callingActivity: Activity, isNewUser: Boolean, canDismiss: Boolean): Intent {
            val intent = Intent(callingActivity, StripeConnectLandingActivity::class.java)
            intent.putExtra(CAN_DISMISS_EXTRA, canDismiss)
            return intent
        }
    }

    /**
     * Runs after a successful Stripe result triggers the refresh. Both outcomes close the screen,
     * so a failed refresh still returns to the caller.
     */
    val refreshFeatureFlags = object : RequestListener() {
        override fun onSuccess(response: Any?) {
            dismissProgressDialog()
            finish()
        }

        override fun onError(response: Any?) {
            dismissProgressDialog()
            finish()
        }
    }


    /**
     * One weak wrapper is reused for every refresh, and the strong refreshFeatureFlags field keeps
     * its target alive.
     */
    val weakReference = WeakReference(refreshFeatureFlags)


    /**
     * is_payable may arrive as a Boolean or a String. Boolean true gives isNewUser false, and the
     * string "0" gives true while "1" gives false. Any other type leaves isNewUser at false.
     * setUpUi runs in every case.
     */
    val requestListener = object : RequestListener() {
        override fun onSuccess(response: Any?) {
            super.onSuccess(response)
            dismissProgressDialog()
            if (response is IsNewUserResponse) {
                if (response.is_payable is Boolean) {
                    this@StripeConnectLandingActivity.isNewUser = !(response.is_payable as Boolean)
                } else if (response.is_payable is String) {
                    this@StripeConnectLandingActivity.isNewUser = "0" == (response.is_payable as String)
                }
            }
            setUpUi()
        }

        // On error isNewUser keeps its default of false, so the existing-user text is shown.
        override fun onError(response: Any?) {
            super.onError(response)
            dismissProgressDialog()
            setUpUi()
        }
    }


    /**
     * Only RESULT_OK from the Stripe flow triggers the refresh; a cancelled flow leaves this
     * screen open. Other request codes go to the superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == STRIPE_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                showProgressDialog()
                featureFlagsManager.fetchWalkerFeatures(true, weakReference)
            }
        }else{
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * When dismissal is blocked, the press is logged and ignored, so this screen finishes through
     * the refresh listener instead.
     */
    override fun onBackPressed() {
        if (canDismissActivity) {
            super.onBackPressed()
        } else {
            Timber.i("Preventing to close the screen")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as Application).component.inject(this)
        binding = ActivityStripeConnectLandingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.hide()
        // Read before the request starts, so setUpUi, which runs from the callback, sees the final
        // value.
        canDismissActivity = intent.getBooleanExtra(CAN_DISMISS_EXTRA, true)
        // Dismissed in both branches of requestListener.
        showProgressDialog()
        val requestWeakReference = WeakReference(requestListener)
        apiClient.checkIsNewUser(requestWeakReference)
    }

    /**
     * Runs only from the requestListener callbacks, so the buttons are wired only after the
     * new-user check returns. Close and not-now both record the skip time and then go through
     * onBackPressed.
     */
    fun setUpUi() {


        if (isNewUser) {
            binding.titleTextView.text = getString(R.string.stripe_new_user_title)
            binding.bodyTextView.text = getString(R.string.stripe_new_user_body)
        } else {
            binding.titleTextView.text = getString(R.string.stripe_existing_user_title)
            binding.bodyTextView.text = getString(R.string.stripe_existing_user_body)
        }

        if (canDismissActivity) {
            binding.closeButton.visibility = View.VISIBLE
            binding.notNowButton.visibility = View.VISIBLE
            binding.closeButton.setOnClickListener {
                persistentDataManager.userSkippedStripeSetup(System.currentTimeMillis())
                onBackPressed()
            }
            binding.notNowButton.setOnClickListener {
                persistentDataManager.userSkippedStripeSetup(System.currentTimeMillis())
                onBackPressed()
            }
        } else {
            binding.closeButton.visibility = View.GONE
            binding.notNowButton.visibility = View.GONE
        }

        binding.setupStripeButton.setOnClickListener {
            // Passes isNewUser so the web view chooses the token-based landing page or the sign-in
            // page.
            val intent = StripeConnectWebViewActivity.newInstance(this@StripeConnectLandingActivity, isNewUser)
            startActivityForResult(intent, STRIPE_REQUEST_CODE)
        }
    }
}
