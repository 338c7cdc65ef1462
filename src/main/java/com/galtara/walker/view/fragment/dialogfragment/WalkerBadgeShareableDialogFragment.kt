/*
 * Displays a badge whose name, image URL and optional description arrive as fragment arguments,
 * and lets the walker share a captured image of it by SMS together with a referral message. When
 * the view is created, populateArguments fills the views, wires the share button and starts a
 * background fetch of the referral link. If that fetch fails, an error is shown and the dialog
 * closes. Sharing renders the badge layout to a PNG on the io scheduler, then on the main thread
 * builds the message and starts the SMS intent. Both RxJava chains toggle the shared progress bar
 * and register their subscriptions through addDisposable.
 */
package com.galtara.walker.view.fragment.dialogfragment

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

import com.bumptech.glide.request.RequestOptions
import com.galtara.walker.GlideApp
import com.galtara.walker.R
import com.galtara.walker.databinding.DialogFragmentWalkerBadgeShareableBinding
import com.galtara.walker.ui.fragment.BaseDialogFragment
import com.galtara.walker.util.SMSManager

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.Locale

import app.image.captureViewToFile
import timber.log.Timber

class WalkerBadgeShareableDialogFragment : BaseDialogFragment() {

    /**
     * Stays null until the fetch succeeds; a share made before then puts an empty string in the
     * message.
     */
    private var referralLink: String? = null
    /**
     * Becomes true only after the SMS intent has been started.
     */
    private var shareSent: Boolean = false
    /**
     * Valid only between onCreateView and onDestroyView; each binding!! relies on that.
     */
    private var binding: DialogFragmentWalkerBadgeShareableBinding? = null

    private fun fetchReferralLink() {
        val disposable = apiClient.getPreferredWalkerReferral(sessionManager.walker.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showProgressDialog() }
            .subscribe({
                dismissProgressDialog()
                // A null response and a null data field are both treated as failure and reported
                // with suffix "-1", as in "1005-1".
                if (it != null && it.data != null) {
                    referralLink = it.data!!.referralLink
                } else {
                    showErrorAlertDialog(
                        getString(R.string.error),
                        getString(R.string.an_error_occurred_please_try_again, "$ERROR_CODE-1"),
                        null
                    )
                    // The dialog is closed because the referral link that sharing needs could not
                    // be loaded.
                    dialog?.dismiss()
                }
            }, {
                Timber.d(it)
                dismissProgressDialog()
                // Stream errors use suffix "-2" ("1005-2"), so the two failure paths can be told
                // apart.
                showErrorAlertDialog(
                    getString(R.string.error),
                    getString(R.string.an_error_occurred_please_try_again, "$ERROR_CODE-2"),
                    null
                )
                dialog?.dismiss()
            })
        addDisposable(disposable)
    }

    private fun loadBadgeImage(imageURL: String) {
        GlideApp.with(binding!!.walkerBadgeImageView.context).load(imageURL)
            .apply(RequestOptions().circleCrop()).centerCrop().into(binding!!.walkerBadgeImageView)
    }

    private fun shareBadge(targetTopBadgeConstraintLayoutView: View, badgeName: String) {
        // The action sets this on the io thread; observeOn delivers completion to the main thread,
        // where the file is then read.
        var sharedFile: File? = null
        val disposable = Completable.fromAction {
            sharedFile = captureViewToFile(targetTopBadgeConstraintLayoutView, "shareableWalkerBadge.png")
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                showProgressDialog()
            }
            .subscribe(
                {
                    // The progress bar stays visible here and is hidden inside shareBadgeBySms.
                    shareBadgeBySms(targetTopBadgeConstraintLayoutView, sharedFile)
                },
                {
                    Timber.d(it)
                    dismissProgressDialog()
                    // A capture failure reports the bare code "1005", with no suffix.
                    showErrorAlertDialog(
                        getString(R.string.error),
                        getString(R.string.an_error_occurred_please_try_again, ERROR_CODE),
                        null
                    )
                })
        addDisposable(disposable)
    }

