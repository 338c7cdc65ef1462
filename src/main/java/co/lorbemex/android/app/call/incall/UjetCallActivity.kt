/*
 * Hosts the in-call screen fragment, gives it error details taken from the launch intent, and
 * routes back-key presses to whichever helper screen is showing. readErrorFromIntent fills three
 * fields, and both onCreate and onNewIntent copy them into the fragment's arguments, so it must
 * run before the fragment is built. A new intent always removes the existing in-call fragment. It
 * then either shows CallInterruptedDialogFragment when the intent carries a menu id, or adds a
 * fresh in-call fragment with the new error state.
 */
package co.lorbemex.android.app.call.incall

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import co.lorbemex.android.ActionBarHost
import co.lorbemex.android.ActivityNavigator
import co.lorbemex.android.CallType
import co.lorbemex.android.EmailFragment
import co.lorbemex.android.AppLogger
import co.lorbemex.android.R
import co.lorbemex.android.WebViewErrorHelper
import co.lorbemex.android.app.call.phonenumber.PhoneNumberInputFragment
import co.lorbemex.android.app.call.scheduled.timepicker.ScheduleTimePickerFragment
import co.lorbemex.android.internal.DependencyProvider

/**
 * UjetCallActivity hosts [InCallFragment].
 */
public class UjetCallActivity : ActionBarHost() {

    /**
     * These three fields persist across intents: readErrorFromIntent overwrites only those whose
     * extras are present, so a later intent without error_code keeps the earlier message and flag.
     */
    private var errorMessage: String? = null
    private var isCallConnectFailure: Boolean = false
    private var errorReason: String? = null

    /**
     * Example: error_code 409 with error_message "Busy" gives isCallConnectFailure true and
     * errorMessage "Busy". A 409 with an empty message, or a 500, gives false and the general
     * connect-fail string.
     */
    private fun readErrorFromIntent(intent: Intent?) {
        if (intent != null && intent.hasExtra("error_reason")) {
            errorReason = intent.getStringExtra("error_reason")
        }

        if (intent != null && intent.hasExtra("error_code")) {
            val errorCode = intent.getIntExtra("error_code", 0)
            val message = if (intent.hasExtra("error_message")) {
                intent.getStringExtra("error_message")
            } else {
                null
            }

            // A 409 with a message is a call-connect failure, anything else shows the general error
            if (errorCode == 409 && !message.isNullOrEmpty()) {
                isCallConnectFailure = true
                errorMessage = message
            } else {
                isCallConnectFailure = false
                errorMessage = getString(R.string.ujet_error_call_connect_fail_android)
            }
        }
    }

    /**
     * Only logs and shows the web view error; the activity carries on either way.
     */
    override fun checkWebViewEnabled() {
        if (WebViewErrorHelper.isWebViewUnavailable(applicationContext)) {
            AppLogger.logWarningMessage("Web view is disabled")
            WebViewErrorHelper.showWebViewError(applicationContext)
        }
    }

