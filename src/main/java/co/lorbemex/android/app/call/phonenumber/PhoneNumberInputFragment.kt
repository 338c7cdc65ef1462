/*
 * Collects the caller's phone number and region before a call, and hands the call steps to a
 * CallCreatePresenter. onCreate reads the fragment arguments and builds the presenter, passing
 * this fragment as its CallScreen. onCreateView inflates one of two layouts, and a TextWatcher
 * reformats each edit into the presenter's nationalNumber and enables the next button. Results
 * from the region picker (request code 9) and the recording-consent dialog (request code 1005)
 * come back through one fragment-result listener under the key "PhoneNumberInputFragment", and
 * they update the presenter or start the call.
 */
package co.lorbemex.android.app.call.phonenumber

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.Keep
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import com.google.i18n.phonenumbers.NumberParseException
import co.lorbemex.android.Actions.Action
import co.lorbemex.android.ActionBarHost
import co.lorbemex.android.ActivityNavigator
import co.lorbemex.android.AppUtils
import co.lorbemex.android.BaseFragment
import co.lorbemex.android.CallCreatePresenter
import co.lorbemex.android.CallScreen
import co.lorbemex.android.CallType
import co.lorbemex.android.InformInAppIvrCall
import co.lorbemex.android.ConnectChatRequest
import co.lorbemex.android.DeferredSendTask
import co.lorbemex.android.EventBuilder
import co.lorbemex.android.EventFactory
import co.lorbemex.android.SendClientEvent
import co.lorbemex.android.FragmentNavigator
import co.lorbemex.android.GetCompany
import co.lorbemex.android.InternalPreferences
import co.lorbemex.android.IvrCleanupAction
import co.lorbemex.android.LoadEndUserAction
import co.lorbemex.android.AppLogger
import co.lorbemex.android.LookupHandler
import co.lorbemex.android.PhoneNumberHandler
import co.lorbemex.android.R
import co.lorbemex.android.SetPhoneNumberAction
import co.lorbemex.android.ShowMenuAction
import co.lorbemex.android.app.call.regionCode.RegionCodeFragment
import co.lorbemex.android.app.call.scheduled.confirm.ScheduleConfirmDialogFragment
import co.lorbemex.android.app.confirmation.ConfirmationDialogFragment
import co.lorbemex.android.app.csat.UjetCsatActivity
import co.lorbemex.android.app.error.AlertDialogFragment
import co.lorbemex.android.app.survey.UjetSurveyActivity
import co.lorbemex.android.clean.entity.device.PhoneNumber
import co.lorbemex.android.commons.util.AccessibilityUtil
import co.lorbemex.android.commons.util.MainLooper
import co.lorbemex.android.data.LocalRepository
import co.lorbemex.android.internal.DependencyProvider
import co.lorbemex.android.ui.button.FancyButton
import co.lorbemex.android.ui.style.UjetViewStyler
import java.util.Date
import java.util.Locale

internal class PhoneNumberInputFragment : BaseFragment, CallScreen {

    companion object {
        /**
         * Passed as the flags argument to the input-method show and hide calls, and as the start
         * index when the edit text is replaced.
         */
        const val DEFAULT_VALUE = 0
    }

    /**
     * Created in onCreate only when the "call_create_type" argument is present. While it stays
     * null, every presenter?. call below does nothing.
     */
    internal var presenter: CallCreatePresenter? = null
    private var nextButton: FancyButton? = null
    private var skipButton: FancyButton? = null
    private var disclaimer: TextView? = null
    private var countryCodeView: TextView? = null
    private var phoneNumberView: EditText? = null
    /**
     * Chooses the layout in onCreateView. It is parsed from the arguments before the view is
     * created.
     */
    private var callType: CallType? = null
    /**
     * Read from the "skip_button_visibility" argument. It only decides whether the skip button is
     * VISIBLE or GONE in the in-app IVR layout.
     */
    private var skipButtonVisibility = false
    private var phoneDeflectionType: String? = null
    private var countryCodeLayout: LinearLayout? = null

    /**
     * Fragments are recreated through a no-argument constructor, so all input arrives through the
     * arguments bundle instead of constructor parameters.
     */
    @Keep
    internal constructor()