    private fun shareBadgeBySms(
        targetTopBadgeConstraintLayoutView: View,
        sharedFile: File?
    ) {
        dismissProgressDialog()
        // Falls back to 0 when there is no walker or no promo value.
        val promoCodeValue = sessionManager.walker?.promoCodeValue ?: 0
        // Locale.US keeps number formatting of the promo value the same whatever the device
        // locale.
        val message = String.format(
            Locale.US,
            getString(R.string.share_link_message_for_preferred_walker_referral),
            promoCodeValue,
            referralLink ?: ""
        )
        // No recipients are prefilled for the SMS.
        val numbers = arrayListOf<String>()
        startActivity(
            SMSManager.startSmsMessage(
                targetTopBadgeConstraintLayoutView.context,
                numbers,
                message,
                sharedFile
            )
        )
        // The dialog closes right after the SMS screen is launched.
        shareSent = true
        dialog?.dismiss()
    }

    private fun setupShareButton(badgeName: String?) {
        binding!!.shareBadgeButton.setOnClickListener {
            // With a null badge name the button does nothing.
            badgeName?.run {
                val targetTopBadgeConstraintLayoutView = binding!!.shareableTopConstraintLayout

                shareBadge(targetTopBadgeConstraintLayoutView, this)
            }
        }
    }

    private fun showProgressDialog() {
        binding!!.progressBar.visibility = View.VISIBLE
    }

    private fun populateArguments() {
        val badgeNameStr = arguments?.getString(ARG_BADGE_NAME)
        val badgeImageURL = arguments?.getString(ARG_BADGE_IMAGE_URL)
        val badgeDescription = arguments?.getString(ARG_BADGE_DESCRIPTION)
        binding!!.badgeNameTextView.text = badgeNameStr
        badgeImageURL?.let {
            loadBadgeImage(it)
        }

        // isEmpty covers both null and "", so a missing description hides the view.
        if (TextUtils.isEmpty(badgeDescription)) {
            binding!!.badgeDescriptionTextView.visibility = View.GONE
        } else {
            binding!!.badgeDescriptionTextView.visibility = View.VISIBLE
            binding!!.badgeDescriptionTextView.text = badgeDescription
        }

        setupShareButton(badgeNameStr)

        // The fetch starts as soon as the views are filled, so the link is usually ready before
        // the user taps share.
        fetchReferralLink()
    }

    private fun dismissProgressDialog() {
        binding!!.progressBar.visibility = View.GONE
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.run {
            // Feature requests must come before the dialog's content is set, which onCreateDialog
            // precedes.
            requestFeature(Window.FEATURE_NO_TITLE)
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogFragmentWalkerBadgeShareableBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        // Window sizing is done in onStart, once the dialog window exists, making the dialog full
        // width and as tall as its content.
        dialog?.window?.run {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        dialog?.window?.run {
            // A transparent window background lets only the layout's own drawing show around the
            // content.
            this.setBackgroundDrawable(
                ColorDrawable(Color.TRANSPARENT)
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        populateArguments()
    }

    companion object {
        private const val ARG_BADGE_NAME = "ARG_BADGE_NAME"
        private const val ARG_BADGE_IMAGE_URL = "ARG_BADGE_IMAGE_URL"
        private const val ARG_BADGE_DESCRIPTION = "ARG_BADGE_DESCRIPTION"
        const val TAG = "WalkerBadgeShareableDialogFragment"
        /**
         * Base code in error messages; the referral fetch appends "-1" or "-2".
         */
        const val ERROR_CODE = "1005"

        private fun createInstance(
            badgeNameStr: String?,
            badgeImageURL: String?,
            badgeDescription: String?
        ): WalkerBadgeShareableDialogFragment {
            return WalkerBadgeShareableDialogFragment().apply {
                // Null values are stored as-is, so getString returns null for them later and
                // populateArguments handles each case.
                arguments = bundleOf(
                    ARG_BADGE_NAME to badgeNameStr,
                    ARG_BADGE_IMAGE_URL to badgeImageURL,
                    ARG_BADGE_DESCRIPTION to badgeDescription
                )
            }
        }

        @JvmStatic
        fun show(
            fragment: Fragment, badgeNameStr: String?,
            badgeImageURL: String?,
            badgeDescription: String?
        ) {
            val fm = fragment.childFragmentManager
            val df = fm.findFragmentByTag(TAG)
            // Shows the dialog only when the host fragment is added and no dialog with TAG already
            // exists in its child manager.
            if (fragment.isAdded && df == null) {
                val dialogFragment = createInstance(badgeNameStr, badgeImageURL, badgeDescription)
                dialogFragment.showNow(fm, TAG)
            }
        }
    }
}
