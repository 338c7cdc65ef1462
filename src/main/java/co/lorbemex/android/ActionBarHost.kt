package co.lorbemex.android

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import co.lorbemex.android.modulemanager.EntryPointFactory
import co.lorbemex.android.modulemanager.entrypoints.configuration.Configuration
import java.util.Locale

/**
 * Base of the SDK's activities: the SDK theme, the action bar title, a check that web views
 * can be shown, run when the activity resumes, and closing when the SDK is closed (close_sdk).
 */
abstract class ActionBarHost : AppCompatActivity() {

    lateinit var originLocale: Locale

    private val closeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val themeResId = EntryPointFactory.provideEntryPoint(Configuration::class.java).ujetStyleId
        if (themeResId != 0) {
            setTheme(themeResId)
        }
        super.onCreate(savedInstanceState)
        originLocale = LocaleUtils.getLocale(this)
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(closeReceiver, IntentFilter("co.lorbemex.broadcast.close_sdk"))
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(closeReceiver)
        super.onDestroy()
    }

    /**
     * @return false when the language was not applied
     */
    open fun setLanguage(code: String): Boolean = LocaleUtils.setLocale(this, code)

    override fun onResume() {
        super.onResume()
        checkWebViewEnabled()
        ensureWebViewEnabled()
    }

    open fun checkWebViewEnabled() {
    }

    open fun ensureWebViewEnabled() {
    }

    /**
     * @return false when the title is empty and was not applied
     */
    open fun applyTitle(title: String): Boolean {
        if (title.isEmpty()) return false
        supportActionBar?.title = title
        return true
    }
}
