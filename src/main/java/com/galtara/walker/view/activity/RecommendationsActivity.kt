/*
 * Fetches the user's recommendation info when created and shows the endorsement count plus two
 * actions: asking for more recommendations by SMS, or leaving. A progress dialog covers the
 * request; on success the count is shown and both buttons are wired, while a failed response or a
 * request error shows a retry alert carrying a distinct code.
 */
package com.galtara.walker.view.activity

import android.content.Context
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.galtara.walker.R
import com.galtara.walker.databinding.ActivityRecommendationsBinding
import com.galtara.walker.model.RecommendationsInfoResponse
import com.galtara.walker.ui.activity.BaseActivity
import com.galtara.walker.util.SMSManager
import java.util.Locale

class RecommendationsActivity : BaseActivity() {

    private lateinit var binding: ActivityRecommendationsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRecommendationsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        fetchRecommendations()
    }

    private fun fetchRecommendations() {
        val id = persistentDataManager.userId
        // Passed to getRecommendationsInfo in the order pageEnd then pageStart, i.e. (id, 1, 0).
        val pageEnd = 1
        val pageStart = 0
        apiClient.getRecommendationsInfo(id, pageEnd, pageStart)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showProgressDialog() }
            .subscribe({
                dismissProgressDialog()
                if (it.success) {
                    showRecommendations(it)
                }else{
                    val title = getString(R.string.error)
                    val message = getString(R.string.retry, ERROR_CODE+"-1")
                    showErrorAlertDialog(title, message)
                }
            }, {
                dismissProgressDialog()
                val title = getString(R.string.error)
                val message = getString(R.string.retry, ERROR_CODE+"-2")
                showErrorAlertDialog(title, message)
            })
            .let { addDisposable(it) }
    }

    private fun bindNoThanksButton() {
        binding.noThanksTextView.setOnClickListener {
            onNoThanksClicked(it)
        }
    }

    private fun onNoThanksClicked(view: View) {
        onBackPressed()
    }

    private fun bindRequestMoreButton(response: RecommendationsInfoResponse) {
        binding.requestMoreButton.setOnClickListener {
            onRequestMoreClicked(response, it)
        }
    }

    private fun onRequestMoreClicked(
        response: RecommendationsInfoResponse,
        view: View?
    ) {
        val string = getString(R.string.recommendations_request_more_sms_copy)
        // A null link becomes "" so the format placeholder is still filled rather than printing
        // "null".
        val branchLink = response.branchLink ?: ""
        val smsBody = String.format(Locale.US, string, branchLink)
        // No recipients are passed, so only the message body is prefilled.
        SMSManager.sendSmsMessage(this, emptyArray(), smsBody)
    }

    private fun showRecommendations(response: RecommendationsInfoResponse) {
        binding.endorsementsLabelTextView.text = getString(R.string.endorsements)
        // A null total is displayed as "0".
        binding.endorsementsNumber.text = "${response.total ?: 0}"

        // The buttons get click listeners only here, after a successful response; on failure
        // neither button responds.
        bindRequestMoreButton(response)
        bindNoThanksButton()
    }

    companion object {
        /**
         * Prefix for the retry codes; "-1" or "-2" is appended to mark which failure occurred.
         */
        const val ERROR_CODE = "1025"

        @JvmStatic
        fun createIntent(context: Context) = Intent(
            context,
            RecommendationsActivity::class.java
        )
    }
}