    /**
     * Ends the host activity when there is no activity or no arguments bundle. Otherwise it builds
     * the presenter from the arguments and the dependency provider, then registers the result
     * listener.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = activity ?: run {
            finish()
            return
        }

        if (arguments == null) {
            AppLogger.logWarningMessage("Call create type doesn't exists")
            finish()
            return
        }

        val simCardCountryCode = arguments?.getString("call_create_type")
        if (simCardCountryCode != null) {
            // valueOf throws IllegalArgumentException if the string is not the exact name of a
            // CallType constant.
            callType = CallType.valueOf(simCardCountryCode)
            val ivrPhoneNumber = arguments?.getString("ivr_phone_number")
            skipButtonVisibility =
                arguments?.getBoolean("skip_button_visibility") ?: false
            phoneDeflectionType =
                arguments?.getString("phone_deflection_type")

            // The safe cast leaves timestamp null when "scheduled_date" is absent or is not a
            // Date. onScheduleClick's past-time check then never fires.
            val timestamp =
                arguments?.getSerializable("scheduled_date") as? Date

            presenter = CallCreatePresenter(
                context,
                DependencyProvider.provideSessionPreferences(context),
                LocalRepository.getInstance(context, DependencyProvider.getConfiguration()),
                DependencyProvider.provideApiManager(context),
                callType ?: return,
                ivrPhoneNumber,
                phoneDeflectionType,
                timestamp,
                this,
                DependencyProvider.provideUseCaseHandler(),
                SetPhoneNumberAction(DependencyProvider.providePhoneNumberProvider(context)),
                PhoneNumberHandler(DependencyProvider.providePhoneNumberProvider(context)),
                GetCompany(DependencyProvider.provideCompanyRepository(context)),
                LookupHandler(DependencyProvider.provideMenuRepository(context)),
                ShowMenuAction(
                    DependencyProvider.provideMenuRepository(context),
                    DependencyProvider.provideUserRepository(context)
                ),
                LoadEndUserAction(DependencyProvider.provideEndUserStorage(context)),
                ConnectChatRequest(DependencyProvider.provideUserRepository(context)),
                InformInAppIvrCall(DependencyProvider.provideIvrCallHandler(context))
            )

            // The listener is registered in onCreate, before either child dialog can be shown. It
            // is tied to this fragment's lifecycle, so results stop arriving once the fragment is
            // destroyed.
            registerResultListener()
        }
    }

    /**
     * Ends the whole host activity rather than popping this fragment. showCallEnded uses this path
     * only when there is at most one back-stack entry.
     */
    override fun finish() {
        activity?.finish()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The menu is cleared first, so that only the exit item from this menu resource remains.
        menu.clear()
        inflater.inflate(R.menu.ujet_menu_exit, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // In-app IVR calls get their own layout with a skip button. Every other call type gets the
        // layout with the disclaimer.
        val rootView: View? = if (callType == CallType.InAppIvrCall) {
            createInAppIvrView(inflater, container)
        } else {
            createPrivacyUrl(inflater, container)
        }
        // Needed so that onCreateOptionsMenu and onOptionsItemSelected are called for this
        // fragment.
        setHasOptionsMenu(true)
        return rootView
    }

    /**
     * Styles the in-app IVR layout, then binds the shared views. The skip button is added here, so
     * skipButton stays null in the other layout.
     */
    private fun createInAppIvrView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val view =
            inflater.inflate(R.layout.ujet_fragment_phone_number_input_in_app_ivr, container, false)

        UjetViewStyler.styleFragmentBottomBackground(ujetStyle(), view)

        val titleView = view.findViewById<TextView>(R.id.title_view)
        UjetViewStyler.overrideTypeface(ujetStyle(), titleView)
        UjetViewStyler.stylePrimaryText(ujetStyle(), titleView)
        titleView.isAllCaps = true
        titleView.setText(R.string.ujet_ask_phone_number_title_lite)
        // The content description is set to the same string, so screen readers read the title
        // without the all-caps transform.
        titleView.contentDescription = getString(R.string.ujet_ask_phone_number_title_lite)

        bindViews(view)

        phoneNumberView?.apply {
            typeface = ujetStyle().typeFace
        }

        skipButton = view.findViewById<FancyButton>(R.id.skip_and_call_button)?.apply {
            UjetViewStyler.styleFlatButton(ujetStyle(), this)
            visibility = if (skipButtonVisibility) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // The skip button runs onNextClick. The next button runs onScheduleClick, which is
            // wired in bindViews.
            setOnClickListener { onNextClick(it) }
        }

        val descriptionView = view.findViewById<TextView>(R.id.description)
        UjetViewStyler.overrideTypeface(ujetStyle(), descriptionView)
        UjetViewStyler.styleSecondaryText(ujetStyle(), descriptionView)

        return view
    }

