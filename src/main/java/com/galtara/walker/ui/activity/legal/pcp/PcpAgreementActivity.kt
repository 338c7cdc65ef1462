/*
 * Shows the pet care provider agreement prompt, reading the agreement URL, the sign-by date and
 * the force flag from the session's walker each time they are needed. In onCreate, the force flag
 * picks the message text and whether the Not Now button shows. onBackPressed applies the same
 * flag. Sign Now hands the agreement URL and access token to PcpAgreementWebViewActivity and
 * closes this screen. Not Now and a non-forced back press record a skip time in persistent data
 * before closing.
 */
package com.galtara.walker.ui.activity.legal.pcp

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.galtara.walker.R
import com.galtara.walker.databinding.ActivityPcpAgreementBinding
import com.galtara.walker.manager.WagEventsManager
import com.galtara.walker.ui.activity.BaseActivity
import timber.log.Timber

class PcpAgreementActivity : BaseActivity() {
    private lateinit var binding: ActivityPcpAgreementBinding

    /**
     * Set from force in onCreate, and stays false when force is null.
     */
    private var _dismissable = false
    /**
     * These getters re-read the session on every access and yield null when any link in the chain
     * is missing.
     */
    private val agreementUrl: String?
        get() {
            return sessionManager?.walker?.pcpAgreements?.petCareProvider?.url
        }

    private val signByDate: String?
        get() {
            return sessionManager?.walker?.pcpAgreements?.petCareProvider?.requireByDate
        }

    private val accessToken: String
        get() {
            return persistentDataManager.accessToken
        }

    private val force: Boolean?
        get() {
            return sessionManager?.walker?.pcpAgreements?.petCareProvider?.force
        }

    /**
     * Any exception from startActivity, such as no activity able to handle the intent, shows an
     * error dialog instead; its button dismisses the dialog and finishes this screen.
     */
    private fun startIntentOrShowError(intent: Intent?) {
        try {
            startActivity(intent)
        } catch (e: Exception) {
            showErrorAlertDialog(getString(R.string.error), "No Browser") { di, which ->
                dismissAndFinish(di, which)
            }
        }
    }

    private fun dismissAndFinish(di: DialogInterface, which: Int) {
        di.dismiss()
        finish()
    }

    /**
     * With no agreement URL the intent is null and is still passed on. This screen finishes
     * whenever an intent was built, whether or not the launch succeeded.
     */
    private fun onSignNowClicked(view: View) {
        val urlString = agreementUrl
        val intent = if (urlString != null) {
            PcpAgreementWebViewActivity.createIntent(
                    this,
                    urlString,
                    getString(R.string.pcp_review_sign),
                    accessToken)
        } else {
            null
        }
        startIntentOrShowError(intent)
        if (intent != null) {
            finish()
        }
    }

    private fun onNotNowClicked(view: View) {
        persistentDataManager.skipPcpAgreementTime = System.currentTimeMillis()
        finish()
    }

    private fun onHelpCenterClicked(view: View) {
        startIntentOrShowError(
                PcpAgreementWebViewActivity.createIntent(
                    this,
                    PcpAgreementWebViewActivity.HELP_CENTER,
                    getString(R.string.help_center)))
    }

    override fun onBackPressed() {
        // Back closes the screen only when force is false, recording a skip time first. When force
        // is true or null, the press is ignored.
        if (force != null) {
            if (force!!) {
                Timber.i("back press disabled")
            } else {
                persistentDataManager.skipPcpAgreementTime = System.currentTimeMillis()
                super.onBackPressed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPcpAgreementBinding.inflate(layoutInflater)
        setContentView(binding.root)

        eventsManager = WagEventsManager(this)

        // The skip time is stamped on every open, before any button is pressed.
        persistentDataManager.skipPcpAgreementTime = System.currentTimeMillis()

        // When force is null neither branch runs, so the layout's default message and Not Now
        // visibility stay.
        if (force != null) {
            if (force!!) {
                binding.pcpAgreementMessage.text = getString(R.string.pcp_sign_provider_agreement_non_dismiss)
                binding.pcpNotNow.visibility = View.GONE
                _dismissable = false
            } else {
                binding.pcpAgreementMessage.text = getString(R.string.pcp_sign_provider_agreement_dismissable)
                binding.pcpNotNow.visibility = View.VISIBLE
                _dismissable = true
            }
        }

        binding.pcpSignNow.setOnClickListener {
            onSignNowClicked(it)
        }

        binding.pcpNotNow.setOnClickListener {
            onNotNowClicked(it)
        }

        binding.pcpHelpCenter.setOnClickListener {
            onHelpCenterClicked(it)
        }

        // A missing date clears the text; otherwise the date is inserted into the pcp_sign_by_date
        // format string.
        binding.pcpSignByDate.text =
                signByDate?.let { String.format(getString(R.string.pcp_sign_by_date), it) }
    }

    companion object {

        fun createPcpAgreementActivityIntent(context: Context): Intent {
            return Intent(context, PcpAgreementActivity::class.java)
        }
    }
}
