/*
 * Web view screen for the terms, built through WebViewActivity.createIntent, whose back button
 * works only when the walker's petCareProvider force flag is false. When that flag is true or
 * missing, back presses are ignored.
 */
package com.galtara.walker.ui.activity.legal.tos

import android.content.Context
import android.content.Intent
import com.galtara.walker.ui.activity.WebViewActivity
import timber.log.Timber

class TosWebViewActivity : WebViewActivity() {

    companion object {

        const val LEARN_MORE_URL = "https://petcare.example/terms"

        fun createIntent(context: Context?, urlString: String, titleString: String?): Intent {
            return WebViewActivity.createIntent(context, urlString, titleString)
        }

    }

    private fun getPetCareForce(): Boolean? {
        return sessionManager?.walker?.pcpAgreements?.petCareProvider?.force
    }

    override fun onBackPressed() {
        this.getPetCareForce()?.let {
            if (it) {
                Timber.d("back press disabled")
            } else {
                super.onBackPressed()
            }
        }
    }

}
