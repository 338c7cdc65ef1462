/*
 * Hosts ScheduleTimePickerFragment under a toolbar styled from the app style. onCreate forwards
 * the deflection-type extra, which may be null, to the fragment as its argument. It adds the
 * fragment only when none with the tag exists, so a recreated activity keeps its restored
 * fragment. The up arrow follows the back stack depth. Closing from the exit item, the home button
 * or finish() goes through ActivityNavigator.finishCallActivity.
 */
package co.lorbemex.android.activity.incomingcall

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import co.lorbemex.android.ActionBarHost
import co.lorbemex.android.ActivityNavigator
import co.lorbemex.android.AppLogger
import co.lorbemex.android.R
import co.lorbemex.android.WebViewErrorHelper
import co.lorbemex.android.app.call.scheduled.timepicker.ScheduleTimePickerFragment
import co.lorbemex.android.internal.DependencyProvider
import java.util.Locale

class UjetScheduleTimePickerActivity : ActionBarHost(), FragmentManager.OnBackStackChangedListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ujet_activity_main)

        // Actionbar
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.setBackgroundColor(DependencyProvider.provideUjetStyle(this).colorPrimary)
        setSupportActionBar(toolbar)
        supportActionBar?.let {
            // Force the title to always be uppercase
            val formattedTitle = getString(R.string.ujet_common_support).uppercase(Locale.getDefault())
            it.title = formattedTitle
            it.setDisplayHomeAsUpEnabled(true)
        }

        // Status bar
        window.statusBarColor = DependencyProvider.provideUjetStyle(this).colorPrimaryDark

        // Set the fragment
        if (supportFragmentManager.findFragmentByTag(FRAGMENT_TAG) == null) {
            // Yields null when the extra is absent or was put as null, as the incoming-call screen
            // does.
            val position = intent?.extras?.getString(EXTRA_SCHEDULE_CALL_DEFLECTION_TYPE, null)
            val arguments = Bundle()
            arguments.putString(EXTRA_SCHEDULE_CALL_DEFLECTION_TYPE, position)
            val fragment: Fragment = ScheduleTimePickerFragment()
            fragment.arguments = arguments
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.fragment_container,
                    fragment,
                    FRAGMENT_TAG
                )
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .commit()
        }
        // Paired with the removal in onDestroy so the manager does not keep a reference to a
        // destroyed activity.
        supportFragmentManager.addOnBackStackChangedListener(this)
    }

    override fun onDestroy() {
        supportFragmentManager.removeOnBackStackChangedListener(this)
        super.onDestroy()
    }

    /**
     * Every finish request, including framework or fragment calls, is routed to
     * ActivityNavigator.finishCallActivity instead of the base finish.
     */
    override fun finish() {
        ActivityNavigator.finishCallActivity(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The exit menu item and the toolbar up arrow both close the screen the same way.
            R.id.ujet_menu_item_exit, android.R.id.home -> {
                ActivityNavigator.finishCallActivity(this)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onBackStackChanged() {
        // The up arrow shows only while the back stack has entries, replacing the always-on
        // setting from onCreate after the first back-stack change.
        supportActionBar?.setDisplayHomeAsUpEnabled(supportFragmentManager.backStackEntryCount > 0)
    }

    override fun checkWebViewEnabled() {
        if (WebViewErrorHelper.isWebViewUnavailable(applicationContext)) {
            AppLogger.logWarningMessage("Web view is disabled")
            WebViewErrorHelper.showWebViewError(applicationContext)
        }
    }

    companion object {
        private const val EXTRA_SCHEDULE_CALL_DEFLECTION_TYPE = "schedule_call_deflection_type"
        private const val FRAGMENT_TAG = "ScheduleTimePickerFragment"
    }
}