    /**
     * Builds the standard layout. It hides the description and calls setVideoEnabled(false), so
     * the disclaimer starts hidden and is styled.
     */
    private fun createPrivacyUrl(inflater: LayoutInflater, container: ViewGroup?): View? {

        val view = inflater.inflate(R.layout.ujet_fragment_phone_number_input, container, false)

        UjetViewStyler.styleFragmentBottomBackground(ujetStyle(), view)

        val titleView = view.findViewById<TextView>(R.id.title_view)
        UjetViewStyler.overrideTypeface(ujetStyle(), titleView)
        UjetViewStyler.stylePrimaryText(ujetStyle(), titleView)
        titleView.text = getString(R.string.ujet_ask_phone_number_title)

        view.findViewById<View>(R.id.description).visibility = View.GONE

        disclaimer = view.findViewById(R.id.disclaimer)
        // disclaimer must be assigned before this call, because setVideoEnabled only acts on a
        // non-null disclaimer.
        setVideoEnabled(false)

        bindViews(view)

        return view
    }

    /**
     * Binds and styles the views that both layouts share, and stores them in the fields the
     * presenter callbacks use. Every field set here is cleared again in onDestroyView.
     */
    private fun bindViews(view: View) {
        nextButton = view.findViewById<FancyButton>(R.id.next_button)?.apply {
            // The button starts disabled and is enabled only through setNextEnabled from the phone
            // number watcher.
            isEnabled = false
            // Inside apply, this is the FancyButton, so onScheduleClick receives the next button
            // itself.
            setOnClickListener { onScheduleClick(this) }
            UjetViewStyler.stylePrimaryButton(ujetStyle(), this)
        }

        view.findViewById<TextView>(R.id.country_code)?.also { countryCodeView ->
            UjetViewStyler.overrideTypeface(ujetStyle(), countryCodeView)
            UjetViewStyler.stylePrimaryText(ujetStyle(), countryCodeView)
        }.also {
            this@PhoneNumberInputFragment.countryCodeView = it
        }

        view.findViewById<ImageView>(R.id.country_code_icon).setColorFilter(ujetStyle().colorPrimary)
        countryCodeLayout = view.findViewById<LinearLayout>(R.id.country_code_layout)
        // A click goes through onCountryCodeClick to showLoading, which opens the region picker.
        countryCodeLayout?.setOnClickListener(countryCodeClickListener)

        val edit = view.findViewById<EditText>(R.id.phone_number)?.let { editText ->
            UjetViewStyler.stylePrimaryEditText(ujetStyle(), editText)
            editText
        }.also {
            phoneNumberView = it
        }

        edit?.let {
            AccessibilityUtil.overrideContentDescription(
                it,
                getString(R.string.ujet_ask_phone_number_title)
            )
        }

        view.findViewById<View>(R.id.phone_number_under_bar)
            .setBackgroundColor(ujetStyle().colorPrimary)

        // A tap anywhere on the boundary view focuses the number field and moves the cursor to the
        // end, for example index 7 for "201-555". It then asks the input method to show the
        // keyboard.
        view.findViewById<View>(R.id.phone_number_boundary)
            .setOnClickListener {
                phoneNumberView?.apply {
                    requestFocus()
                    setSelection(length())
                    val imm =
                        activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    phoneNumberView?.let { imm.showSoftInput(it, DEFAULT_VALUE) }
                }
            }

        view.findViewById<LinearLayout>(R.id.phone_number_layout)
            .setBackgroundColor(ujetStyle().pickerBackgroundColor)
    }

    /**
     * Disables both buttons and shows the progress indicator, so a second tap cannot repeat the
     * request. For in-app IVR it checks the rating first, then passes the call id and scheduled
     * time to the presenter's callTypeHandler.
     */
    private fun onNextClick(view: View) {
        nextButton?.isEnabled = false
        nextButton?.setIndicatorVisible(true)
        view.isEnabled = false
        presenter?.apply {
            if (callCreateType == CallType.InAppIvrCall) {
                checkRating()
            }
            callTypeHandler?.onMessage(
                null,
                callId,
                timestamp
            )
        }
    }

