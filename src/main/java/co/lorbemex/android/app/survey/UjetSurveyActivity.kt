/*
 * Hosts the survey screen and hands control back to UjetActivity when the survey ends. Launcher
 * starts this activity with the caller's extras nested under ujet_activity_extras. onCreate reads
 * those extras, plus the new_comm_state flag, into fields. SurveyFragment is added once, and both
 * its close and cancel callbacks lead to returnToUjetActivity. That method closes this activity
 * and relaunches UjetActivity according to the fields. The back button is ignored, so these
 * callbacks are the way out.
 */
package co.lorbemex.android.app.survey

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import co.lorbemex.android.ActionBarHost
import co.lorbemex.android.ActivityNavigator
import co.lorbemex.android.AppLogger
import co.lorbemex.android.FragmentNavigator
import co.lorbemex.android.R
import co.lorbemex.android.SurveyCallbacks
import co.lorbemex.android.WebViewErrorHelper
import co.lorbemex.android.activity.UjetActivity
import co.lorbemex.android.app.survey.rating.SurveyFragment
import co.lorbemex.android.internal.DependencyProvider

class UjetSurveyActivity : ActionBarHost(), SurveyCallbacks {

    object Launcher {
        @JvmStatic
        fun launch(activity: FragmentActivity) {
            val intent = Intent(activity, UjetSurveyActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // REORDER_TO_FRONT brings an already running instance of the activity forward instead
            // of stacking a new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            // pass along the caller's extras
            val extras = activity.intent.extras
            if (extras != null) {
                intent.putExtra("ujet_activity_extras", extras)
            }
            activity.startActivity(intent)
        }
    }

    companion object {
        const val DEFAULT_CODE: Int = 0
    }

    override fun onSurveyClosed() {
        returnToUjetActivity()
    }

    override fun onSurveyCancelled() {
        returnToUjetActivity()
    }

    override fun checkWebViewEnabled() {
        if (WebViewErrorHelper.isWebViewUnavailable(applicationContext)) {
            AppLogger.logWarningMessage("Web view is disabled")
            WebViewErrorHelper.showWebViewError(applicationContext)
        }
    }

    /**
     * Whether the new_comm_state extra is passed to UjetActivity
     * when the survey is closed
     */
    var newCommState: Boolean = false

    /**
     * Extras passed in by the launching activity
     */
    var extras: Bundle? = null

    /**
     * The two launches are independent. With new_comm_state true and stored extras holding
     * ivr_mode true, UjetActivity is started twice: first with new_comm_state, then with ivr_mode.
     * With neither, nothing is started after closing.
     */
    fun returnToUjetActivity() {
        ActivityNavigator.close(this)

        if (newCommState) {
            Intent(this, UjetActivity::class.java).apply {
                putExtra("new_comm_state", true)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            }.also {
                startActivity(it)
            }
        }

        extras?.let {
            // ivr_mode defaults to false when the caller's extras lack it, and it is still sent,
            // as false.
            val isIVRMode = it.getBoolean("ivr_mode", false)
            Intent(this, UjetActivity::class.java).apply {
                putExtra("ivr_mode", isIVRMode)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            }.also {
                startActivity(it)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be set before super.onCreate so that the content views inflate with it.
        setTheme(R.style.Theme_Ujet_Bridge_NoToolBar)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ujet_activity_survey)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.setBackgroundColor(DependencyProvider.provideUjetStyle(this).colorPrimary)
        setSupportActionBar(toolbar)
        supportActionBar?.title = ""

        newCommState = intent?.getBooleanExtra("new_comm_state", false) ?: false
        extras = intent?.extras?.getBundle("ujet_activity_extras")
        // This check stops a recreated activity, which restores its own fragments, from adding a
        // second SurveyFragment.
        if (FragmentNavigator.hasNoUjetFragments(this)) {
            supportFragmentManager.beginTransaction()
                    .add(R.id.fragment_container, SurveyFragment(), "SurveyFragment")
                    .commit()
        }
        AppLogger.logDebug("UjetSurveyActivity is created")
    }

    /**
     * Not calling super keeps the activity open on back. The activity is left only through
     * onSurveyClosed or onSurveyCancelled.
     */
    override fun onBackPressed() {
        // Do nothing
    }
}
