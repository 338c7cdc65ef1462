/*
 * Shows the walker's referral screen, where the walker can copy a promo code, share a referral
 * link, open a promo flyer or invite contacts. On creation it reads the walker from the session
 * and starts two API requests: one fills the promo code text view, the other fills `referralLink`.
 * That field decides which path each action takes. With a link, sharing and contact invites carry
 * the link. Without one, they carry the promo code and bonus value. Inviting first needs the
 * READ_CONTACTS permission: if it is granted the contacts list opens, and if it is denied an SMS
 * is composed.
 */
package com.galtara.walker.ui.activity

import android.Manifest
import pub.devrel.easypermissions.EasyPermissions
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.galtara.walker.R
import com.galtara.walker.databinding.ActivityReferPetParentBinding
import com.galtara.walker.model.Walker
import com.galtara.walker.ui.activity.profile.ProfilePromoFlyerActivity
import com.galtara.walker.util.ActionBarUtils
import com.galtara.walker.util.BundleUtil
import com.galtara.walker.util.SMSManager
import java.util.Locale

class ReferPetParentActivity : BaseActivity() {

  /**
   * The click handlers take the activity as a parameter, so they can call its private members from
   * the companion object.
   */
  companion object {
    /**
     * Launches the screen from any context with a plain explicit intent, with no extras and no
     * options bundle.
     */
    fun newInstance(context: Context) {
      ContextCompat.startActivity(
        context,
        Intent(context, ReferPetParentActivity::class.java),
        null
      )
    }

    private fun onInviteClick(activity: ReferPetParentActivity, view: View) {
      activity.checkContactsPermission()
    }

    private fun onCopyPromoClick(activity: ReferPetParentActivity, view: View) {
      activity.copyPromoCodeToClipboard()
    }

    /**
     * Does nothing while `referralLink` is empty, for example before `fetchPreferredReferral`
     * responds. The link is placed into the string resource's format placeholder using the US
     * locale.
     */
    private fun onPromoCardClick(activity: ReferPetParentActivity, view: View) {
      if (activity.referralLink.isNotEmpty()) {
        val message = activity.getString(R.string.share_message_with_pet_parent)
        val messageWithLink = String.format(Locale.US, message, activity.referralLink)

        val sendIntent = Intent().apply {
          action = Intent.ACTION_SEND
          putExtra(Intent.EXTRA_TEXT, messageWithLink)
          type = "text/plain"
        }
        // The chooser opens only when some installed app can handle a plain-text ACTION_SEND, so
        // no activity start is attempted when nothing can receive it.
        if (sendIntent.resolveActivity(activity.packageManager) != null) {
          activity.startActivity(Intent.createChooser(sendIntent, activity.getString(R.string.share_to)))
        }
      }
    }

    private fun onNavigationClick(activity: ReferPetParentActivity, view: View) {
      activity.onBackPressed()
    }

    private fun onFlyerClick(activity: ReferPetParentActivity, view: View) {
      ProfilePromoFlyerActivity.newInstance(activity)
    }
  }

  private lateinit var binding: ActivityReferPetParentBinding
  private var walker: Walker? = null
  /**
   * Empty means either no link has loaded yet or the response carried none. Every choice between
   * the link flow and the bonus flow tests this with `isNotEmpty`.
   */
  private var referralLink: String = ""
  /**
   * Matched in `onRequestPermissionsResult` so that results for any other request code go to the
   * superclass unchanged.
   */
  private val permissionRequestCode = 4312

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ActivityReferPetParentBinding.inflate(layoutInflater)
    val view = binding.root
    setContentView(view)