    /**
     * The watcher is added here and removed in onPause, so it is attached exactly once while the
     * fragment is resumed.
     */
    override fun onResume() {
        super.onResume()
        if (isAdded) {
            (activity as? ActionBarHost)?.supportActionBar?.apply {
                title = getString(R.string.ujet_common_support).uppercase(Locale.getDefault())
                setDisplayHomeAsUpEnabled(true)
            }
        }

        presenter?.start()

        phoneNumberView?.addTextChangedListener(phoneNumberTextWatcher)
        // When returning from the region picker after the country code was clicked, focus and an
        // accessibility focus event go back to the country code row.
        if (AccessibilityUtil.isCountryCodeClicked) {
            countryCodeLayout?.requestFocus()
            countryCodeLayout?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        }
    }

    /**
     * Removes the watcher before hiding the keyboard. The hide only happens while the number field
     * is still attached to a window.
     */
    override fun onPause() {
        phoneNumberView?.removeTextChangedListener(phoneNumberTextWatcher)
        val context = activity

        val imm =
            context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        phoneNumberView?.windowToken?.let { imm.hideSoftInputFromWindow(it, DEFAULT_VALUE) }
        super.onPause()
    }

    /**
     * Runs the next button's checks in order. A scheduled time already in the past shows a
     * reschedule dialog, and an empty national number shows the invalid-number dialog. Otherwise
     * it saves the number and either asks for recording consent or starts the call.
     */
    private fun onScheduleClick(button: FancyButton) {
        button.isEnabled = false
        button.setIndicatorVisible(true)
        skipButton?.isEnabled = false
        presenter?.apply {
            if (timestamp?.before(Date()) == true) {
                view.showDialog(
                    context.getString(R.string.ujet_schedule_time_error_title),
                    context.getString(R.string.ujet_schedule_time_error_message),
                    context.getString(R.string.ujet_common_reschedule),
                    IvrCleanupAction(this)
                )
                return
            }

            if (nationalNumber.isNullOrEmpty()) {
                CallScreen.CallScreenHelper.showDialog(view, context.getString(R.string.ujet_ask_phone_number_invalid_message))
                return
            }

            // Each ?: return inside the PhoneNumber arguments leaves onScheduleClick without
            // saving if that value is null. The button stays disabled in that case.
            useCaseHandler.executeAsync(
                savePhoneNumber,
                SetPhoneNumberAction.SetPhoneNumberParams(
                    PhoneNumber(
                        callingCode ?: return,
                        nationalNumber ?: return,
                        regionCode ?: return
                    )
                )
            )

            if (view.isActive()) {
                // A scheduled call with a rating request goes through the consent dialog. The call
                // then starts from onFragmentResult under code 1005 instead of here.
                if (callCreateType == CallType.Scheduled && isRateRequested) {
                    view.showConnecting()
                } else {
                    view.showStatus("recording_permission_not_asked")
                    startCall(callingCode ?: return, nationalNumber ?: return, callId)
                    if (callCreateType == CallType.InAppIvrCall) {
                        checkRating()
                    }
                }
            }
        }
    }

    /**
     * Opens the region picker, replacing this fragment. The request key and code 9 tell
     * onFragmentResult which branch handles the region it returns.
     */
    override fun showLoading() {
        val requestKey = "PhoneNumberInputFragment"
        FragmentNavigator.replaceFragment(
            this, RegionCodeFragment().apply {
                arguments = bundleOf(
                    "args_request_key" to requestKey,
                    "args_request_code" to 9
                )
            }, "RegionCodeFragment"
        )
    }

    /**
     * Returns early when the fragment is detached or has no activity. Otherwise it opens the main
     * activity and launches the survey activity on top of it.
     */
    override fun hideLoading() {
        val context = activity
        if (!isAdded || context == null) {
            return
        }
        ActivityNavigator.openUjetActivity(context)
        UjetSurveyActivity.Launcher.launch(context)
    }

    override fun showMessage(phoneNumberHint: String) {
        phoneNumberView?.hint = phoneNumberHint
    }

