/*
 * Hosts the chat screen in one ChatFragment tagged "ChatFragment", with the toolbar, up arrow and
 * status bar styled from the UJET style settings. readErrorFromIntent turns the error extras of
 * the launching intent into errorMessage and isConflictError, and it must run before a
 * ChatFragment is created, because these values are passed to the fragment as arguments.
 * onNewIntent swaps the existing fragment for a fresh one carrying the latest error values. Up
 * navigation and the back key pop the back stack while more than one entry exists and finish
 * otherwise, except that back is sent to the email presenter when an EmailFragment is present.
 */
package co.lorbemex.android.app.chat

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.KeyEvent
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.Toolbar
import co.lorbemex.android.ActionBarHost
import co.lorbemex.android.EmailFragment
import co.lorbemex.android.R
import co.lorbemex.android.internal.DependencyProvider
import co.lorbemex.android.ui.util.StyleUtil
import co.lorbemex.android.WebViewErrorHelper
import co.lorbemex.android.AppLogger
import java.util.Locale

/**
 * Activity for UJET Chat feature
 */
class UjetChatActivity : ActionBarHost() {

    /**
     * Set only by readErrorFromIntent and never cleared, so an intent without error_code passes
     * the previous values to the next ChatFragment again.
     */
    private var errorMessage: String? = null
    private var isConflictError: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ujet_activity_chat)
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        toolbar.setBackgroundColor(DependencyProvider.provideUjetStyle(this).colorPrimary)
        setSupportActionBar(toolbar)

        val context = applicationContext
        if (context != null) {
            val chatStyles = DependencyProvider
                    .provideUjetStyle(context).customStylesOptions?.chatStyles
            val backButton = chatStyles?.backButton

            // A missing style or back button setting counts as visible.
            val isVisible = backButton?.visible ?: true
            val drawableName = backButton?.image

            // A result of 0 is treated as no custom drawable, and the default up indicator is
            // kept.
            val drawableResId = StyleUtil
                    .getDrawableResIdByName(context, drawableName)

            val actionBar = supportActionBar
            if (actionBar != null) {
                actionBar.title = getString(R.string.ujet_chat_title).uppercase(Locale.ROOT)
                actionBar.setDisplayHomeAsUpEnabled(isVisible)

                if (drawableResId != 0) {
                    // Only a BitmapDrawable can be scaled; any other drawable type, or a null
                    // result, throws at the cast and falls through to the catch, which uses the
                    // resource as-is, unscaled.
                    try {
                        val drawable = AppCompatResources.getDrawable(context, drawableResId)
                        val bitmap = (drawable as BitmapDrawable).bitmap

                        // createScaledBitmap works in pixels, so the icon is 50 by 50 pixels
                        // whatever the screen density.
                        val width = 50
                        val height = 50
                        val newBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true)

                        actionBar.setHomeAsUpIndicator(BitmapDrawable(resources, newBitmap))
                    } catch (e: Exception) {
                        actionBar.setHomeAsUpIndicator(drawableResId)
                    }
                }
            }

        }

        window.statusBarColor = DependencyProvider.provideUjetStyle(this).colorPrimaryDark

        readErrorFromIntent(intent)

        // After recreation the fragment manager has already restored the tagged fragment, so a
        // second one is added only when none exists.
        if (supportFragmentManager.findFragmentByTag("ChatFragment") == null) {
            val fragment = ChatFragment()
            fragment.arguments = Bundle().apply {
                putString("error_message", errorMessage)
                putBoolean("error_type", isConflictError)
            }
            supportFragmentManager
                    .beginTransaction()
                    .setCustomAnimations(R.anim.ujet_anim_slide_out_left, R.anim.ujet_anim_slide_in_right)
                    .add(R.id.fragment_container, fragment, "ChatFragment")
                    .commit()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        AppLogger.logDebug("Started the chat activity with new intent")

        readErrorFromIntent(intent)

        // Remove and add happen in one transaction, so the old chat fragment is replaced by a new
        // one with fresh arguments and no tagged duplicate is left.
        val transaction = supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.ujet_anim_slide_out_left, R.anim.ujet_anim_slide_in_right)
        val existingFragment = supportFragmentManager.findFragmentByTag("ChatFragment")
        if (existingFragment != null) {
            transaction.remove(existingFragment)
        }
        val fragment = ChatFragment()
        fragment.arguments = Bundle().apply {
            putString("error_message", errorMessage)
            putBoolean("error_type", isConflictError)
        }
        transaction.add(R.id.fragment_container, fragment, "ChatFragment")
                .commit()
    }

    override fun onSupportNavigateUp(): Boolean {
        // Always returns true, so up navigation is fully handled here.
        if (supportFragmentManager.backStackEntryCount > 1) {
            supportFragmentManager.popBackStack()
        } else {
            finish()
        }
        return true
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Only the first back event is handled, not auto-repeats, and it is consumed by returning
        // true.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            val fragment = supportFragmentManager.findFragmentByTag("EmailFragment")
            if (fragment is EmailFragment) {
                // Email controller also handles the back button
                // better than activity itself.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    fragment.presenter?.goBack()
                }
            } else if (supportFragmentManager.backStackEntryCount > 1) {
                supportFragmentManager.popBackStack()
            } else {
                finish()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun ensureWebViewEnabled() {
        // The WebView error is shown only when WebView is reported unavailable.
        applicationContext?.takeIf { WebViewErrorHelper.isWebViewUnavailable(it) }?.also {
            AppLogger.logDebugValue("Web view is disabled")
            WebViewErrorHelper.showWebViewError(it)
        }
    }

    /**
     * Does nothing unless the intent has error_code. A conflict needs code 409 and a non-empty
     * message, and then the server message is shown; for example, code 500 with message "x" gives
     * isConflictError false and the generic connect-fail string, and so does code 409 with no
     * message.
     */
    fun readErrorFromIntent(intent: Intent?) {
        intent?.takeIf { it.hasExtra("error_code") }?.also {
            val errorCode = it.getIntExtra("error_code", 0)
            val message = if (it.hasExtra("error_message")) {
                it.getStringExtra("error_message")
            } else {
                null
            }

            val hasConflict = errorCode == 409 && message != null && message.isNotEmpty()

            this.isConflictError = hasConflict
            val msg = if (hasConflict) message else getString(R.string.ujet_error_chat_connect_fail_android)
            errorMessage = msg
        }
    }
}