    // Cached here because `promoCodeValue` is read later as the bonus amount.
    walker = sessionManager.walker
    // Both requests run at the same time, and each shows and dismisses the progress dialog on its
    // own.
    fetchWalkerProfile()
    fetchPreferredReferral()
    setupClickListeners()
    setupToolbar()
  }

  private fun fetchPreferredReferral() {
    addDisposable(
      apiClient.getPreferredWalkerReferral(sessionManager.walker.id)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe { showProgressDialog(R.string.wait) }
        .subscribe(
          { response ->
            if (!isDying) {
              dismissProgressDialog()
              if (response?.data != null) {
                // A data object whose `referralLink` is null leaves the field empty, so the screen
                // stays on the promo-code bonus flow.
                response.data.referralLink?.let { referralLink = it }
              } else {
                showErrorAlertDialog(getString(R.string.error), getString(R.string.an_error_occurred_please_try_again, "1001-1"))
              }
            }
          },
          { throwable ->
            if (!isDying) {
              timber.log.Timber.e(throwable)
              dismissProgressDialog()
              showErrorAlertDialog(getString(R.string.error), getString(R.string.an_error_occurred_please_try_again, "1001-2"))
            }
          }
        )
    )
  }

  private fun setupToolbar() {
    ActionBarUtils.setupWithToolbar(this, "", binding.toolbar.root).apply {
      toolbar.setBackgroundColor(ContextCompat.getColor(this@ReferPetParentActivity, R.color.white))
      toolbar.elevation = 0f
      toolbar?.setNavigationOnClickListener { view -> onNavigationClick(this@ReferPetParentActivity, view) }
    }
  }

  private fun setupClickListeners() {
    binding.viewFlyer.setOnClickListener { view -> onFlyerClick(this, view) }
    binding.textInvites.setOnClickListener { view -> onInviteClick(this, view) }
    binding.copyPromoCode.setOnClickListener { view -> onCopyPromoClick(this, view) }
    binding.promoCardImageView.setOnClickListener { view -> onPromoCardClick(this, view) }
  }

  private fun fetchWalkerProfile() {
    addDisposable(
      apiClient.walkerProfile
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe { showProgressDialog() }
        .subscribe(
          { response ->
            dismissProgressDialog()
            // A null or empty promo code hides the copy button, and the code view keeps its layout
            // text. A failed call hides the copy button the same way.
            if (TextUtils.isEmpty(response.profile?.promo_code)) {
              binding.copyPromoCode.visibility = android.view.View.GONE
            } else {
              binding.promoCodeTextView.text = response.profile?.promo_code
            }
          },
          { throwable ->
            dismissProgressDialog()
            timber.log.Timber.e(throwable)
            binding.copyPromoCode.visibility = android.view.View.GONE
          }
        )
    )
  }

  private fun copyPromoCodeToClipboard() {
    // Trims spaces and control characters, meaning everything at or below ' ', before copying. The
    // same text serves as both the clip label and the clip content.
    val text = binding.promoCodeTextView.text.toString().trim { it <= ' ' }
    val clip = ClipData.newPlainText(text, text)
    val clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboardManager.setPrimaryClip(clip)

    // A full-screen confirmation dialog. Tapping its root layout closes it early, and otherwise
    // the timer below closes it.
    val dialog = Dialog(this@ReferPetParentActivity, android.R.style.Theme_Light).apply {
      setContentView(R.layout.dialog_copy)
      window!!.setBackgroundDrawableResource(R.color.c14_alpha_80)
      findViewById<RelativeLayout>(R.id.copy_dialog_layout)?.setOnClickListener { view -> dismissDialogOnClick(this, view) }
      show()
    }

    // Closes the confirmation dialog automatically after two seconds
    object : CountDownTimer(2000, 1000) {
      override fun onTick(millisUntilFinished: Long) {}
      /**
       * Runs once after 2000 ms; the ticks do nothing. The `isDying` check avoids dismissing a
       * dialog whose activity has already finished.
       */
      override fun onFinish() {
        if (!isDying) {
          dialog.dismiss()
        }
      }
    }.start()
  }

  private fun dismissDialogOnClick(dialog: Dialog, view: android.view.View) {
    dialog.dismiss()
  }

  /**
   * Reached only after the permission is granted, and picks the same branch that
   * `checkContactsPermission` picks when the permission is already held.
   */
  private fun openReferralContacts() {
    if (referralLink.isNotEmpty()) {
      openContactsWithLink()
    } else {
      openContactsWithBonus()
    }
  }

  private fun openContactsWithLink()  {
    Intent(this@ReferPetParentActivity, ReferralContactsListActivity::class.java).apply {
      // The bonus passed along falls back to 0 when no walker was cached.
      putExtra("referral", BundleUtil.putRefferralLink(referralLink, walker?.promoCodeValue ?: 0))
      startActivity(this)
    }
  }

  private fun openContactsWithBonus()  {
    Intent(this@ReferPetParentActivity, ReferralContactsListActivity::class.java).apply {
      // Passes the displayed promo code text, with the same 0 fallback for the bonus.
      putExtra("referral", BundleUtil.putRefferralBonus(binding.promoCodeTextView.text as String?, walker?.promoCodeValue ?: 0))
      startActivity(this)
    }
  }

  /**
   * With a link, the format arguments are the bonus and then the link, and an enabled
   * "referral.preferred.walker" flag swaps in the preferred-walker wording. For example, a bonus
   * of 10 gives format(message, "10", link). Without a link, the arguments are the promo code and
   * then the bonus. If either of those is null, only an error toast is shown.
   */
  private fun sendReferralSms() {
    val bonus = walker!!.promoCodeValue
    val promoCode = binding.promoCodeTextView.text

    val referralMessage = if (referralLink.isNotEmpty()) {
      var advanceMessage = getString(R.string.referral_with_link)
      if (featureFlagsManager.canWalkerSee("referral.preferred.walker")) {
        advanceMessage = getString(R.string.share_link_message_for_preferred_walker_referral)
      }
      String.format(advanceMessage, bonus.toString(), referralLink)
    } else if (promoCode != null && bonus != null) {
      val btnMsg = getString(R.string.referral)
      String.format(btnMsg, promoCode, bonus.toString())
    } else {
      showToast(getString(R.string.error))
      return
    }

    // The recipient array is empty, so the recipients are left open in the composed message.
    SMSManager.sendSmsMessage(this@ReferPetParentActivity, arrayOfNulls(0), referralMessage)
  }

  private fun checkContactsPermission() {
    // An empty rationale string is passed with the request. Once the permission is held, the
    // activity goes straight to the contacts list.
    if (!EasyPermissions.hasPermissions(this, Manifest.permission.READ_CONTACTS)) {
      EasyPermissions.requestPermissions(
        this@ReferPetParentActivity, "", permissionRequestCode, Manifest.permission.READ_CONTACTS
      )
    } else {
      if (referralLink.isNotEmpty()) {
        openContactsWithLink()
      } else {
        openContactsWithBonus()
      }
    }
  }

  override fun onRequestPermissionsResult(
    requestCode: Int,
    permissions: Array<String>, grantResults: IntArray
  ) {
    timber.log.Timber.d("requestCode: $requestCode")
    timber.log.Timber.d("permissions size: ${permissions.size}")
    // These logging lines only record what the system returned and have no effect on control flow.
    for (permission in permissions) {
      timber.log.Timber.d(permission)
    }
    timber.log.Timber.d("grantResults size: ${grantResults.size}")

    if (requestCode == permissionRequestCode) {
      // An empty result array, which happens when the request is interrupted, is treated the same
      // as a denial and leads to the SMS path.
      if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        timber.log.Timber.d("read contacts permission accepted")
        openReferralContacts()
      } else {
        // Without contacts access the referral is sent by SMS instead
        sendReferralSms()
      }
    } else {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
  }

}