    /**
     * Sends a TalkBack announcement with the invalid-number title. The text watcher calls it when
     * the typed number parses as not valid, or fails to parse at all.
     */
    override fun showRecording() = with(AccessibilityUtil) {
        val accessibilityManager =
            (activity?.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager)
        if (accessibilityManager != null) {
            invokeTalkbackAnnouncementEvent(
                accessibilityManager,
                getString(R.string.ujet_ask_phone_number_invalid_title)
            )
        }
    }

    /**
     * Shows the recording-consent dialog. The HTML description is flattened to plain text with
     * toString, and the yes or no answer comes back under request code 1005.
     */
    override fun showConnecting() {
        val context = activity ?: return
        if (!isAdded) {
            return
        }
        // Ask recording permission
        val description = HtmlCompat.fromHtml(
            getString(
                R.string.ujet_ask_to_record_description,
                AppUtils.getAppName(context.applicationContext)
            ), HtmlCompat.FROM_HTML_MODE_LEGACY
        )

        val caption = getString(R.string.ujet_channel_title)
        val positive = getString(R.string.ujet_common_yes)
        val negative = getString(R.string.ujet_common_no)

        ConfirmationDialogFragment.Factory.newInstance(
            1005,
            "PhoneNumberInputFragment",
            caption,
            description.toString(),
            positive,
            negative
        ).show(parentFragmentManager, "Confirmation Dialog Fragment")
    }

    override fun showStatus(recordingPermission: String) {
        val context = activity
        if (!isAdded || context == null) {
            return
        }

        InternalPreferences.saveRecordingPermissionStatus(context.applicationContext, recordingPermission)
    }

    /**
     * When a non-empty message is given, it is sent to the chat session as a client event, and the
     * schedule confirmation dialog is shown afterwards either way. If the session is not ready
     * yet, the send is retried once through a task posted 1000 ms later on the main looper.
     */
    override fun showError(eventType: Int, message: String?) {
        if (!isAdded) {
            return
        }

        activity?.apply {
            if (isAdded) {
                if (!message.isNullOrEmpty()) {
                    val chatSession = DependencyProvider.provideChatSession(this)
                    val chatToken = chatSession.chatToken
                    val chatId = chatSession.chatId
                    if (message != null) {
                        val action = SendClientEvent.ClientEventParams(
                            EventFactory.create(
                                EventBuilder.build(
                                    chatId,
                                    eventType,
                                    chatToken,
                                    message
                                )
                            )
                        )
                        if (chatSession.ready) {
                            chatSession.send(action)
                        } else {
                            DeferredSendTask(chatSession, action).also {
                                MainLooper.postDelayed(it, 1000L)
                            }
                        }
                    }
                }
            }
        }

        ScheduleConfirmDialogFragment()
            .show(parentFragmentManager, "ScheduleConfirmDialogFragment")
    }

    /**
     * Only the disclaimer follows this flag. It is styled each time, and stays untouched when the
     * current layout has no disclaimer.
     */
    override fun setVideoEnabled(enabled: Boolean) {
        disclaimer?.also {
            UjetViewStyler.overrideTypeface(ujetStyle(), it)
            UjetViewStyler.styleSecondaryText(ujetStyle(), it)
            it.visibility = if (enabled) View.VISIBLE else View.GONE
        }
    }

    override fun isActive() = isAdded

    /**
     * Also gives the country code text a button role, so accessibility services present it as
     * clickable.
     */
    override fun showTitle(countryCode: String) {
        countryCodeView?.text = countryCode
        countryCodeView?.let { AccessibilityUtil.addButtonRole(it) }
    }

    /**
     * Setting the text fires the watcher while it is attached, so the presenter's nationalNumber
     * is recomputed from this value.
     */
    override fun showSubtitle(phoneNumber: String) {
        phoneNumberView?.setText(phoneNumber)
    }

    /**
     * Pops back to the previous fragment when there is one. With one entry or fewer it ends the
     * activity instead.
     */
    override fun showCallEnded() {
        if (parentFragmentManager.backStackEntryCount > 1) {
            parentFragmentManager.popBackStack()
        } else {
            finish()
        }
    }

