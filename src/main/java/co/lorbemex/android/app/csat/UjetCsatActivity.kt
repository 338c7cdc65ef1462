/*
 * Hosts the CSAT rating dialog as a standalone screen and returns to UjetActivity when the rating
 * flow ends. ActivityLauncher.start copies the caller's extras under "ujet_activity_extras".
 * onCreate reads those extras and the "new_comm_state" flag back. When the dialog closes or is
 * dismissed, openUjetActivity uses that saved state to build the return intents.
 */
package co.lorbemex.android.app.csat

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import co.lorbemex.android.ActionBarHost
import co.lorbemex.android.ActivityNavigator
import co.lorbemex.android.FragmentNavigator
import co.lorbemex.android.AppLogger
import co.lorbemex.android.Refreshable
import co.lorbemex.android.WebViewErrorHelper
import co.lorbemex.android.activity.UjetActivity
import co.lorbemex.android.app.csat.rating.CsatRatingDialogFragment

/**
 * A parent standalone activity of [CsatRatingDialogFragment]
 */
class UjetCsatActivity : ActionBarHost(), Refreshable {
  /**
   * Read from the launching intent in onCreate; when true, openUjetActivity starts UjetActivity
   * with the same flag set.
   */
  private var newCommState = false
  /**
   * Holds the bundle copied in by ActivityLauncher.start; null when the caller had no extras, in
   * which case no ivr_mode intent is sent.
   */
  private var activityExtras: Bundle? = null

  override fun onCsatClose() = openUjetActivity()

  override fun onCsatDismiss() = openUjetActivity()

  override fun ensureWebViewEnabled() {
    if (WebViewErrorHelper.isWebViewUnavailable(applicationContext)) {
      AppLogger.logWarningMessage("Web view is disabled")
      WebViewErrorHelper.showWebViewError(applicationContext)
    }
  }

  private fun openUjetActivity() {
    ActivityNavigator.prepare(this)
    // if we came from new communication create state
    if (newCommState) {
      val openIntent = Intent(this, UjetActivity::class.java)
      openIntent.putExtra(EXTRA_NEW_COMM_STATE, true)
      openIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      openIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
      startActivity(openIntent)
    }
    // Only "ivr_mode" is carried over from the saved extras, defaulting to false when the key is
    // absent.
    activityExtras?.let {
      val ivrMode = it.getBoolean("ivr_mode", false)
      val openIntent = Intent(this, UjetActivity::class.java)
      openIntent.putExtra("ivr_mode", ivrMode)
      openIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      openIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
      startActivity(openIntent)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    newCommState = intent?.getBooleanExtra(EXTRA_NEW_COMM_STATE, false) ?: false
    activityExtras = intent?.extras?.getBundle("ujet_activity_extras")
    // When FragmentNavigator.hasNoUjetFragments returns false, onCreate returns without adding a
    // rating dialog.
    if (!FragmentNavigator.hasNoUjetFragments(this)) {
      return
    }
    CsatRatingDialogFragment().show(supportFragmentManager, "CsatRatingDialogFragment")
  }

  object ActivityLauncher {
    fun start(activity: FragmentActivity) {
      val intent = Intent(activity, UjetCsatActivity::class.java)
      intent.addFlags(
        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
      activity.intent.extras?.let {
        intent.putExtra("ujet_activity_extras", it)
      }
      activity.startActivity(intent)
    }
  }

  companion object {
    private const val DEFAULT_VALUE = 0
    const val EXTRA_NEW_COMM_STATE = "new_comm_state"
  }
}