    public override fun onBackPressed() {
        // More than one entry is required, so the bottom entry is never popped here; the activity
        // finishes instead.
        if (supportFragmentManager.backStackEntryCount > 1) {
            supportFragmentManager.popBackStack()
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ujet_activity_in_call)
        val ujetStyle = DependencyProvider.provideUjetStyle(this)
        window.statusBarColor = ujetStyle.colorPrimary

        // Attached before the fragment is added, so the navigator is already in place when the
        // fragment starts.
        ActivityNavigator.attach(this)
        readErrorFromIntent(intent)
        // After recreation the fragment manager restores the old fragment under this tag. The
        // check avoids a second copy, and the restored fragment keeps the arguments it was first
        // given.
        if (supportFragmentManager.findFragmentByTag("InCallFragment") == null) {
            supportFragmentManager.beginTransaction()
                .add(
                    R.id.fragment_container,
                    InCallFragment().apply {
                        arguments = Bundle().apply {
                            putString("error_reason", errorReason)
                            putString("error_message", errorMessage)
                            // The key "error_type" carries the connect-failure flag, not a type
                            // name.
                            putBoolean("error_type", isCallConnectFailure)
                        }
                    },
                    "InCallFragment"
                )
                .commit()
        }
        AppLogger.logDebug("UjetCallActivity is created")
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // repeatCount 0 handles only the first event of a held key. Returning true consumes the
        // press so the superclass does not handle it as well.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            val emailFragment = supportFragmentManager.findFragmentByTag("EmailFragment")
            val scheduleTimePickerFragment = supportFragmentManager.findFragmentByTag(
                "ScheduleTimePickerFragment"
            )
            val phoneNumberInputFragment = supportFragmentManager.findFragmentByTag(
                "PhoneNumberInputFragment"
            )
            // Branch order sets priority: only the first matching fragment handles the press. A
            // phone-number screen goes back (showCallEnded pops it, or closes the last screen), and
            // in an in-app IVR call the rating is checked as well.
            when {
                // If the email screen has no presenter, the press is consumed and nothing happens.
                emailFragment is EmailFragment -> emailFragment.presenter?.onBackPressed()
                phoneNumberInputFragment is PhoneNumberInputFragment -> {
                    val presenter = phoneNumberInputFragment.presenter
                    if (presenter != null) {
                        // showCallEnded runs only while the view is still attached.
                        if (presenter.view.isActive()) {
                            presenter.view.showCallEnded()
                        }
                        if (presenter.callCreateType == CallType.InAppIvrCall) {
                            presenter.checkRating()
                        }
                    }
                }
                scheduleTimePickerFragment is ScheduleTimePickerFragment -> {
                    val presenter = scheduleTimePickerFragment.presenter
                    if (presenter != null) {
                        if (presenter.view.isActive()) {
                            presenter.view.goBack()
                        }
                        val rateRepository = presenter.localRepository.rateRepository
                        if (rateRepository.isRateAvailable()) {
                            // A stored rating with the survey enabled is dropped and the screen
                            // finished. Otherwise a pending rating is shown. With neither, the press
                            // does nothing.
                            if (rateRepository.getStoredRating()?.surveyEnabled == true) {
                                rateRepository.setRatePossible(false)
                                rateRepository.clear()
                                presenter.view.finish()
                            } else if (rateRepository.isRatePossible()) {
                                presenter.view.openCsat()
                            }
                        }
                    }
                }
                // Same rule as onBackPressed: pop while more than one entry exists, otherwise
                // close the activity.
                supportFragmentManager.backStackEntryCount > 1 -> supportFragmentManager.popBackStack()
                else -> finish()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        AppLogger.logInfo("Started the call activity with new intent")

        // The removal and the following show or add share this one transaction, so both are
        // committed together. DialogFragment.show with a transaction commits it.
        val transaction = supportFragmentManager.beginTransaction()

        val inCallFragment = supportFragmentManager.findFragmentByTag("InCallFragment")
        if (inCallFragment != null) {
            transaction.remove(inCallFragment)
        }

        if (intent.hasExtra("ujet_menu_id")) {
            // A missing message becomes an empty string, and a missing extras bundle gives
            // NO_MENU_ID for the menu.
            val message = intent.extras?.getString("ujet_message_extra") ?: ""
            val menuId = intent.extras?.getInt("ujet_menu_id") ?: NO_MENU_ID
            val dialog = CallInterruptedDialogFragment()
            dialog.message = message
            dialog.menuId = menuId
            dialog.show(transaction, "CallInterruptedDialogFragment")
        } else {
            // Reads the new intent's error extras into the fields before the replacement fragment
            // copies them.
            readErrorFromIntent(intent)

            transaction
                .add(
                    R.id.fragment_container,
                    InCallFragment().apply {
                        arguments = Bundle().apply {
                            putString("error_reason", errorReason)
                            putString("error_message", errorMessage)
                            putBoolean("error_type", isCallConnectFailure)
                        }
                    },
                    "InCallFragment"
                )
                .commit()
        }
    }

    private companion object {
        const val NO_MENU_ID = 0
    }
}
