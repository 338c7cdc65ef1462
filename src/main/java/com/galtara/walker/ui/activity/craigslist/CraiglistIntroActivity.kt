/*
 * Lets a walker request a generated promotional ad for their business, or open a help page about
 * it. Tapping create checks connectivity, shows a progress dialog and posts the request on an IO
 * coroutine through postAd. handleAdResult then switches to the main thread, dismisses the dialog,
 * and either opens the success screen and finishes or shows an error. A missing client, a thrown
 * exception and a null response body all reach handleAdResult as null and get the same error
 * dialog.
 */
package com.galtara.walker.ui.activity.craigslist

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.galtara.walker.R
import com.galtara.walker.databinding.CraiglistPromoIntroBinding
import com.galtara.walker.model.Success
import com.galtara.walker.ui.activity.BaseActivity
import com.galtara.walker.ui.activity.WebViewActivity
import com.galtara.walker.util.ActionBarUtils
import com.galtara.walker.util.NetworkUtil
import timber.log.Timber
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response

class CraiglistIntroActivity : BaseActivity() {

    private lateinit var binding: CraiglistPromoIntroBinding
    /**
     * Nullable because only setupToolbar sets it, and onCreate calls setupToolbar after the layout
     * is inflated.
     */
    private var toolbarBinding: ActionBarUtils.WagActionBarViewHolderViewBinding? = null

    private fun onLearnMoreClick(v: View) {
        startActivity(
            WebViewActivity.createIntent(
                this,
                    "https://help.example/t/m1h806h/promoting-your-business-on-craigslist",
                ""
            )
        )
    }

    private fun onCreateAdClick(v: View) {
        // With no connection nothing is posted, and the same error dialog as a failed request
        // appears.
        if (NetworkUtil.isNetworkAvailable(this)) {
            showProgressDialog()
            CoroutineScope(Dispatchers.IO).launch {
                // Any exception from the call is logged and turned into null, so handleAdResult
                // still dismisses the progress dialog.
                val body = try {
                    postAd()?.body()
                } catch (e: Exception) {
                    Timber.d("postCraigslistAd failed: " + e.message)
                    null
                }
                handleAdResult(body)
            }
        } else {
            showErrorAlertDialog(
                getString(R.string.error_title),
                getString(R.string.error_body, "generate your ad")
            )
        }
    }

    /**
     * Returns null without sending a request when there is no API client.
     */
    private suspend fun postAd(): Response<Success>? {
        apiClientKotlin?.let {
            return it.postCraigslistAd(sessionManager?.walker?.id.toString())
        }
        return null
    }

    private suspend fun handleAdResult(result: Success?) {
        // The dialog, alert and navigation touch the UI, so they run on the main dispatcher; the
        // request itself ran on IO.
        withContext(Dispatchers.Main) {
            dismissProgressDialog()
            if (result == null) {
                showErrorAlertDialog(
                    getString(R.string.error_title),
                    getString(R.string.error_body, "generate your ad")
                )
                return@withContext
            }
            // Only success == true counts as success; false or null shows the error.
            if (result?.success == true) {
                Timber.d("postCraigslistAd: " + result.success)
                CraiglistSuccessActivity.newInstance(this@CraiglistIntroActivity)
                // Finishing removes this screen from the back stack, so leaving the success screen
                // does not return here.
                finish()
            } else {
                Timber.d("postCraigslistAd: " + result?.success)
                showErrorAlertDialog(
                    getString(R.string.error_title),
                    getString(R.string.error_body, "generate your ad")
                )
            }
        }
    }

    private fun onNavigateBack(view: View?) {
        onBackPressed()
    }

    private fun setupToolbar() {
        val title = getString(R.string.craigslist_promote_title)
        toolbarBinding = ActionBarUtils.setupWithToolbar(this, title, binding.toolbar.root)

        toolbarBinding?.toolbar?.setNavigationOnClickListener { onNavigateBack(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CraiglistPromoIntroBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar()
        binding.craiglistCreateAd.setOnClickListener { onCreateAdClick(it) }
        binding.craiglistLearnMore.setOnClickListener { onLearnMoreClick(it) }
    }

    companion object {
        fun newInstance(context: Context) {
            ContextCompat.startActivity(context, Intent(context, CraiglistIntroActivity::class.java), null)
        }
    }
}
