/*
 * Hosts the smart action screen. SmartActionNavigator puts a communication type and a screen into
 * an intent, onCreate reads those two extras back and passes them as arguments to a single
 * SmartActionFragment added under its tag. The back callback, the hardware back key and the up
 * button all follow one rule: pop the fragment back stack when it holds more than one entry,
 * otherwise finish the activity.
 */
package co.lorbemex.android.smartaction.ui.host

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import co.lorbemex.android.ActionBarHost
import co.lorbemex.android.ActivityNavigator
import co.lorbemex.android.AppLogger
import co.lorbemex.android.BackPressCallback
import co.lorbemex.android.BaseScreen
import co.lorbemex.android.CommunicationType
import co.lorbemex.android.R
import co.lorbemex.android.WebViewErrorHelper
import co.lorbemex.android.internal.DependencyProvider

/**
 * Smart action screen
 */
internal class SmartActionActivity : ActionBarHost(){

    /**
     * Stays null when the intent lacks the matching extra; a null is still put into the fragment
     * arguments.
     */
    private var communicationType: CommunicationType? = null
    private var smartAction: BaseScreen? = null

    /**
     * Only logs and shows an error when WebView is unavailable; nothing in this method finishes
     * the activity or stops it from being created.
     */
    override fun ensureWebViewEnabled() {
        if (WebViewErrorHelper.isWebViewUnavailable(applicationContext)) {
            AppLogger.logWarningMessage("Web view is disabled")
            WebViewErrorHelper.showWebViewError(applicationContext)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.ujet_activity_smart_action)

        val styleManager = DependencyProvider.provideUjetStyle(this)

        window.statusBarColor = styleManager.colorPrimary

        // Registers this activity with the navigator before the fragment is set up;
        // SmartActionActivity is the type PhotoSelectedDialogFragment checks for before it reports
        // completion to ActivityNavigator.
        ActivityNavigator.onActivityCreated(this)

        val intent = intent
        // Each extra is read only when it is present, so a missing extra leaves the field null
        // instead of reading a value that is not there.
        if (intent != null && intent.hasExtra(SmartActionFragment.EXTRA_COMMUNICATION_TYPE)) {
            communicationType = intent.getSerializableExtra(SmartActionFragment.EXTRA_COMMUNICATION_TYPE) as CommunicationType
        }

        if (intent != null && intent.hasExtra(SmartActionFragment.EXTRA_SMART_ACTION)) {
            smartAction = intent.getSerializableExtra(SmartActionFragment.EXTRA_SMART_ACTION) as BaseScreen
        }

        // Adding only when no fragment with this tag exists keeps a second copy from being stacked
        // over the one the fragment manager restores after recreation.
        if (supportFragmentManager.findFragmentByTag(
                SmartActionFragment.TAG
            ) == null
        ) {
            val fragment = SmartActionFragment()
            val args = Bundle()
            args.putSerializable(SmartActionFragment.EXTRA_COMMUNICATION_TYPE, communicationType)
            args.putSerializable(SmartActionFragment.EXTRA_SMART_ACTION, smartAction)
            fragment.arguments = args
            supportFragmentManager.beginTransaction()
                .add(
                    R.id.fragment_container,
                    fragment,
                    SmartActionFragment.TAG
                )
                .commit()
        }
        // Example: with 2 back stack entries a back press pops to 1; with 1 or 0 entries the
        // activity finishes instead of leaving an empty container.
        onBackPressedDispatcher.addCallback(BackPressCallback {
            if (supportFragmentManager.backStackEntryCount > 1) {
                supportFragmentManager.popBackStack()
            } else {
                finish()
            }
        })

        AppLogger.logDebug("SmartActionActivity is created")
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // repeatCount 0 limits handling to the first key-down, so holding back pops only once;
        // returning true consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            if (supportFragmentManager.backStackEntryCount > 1) {
                supportFragmentManager.popBackStack()
            } else {
                finish()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Uses the same pop-or-finish rule as back and always reports the up navigation as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        if (supportFragmentManager.backStackEntryCount > 1) {
            supportFragmentManager.popBackStack()
        } else {
            finish()
        }

        return true
    }

    internal object SmartActionNavigator {
        /**
         * Start smart action screen.
         *
         * @param context A non-null context is required.
         * @param communicationType [CommunicationType]
         * @param smartAction [BaseScreen]
         */
        fun start(context: Context, communicationType: CommunicationType, smartAction: BaseScreen) {
            val smartActionHost = Intent(context, SmartActionActivity::class.java)
            smartActionHost.putExtra(SmartActionFragment.EXTRA_COMMUNICATION_TYPE, communicationType)
            smartActionHost.putExtra(SmartActionFragment.EXTRA_SMART_ACTION, smartAction)
            // NEW_TASK lets a non-activity context start this activity; REORDER_TO_FRONT brings an
            // existing instance in the task forward instead of creating another.
            smartActionHost.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            smartActionHost.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            context.startActivity(smartActionHost)
        }
    }

}
