/*
 * Shows a terms-of-service agreement screen whose skip options depend on the session walker's
 * termsOfService settings. On open it records a skip time and observes the view model's
 * legalTosLiveData. OK posts the agreement, and any emitted response closes the screen. "Not now"
 * and back record a new skip time and leave, unless acceptance is forced. "Learn more" opens the
 * terms in a web view screen.
 */
package com.galtara.walker.ui.activity.legal.tos

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.galtara.walker.R
import com.galtara.walker.databinding.ActivityPcpTosBinding
import com.galtara.walker.manager.WagEventsManager
import com.galtara.walker.model.pcp.agreement.tos.TosResponse
import com.galtara.walker.model.viewmodel.legal.tos.LegalTosViewModel
import com.galtara.walker.ui.activity.BaseActivity
import timber.log.Timber

class TosAgreementActivity : BaseActivity() {

    private lateinit var binding: ActivityPcpTosBinding

    private var viewModel: LegalTosViewModel? = null

    /**
     * Null when the walker or any settings link on the way is missing; the agree-by text is then
     * cleared.
     */
    private fun getRequireByDate(): String? {
        return sessionManager?.walker?.pcpAgreements?.termsOfService?.requireByDate
    }

    /**
     * The response is not inspected, so any emitted value, null included, finishes the activity.
     */
    private fun closeOnResponse(response: TosResponse?) {
        finish()
    }

    private fun getTermsUrl(): String {
        return "https://petcare.example/terms"
    }

    private fun getTosForce(): Boolean? {
        return sessionManager?.walker?.pcpAgreements?.termsOfService?.force
    }

    private var skipAllowed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPcpTosBinding.inflate(layoutInflater)
        setContentView(binding.root)
        eventsManager = WagEventsManager(this)

        // The skip time is stamped as soon as the screen opens, before the user makes any choice.
        persistentDataManager.setSkipTosAgreementTime(java.lang.System.currentTimeMillis())

        viewModel = ViewModelProvider(this)[LegalTosViewModel::class.java]

        // Called before legalTosLiveData is observed or used by the OK button.
        viewModel?.setLegalTosLiveData(apiClient, sessionManager)
        val legalTosObserver =
            Observer<TosResponse?> { response: TosResponse? -> closeOnResponse(response) }
        viewModel?.legalTosLiveData?.observe(this, legalTosObserver)


        // "Not now" is only offered when accepting the terms is not forced
        getTosForce()?.let {
            if (it) {
                binding.pcpTosNotNow.visibility = View.GONE
                skipAllowed = false
            } else {
                binding.pcpTosNotNow.visibility = View.VISIBLE
                skipAllowed = true
            }
        }


        // OK does not finish directly; the screen closes only when the observer above receives a
        // response.
        binding.pcpTosOk.setOnClickListener {
            viewModel
                ?.legalTosLiveData
                ?.postTosAgreed()
        }

        binding.pcpTosNotNow.setOnClickListener {
            persistentDataManager.setSkipTosAgreementTime(java.lang.System.currentTimeMillis())
            finish()
        }

        binding.pcpTosLearnMore.setOnClickListener {
            val intent = TosWebViewActivity.createIntent(
                this,
                this.getTermsUrl(),
                this.getString(R.string.terms_of_service)
            )
            // startActivity throws if no activity can handle the intent; the error dialog's button
            // then dismisses it and closes this screen too.
            try {
                startActivity(intent)
            } catch (e: Exception) {
                showErrorAlertDialog(
                    getString(R.string.error), "No Browser",
                    DialogInterface.OnClickListener { dialog: DialogInterface, _: Int ->
                        dialog.dismiss()
                        finish()
                    })
            }
        }

        // OR keeps the view's existing paint flags and only adds underlining.
        binding.pcpTosLearnMore.paintFlags =
            binding.pcpTosLearnMore.paintFlags.or(Paint.UNDERLINE_TEXT_FLAG)

        // The date string is inserted into the pcp_tos_agree_by_date template; a null date skips
        // formatting and leaves the text blank.
        val agregeByDateText = this.getRequireByDate()?.let { String.format(
            getString(R.string.pcp_tos_agree_by_date),
            it
        ) }
        binding.pcpTosAgreeByDate.text = agregeByDateText

    }

    override fun onBackPressed() {
        // Three cases: force true swallows back and logs; false stamps the skip time and goes
        // back; null skips the let block, so back also does nothing.
        this.getTosForce()?.let {
            if (it) {
                Timber.d("back press disabled")
            } else {
                persistentDataManager.setSkipTosAgreementTime(java.lang.System.currentTimeMillis())
                super.onBackPressed()
            }
        }
    }

    companion object {

        /**
         * The intent carries no extras; this screen reads everything it needs from the session.
         */
        fun createTosAgreementActivityIntent(context: Context) =
            Intent(context, TosAgreementActivity::class.java)

        const val WALKER_ID: String = "id"
        const val WALKER_AGREEMENT_ID: String = "walker_agreement_id"
    }
}
