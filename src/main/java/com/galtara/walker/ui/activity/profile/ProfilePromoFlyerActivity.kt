/*
 * Lets the user order a promo flyer. onCreate shows a preview image, and the button checks
 * connectivity, shows a progress dialog and sends the request on an IO coroutine.
 * handleOrderResponse then switches to the main thread to close the progress dialog and show a
 * success or error dialog. Confirming the success dialog finishes the activity.
 */
package com.galtara.walker.ui.activity.profile

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.galtara.walker.R
import com.galtara.walker.databinding.PromoFlyersBinding
import com.galtara.walker.model.Success
import com.galtara.walker.ui.activity.BaseActivity
import com.galtara.walker.util.ActionBarUtils
import com.galtara.walker.util.NetworkUtil
import timber.log.Timber
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response

class ProfilePromoFlyerActivity: BaseActivity() {
    private var toolbarBinding: ActionBarUtils.WagActionBarViewHolderViewBinding? = null
    private lateinit var binding: PromoFlyersBinding

    companion object {
        /**
         * Starts the activity directly instead of returning an instance or an Intent, using the
         * caller's context.
         */
        fun newInstance(context: Context) {
            val intent = Intent(context, ProfilePromoFlyerActivity::class.java)
            ContextCompat.startActivity(context, intent, null)
        }
    }

    private fun onPromoButtonClick(view: View) {
        // When offline, no request is sent and no progress dialog appears; only the error dialog
        // is shown.
        if(NetworkUtil.isNetworkAvailable(this)) {
            showProgressDialog()
            // Any exception from the request is caught, logged and turned into null, so the
            // progress dialog is still dismissed afterwards.
            CoroutineScope(Dispatchers.IO).launch {
                val response = try {
                    requestPromoFlyer()
                } catch (e: Exception) {
                    Timber.e(e, "orderPromoFlyer failed")
                    null
                }
                // A missing API client, a failed request or a response with no body all give null
                // here, and that null takes the error path below.
                val issuing = response?.body()
                handleOrderResponse(issuing)
            }
        } else {
            showErrorAlertDialog(getString(R.string.error_title), getString(R.string.error_contact))
        }
    }

    private suspend fun requestPromoFlyer(): Response<Success>? {
        // Returns null without sending a request when apiClientKotlin is null.
        return apiClientKotlin?.orderPromoFlyer()
    }

    // Updates the UI on the main thread with the result of the flyer order.
    private suspend fun handleOrderResponse(success: Success?) {
        withContext(Dispatchers.Main) {
            // Dismissing before branching closes the progress dialog on every outcome.
            dismissProgressDialog()
            // A null body gives an error, success == true gives the success dialog, and false or a
            // null success field falls through to the error branch.
            if (success == null) {
                showErrorAlertDialog(getString(R.string.error_title), getString(R.string.error_contact))
            }
            else if(success?.success == true) {
                Timber.d("orderPromoFlyer: ${success.success}")
                // Confirming this dialog calls onOkDismissed, which closes the activity.
                showAlertDialog(getString(R.string.success), getString(R.string.flyer_sent_to_email)) { id, which ->
                    onOkDismissed(id, which)
                }
            } else {
                Timber.d("orderPromoFlyer: ${success?.success}")
                showErrorAlertDialog(getString(R.string.error_title), getString(R.string.error_contact))
            }
        }
    }

    private fun onOkDismissed(id: DialogInterface?, which: Int) {
        finish()
    }

    private fun onNavigationClick(view: View) {
        onBackPressed()
    }

    private fun setupToolbar() {
        val title = getString(R.string.promo_flyer_title)
        // Keeps the returned holder so the navigation listener can be attached; binding must
        // already be inflated.
        toolbarBinding = ActionBarUtils.setupWithToolbar(this, title, binding.toolbar.root)
        toolbarBinding?.toolbar?.setNavigationOnClickListener { view -> onNavigationClick(view) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setupToolbar, which reads binding.toolbar.
        binding = PromoFlyersBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar()
        Glide.with(this).load(R.drawable.flyer_preview_with_watermark_xxxhdpi)
            .into(binding.promoFlyersImageview)
        binding.promoFlyersButton.setOnClickListener { view -> onPromoButtonClick(view) }
    }
}