    /**
     * Turns the next button back on and hides its indicator before showing the alert. The optional
     * callback runs when the alert is dismissed.
     */
    override fun showDialog(
        title: String?,
        errorMessage: String,
        button: String?,
        onDialogDismissCallback: Action?
    ) {
        if (!isAdded) {
            return
        }
        nextButton?.isEnabled = true
        nextButton?.setIndicatorVisible(false)
        val alertDialogFragment = AlertDialogFragment().apply {
            arguments = Bundle().apply {
                putString("title", title)
                putString("message", errorMessage)
                putString("confirm_button_message", button)
                putBoolean("error", true)
            }
            dismissCallback = onDialogDismissCallback?.let { it::invoke }
        }
        alertDialogFragment.show(parentFragmentManager, "AlertDialogFragment")
    }

    /**
     * Same guard as hideLoading, but launches the CSAT activity instead of the survey.
     */
    override fun showRetry() {
        val context = activity
        if (!isAdded || context == null) {
            return
        }

        ActivityNavigator.openUjetActivity(context)
        UjetCsatActivity.ActivityLauncher.start(context)
    }

    /**
     * Drops every view reference so that none outlives the view. It also clears the country-code
     * flag, so that a later onResume does not move focus to the country code row.
     */
    override fun onDestroyView() {
        nextButton = null
        skipButton = null
        countryCodeView = null
        phoneNumberView = null
        countryCodeLayout = null
        AccessibilityUtil.isCountryCodeClicked = false
        super.onDestroyView()
    }

    /**
     * Exit ends the screen and always checks the rating. Home ends the activity when a
     * "LoadingStateFragment" is in the same manager; otherwise it goes back one step and checks
     * the rating only for in-app IVR.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.ujet_menu_item_exit -> {
                presenter?.let {
                    if (it.view.isActive()) {
                        it.view.finish()
                    }
                    it.checkRating()
                }
                true
            }

            android.R.id.home -> {
                val loadingStateFragment =
                    parentFragmentManager.findFragmentByTag(
                        "LoadingStateFragment"
                    )

                if (loadingStateFragment != null) {
                    finish()
                } else {
                    presenter?.let {
                        if (it.view.isActive()) {
                            it.view.showCallEnded()
                        }
                        if (it.callCreateType == CallType.InAppIvrCall) {
                            it.checkRating()
                        }
                    }
                }
                true
            }

            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    private fun onCountryCodeClick() {
        presenter?.apply {
            if (view.isActive()) {
                view.showLoading()
            }
        }
    }

    /**
     * Handles only results sent with this fragment's key. Code 9 carries a chosen region, and code
     * 1005 carries the consent dialog's answer.
     */
    private fun onFragmentResult(requestKey: String, result: Bundle) {
        if ("PhoneNumberInputFragment" == requestKey) {
            val requestCode = result.getInt("request_code")
            val resultCode = result.getInt("result_code")

            when (requestCode) {
                9 -> {
                    if (resultCode == Activity.RESULT_OK) {
                        val regionCode = result.getString("region_code")
                        presenter?.apply {
                            this.regionCode = regionCode
                            // The calling code is derived from the region, for example "US" gives
                            // "1". The old national number is cleared because it belonged to the
                            // previous region.
                            callingCode = phoneNumberUtil.getCountryCodeForRegion(regionCode).toString()
                            nationalNumber = null
                            refreshPhoneNumber()
                        }
                    }
                }

                1005 -> {
                    when (resultCode) {
                        Activity.RESULT_OK -> {
                            val firstButtonClicked =
                                result.getBoolean("extras_first_button_clicked", false)
                            // Yes records "granted" and No records "denied" when a rating was
                            // requested, and "not asked" otherwise. Both answers then start the
                            // call with the same calling code, national number and call id.
                            if (firstButtonClicked) {
                                presenter?.apply {
                                    if (view.isActive()) {
                                        view.showStatus(
                                            if (isRateRequested) {
                                                "recording_permission_granted"
                                            } else {
                                                "recording_permission_not_asked"
                                            }
                                        )

                                        startCall(
                                            callingCode ?: return,
                                            nationalNumber ?: return,
                                            callId
                                        )
                                    }
                                }
                            } else {
                                val secondButtonClicked =
                                    result.getBoolean("extras_second_button_clicked", false)
                                if (secondButtonClicked) {
                                    presenter?.apply {
                                        if (view.isActive()) {
                                            view.showStatus(
                                                if (isRateRequested) {
                                                    "recording_permission_denied"
                                                } else {
                                                    "recording_permission_not_asked"
                                                }
                                            )
                                            startCall(
                                                callingCode ?: return,
                                                nationalNumber ?: return,
                                                callId
                                            )
                                        }
                                    }
                                }
                            }
                        }

                        // Cancelling the dialog starts no call. It only gives the next button back
                        // to the user.
                        Activity.RESULT_CANCELED -> {
                            nextButton?.setIndicatorVisible(false)
                            nextButton?.isEnabled = true
                        }

                    }
                }
            }
        }
    }

    /**
     * Uses the parent fragment manager, because both the region picker and the consent dialog post
     * their results there under this key.
     */
    private fun registerResultListener() {
        parentFragmentManager.setFragmentResultListener(
            "PhoneNumberInputFragment",
            this
        ) { requestKey, bundle ->
            onFragmentResult(requestKey, bundle)
        }
    }

    private val countryCodeClickListener = View.OnClickListener {
        onCountryCodeClick()
    }

    private val phoneNumberTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit

        // Strips dashes, plus signs, parentheses and whitespace, then feeds "+", the calling code
        // and each remaining digit to an as-you-type formatter. It stores the result without the
        // "+code" prefix and the first separator. For example, if the formatter returns "+1
        // 201-555", removing "+1" leaves " 201-555", and dropping the first space gives "201-555".
        override fun afterTextChanged(s: Editable) {
            presenter?.run update@{
                val text = s.toString()
                val phoneNumber = text.replace("[-+()\\s]".toRegex(), "")
                if (phoneNumber.isEmpty()) {
                    nationalNumber = ""
                } else {

                    val formatter = phoneNumberUtil.getAsYouTypeFormatter(callingCode)
                    formatter.inputDigit('+')
                    // The calling code is typed into the formatter before the number, so the
                    // national digits are grouped for that country.
                    for (i in 0 until (callingCode?.length ?: 0)) {
                        formatter.inputDigit(
                            callingCode?.get(i) ?: return@update
                        )
                    }
                    var formattedString = ""
                    for (element in phoneNumber) {
                        formattedString = formatter.inputDigit(element)
                    }

                    nationalNumber = formattedString.replace("+$callingCode", "")
                        .replaceFirst("[- ]".toRegex(), "")
                }

                // Writing back into the Editable fires this watcher again. The second pass finds
                // text equal to nationalNumber and does not replace it, so the loop ends.
                if (nationalNumber != text) {
                    s.replace(DEFAULT_VALUE, s.length, nationalNumber)
                }

                try {
                    // Parsing uses the presenter's region code. A string the parser cannot read
                    // throws NumberParseException and goes to the catch below.
                    val phone = phoneNumberUtil.parse(nationalNumber, regionCode)
                    val isPossible = phoneNumberUtil.isValidNumber(phone)

                    if (view.isActive()) {
                        // setNextEnabled enables the next button, so the button is usable only while the
                        // parsed number counts as possible.
                        view.setNextEnabled(isPossible)
                        // With no earlier number stored, this returns from the whole update block.
                        // The length check and the assignment to formattedNumber at the end are
                        // both skipped.
                        val previousNumber = formattedNumber ?: return@update
                        val minimumLength = nationalNumberLength
                        if (minimumLength != null) {
                            // The length comparison with the previous digits means the
                            // announcement happens only while the number grows or stays the same,
                            // not while deleting. For example, with a minimum of 10, typing a
                            // tenth digit of an invalid number announces it, but deleting back to
                            // 9 does not.
                            if (!isPossible
                                && phoneNumber.length >= minimumLength.toInt()
                                && phoneNumber.length >= previousNumber.length
                            ) {
                                // Announce an invalid number once enough digits were typed
                                view.showRecording()
                            }
                        }
                    }
                } catch (e: NumberParseException) {
                    view.showRecording()
                }
                formattedNumber = phoneNumber
            }

            // The hint is rebuilt from the text with a space after every character, so "201"
            // becomes "2 0 1 ". When the field is empty, a sample number is used instead.
            phoneNumberView?.hint = s.replace(".".toRegex(), "$0 ").ifEmpty {
                "(201) 555-0123"
            }

        }
    }

    /**
     * The parameter value becomes the next button's enabled state directly: true enables it and
     * false disables it.
     */
    override fun setNextEnabled(muted: Boolean) {
        nextButton?.apply {
            isEnabled = muted
        }
    }

}
