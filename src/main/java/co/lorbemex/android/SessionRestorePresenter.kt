/*
 * Decides which screen the session restore view shows, from stored repository and view state.
 * resumeSession walks a fixed priority order (ongoing PSA, video call, forced relogin, login, in
 * call, pending IVR call, survey or rating, stored call, rating required), and the first match
 * wins. Branches that cannot restore anything fall back to startNewSession, which clears session
 * data, resets stored IVR call arguments asynchronously, and routes to menus, welcome, splash or
 * main menu. startIvrCall, which init also runs when both id and flag are given, records the
 * pending id and saves the arguments through the use case executor.
 */
package co.lorbemex.android

import co.lorbemex.android.clean.entity.inappivrcall.InAppIvrCallArgs
import co.lorbemex.android.commons.util.Preconditions
import co.lorbemex.android.data.LocalRepository

internal class SessionRestorePresenter(
    view: SessionRestoreView,
    private val ujetContext: SessionPreferences,
    private val localRepository: LocalRepository,
    private val useCaseHandler: UseCaseExecutor,
    private val saveInAppIvrCallArgs: SaveInAppIvrCallAction,
    private val invalidateInAppIvrCallArgs: ResetUseCase,
    private val getMenus: GetMenus,
    ivrCallId: Int?,
    ivrCallFlag: Boolean?,
    internal var skipToMain: Boolean?,
    private var needsRelogin: Boolean?
) {

    internal val view: SessionRestoreView = Preconditions.checkNotNull(view)

    /**
     * Set by startIvrCall and never cleared here; once non-null, resumeSession shows the in-app
     * IVR call when no earlier branch matches.
     */
    private var pendingIvrCallId: Int? = null

    init {
        // Both values must be non-null; with only one of them, no IVR call is started.
        if (ivrCallId != null && ivrCallFlag != null) {
            startIvrCall(ivrCallId, ivrCallFlag)
        }
    }

    fun startIvrCall(id: Int, shouldLogin: Boolean) {
        pendingIvrCallId = id
        useCaseHandler.executeAsync(
            saveInAppIvrCallArgs,
            SaveInAppIvrCallAction.SaveInAppIvrCallParams(
                InAppIvrCallArgs(id, shouldLogin)
            )
        )
    }

    /**
     * The unanswered-survey preference is checked before rating availability. Either case shows
     * its screen only if the view is active, but still returns true so callers treat the session
     * as handled. When neither applies, the rate repository is cleared and false is returned.
     */
    fun resumeSurveyOrRating(): Boolean {
        val rateRepository = localRepository.rateRepository

        return when {
            rateRepository.preferences.getBoolean(
                "co.lorbemex.android.survey.unanswered",
                false
            ) -> {
                if (view.isActive) {
                    view.showSurvey()
                }
                AppLogger.logVerbose("Resume survey screen")
                true
            }
            rateRepository.isRateAvailable -> {
                if (view.isActive) {
                    view.showRating()
                }
                AppLogger.logVerbose("Resume rating")
                true
            }
            else -> {
                rateRepository.clear()
                false
            }
        }
    }

    /**
     * Restores only when the view is active and currently shows nothing.
     */
    fun resumeIfEmpty() {
        if (view.isActive && view.isEmpty) {
            resumeSession()
        }
    }

    fun resumeSession() {
        when {
            localRepository.isOngoingPsa -> {
                view.showOngoingPsa()
            }

            view.isVideoCallActive -> {
                view.showVideoCall()
            }

            // needsRelogin is cleared right after the splash is shown, so this branch fires once
            // per presenter.
            needsRelogin == true -> {
                view.showSplash(false)
                needsRelogin = false
            }

            view.isLoginRequired -> {
                view.showLogin()
            }

            view.isInCall -> {
                val call = localRepository.call

                // A typeCode of 0 counts as no type. An active IVR or internal call reopens the
                // IVR screen. Otherwise survey or rating is tried, and if neither applies, the
                // call screen is hidden then shown again and a new session starts.
                if (call != null && call.typeCode != 0 &&
                    CallTypeCodes.isIvrOrInternal(call.typeCode) && call.active
                ) {
                    AppLogger.logDebug("Resume in-app ivr call")
                    if (view.isActive) {
                        view.showInAppIvrCall()
                    }
                } else if (!resumeSurveyOrRating()) {
                    if (view.isActive) {
                        view.hideCallScreen()
                        view.showCallScreen()
                    }
                    startNewSession()
                }
            }

            // Reached only when none of the earlier branches match.
            pendingIvrCallId != null -> {
                view.showInAppIvrCall()
            }

            // resumeSurveyOrRating already shows its screen, so the branch body has nothing left
            // to do; when it returns false it has still cleared the rate repository.
            resumeSurveyOrRating() -> {
                // NOOP
            }

            localRepository.call != null -> {
                // Read into a local so the null and active checks hold for the uses below.
                val call = localRepository.call
                if (call != null && call.active) {
                    if (view.isActive) {
                        val callType = call.typeCode

                        if (callType == 0) {
                            AppLogger.logWarningMessage(
                                "Can't restore the communication due to the unexpected call type $call"
                            )
                            startNewSession()
                        } else when (IndexUtils.decrement(callType)) {
                            0 -> {
                                view.resumeCall(call.id)
                                if (CallTypeCodes.isIvrOrInternal(callType)) {
                                    view.showInAppIvrCall()
                                }
                            }
                            1 -> {
                                when (call.callStatus) {
                                    CallStatus.Connecting,
                                    CallStatus.Connected,
                                    CallStatus.VaAssigned,
                                    CallStatus.VaConnected -> view.resumeCall(call.id)
                                    else -> view.showCallWaiting()
                                }
                            }
                            else -> {
                                if (CallTypeCodes.isIvrOrInternal(callType)) {
                                    view.showInAppIvrCall()
                                } else {
                                    AppLogger.logWarningMessage(
                                        "Can't restore the communication so start new session"
                                    )
                                    startNewSession()
                                }
                            }
                        }
                    }
                    // Logged for every active call, even when the view was inactive and nothing
                    // was shown.
                    AppLogger.logDebug("Resume the call %d", call.id)
                } else if (!resumeSurveyOrRating()) {
                    startNewSession()
                }
            }

            // Last branch; when nothing matches, resumeSession shows nothing.
            view.isRatingRequired -> {
                startNewSession()
            }
        }
    }

    fun startNewSession() {
        AppLogger.logVerbose("Start a new session")
        val company = localRepository.company
        // True only when the company's FAQ setting is enabled and no user email is set; computed
        // before clearSessionData and used below to choose the email splash over the main menu.
        val validEmailRequired = company?.faqSetting?.isEnabled == true &&
            ujetContext.userEmail.isNullOrEmpty()
        localRepository.clearSessionData()

        useCaseHandler.executeAsync(
            invalidateInAppIvrCallArgs,
            ResetUseCase.Request()
        )

        if (view.isActive) {
            // If the host app sets the user email, the Ujet SDK does not need to show the splash screen.
            if (ujetContext.userEmail != null) {
                if (view.isActive) {
                    // Menus are fetched on IO with the email as the key, and
                    // SessionRestoreMenuCallback gets this presenter to handle the result.
                    useCaseHandler.executeOnIo(
                        getMenus,
                        GetMenus.GetMenusRequest(
                            isValuePreference = false,
                            key = ujetContext.userEmail,
                            fromSubmitIdentifier = true
                        ),
                        SessionRestoreMenuCallback(this)
                    )
                }
            } else {
                // Only true goes straight to welcome; false or null falls through to the
                // skip_splash preference.
                if (skipToMain == true) {
                    view.showWelcome()
                } else {
                    // With skip_splash set, the splash is shown only when an email is required,
                    // and otherwise the main menu opens.
                    if (ujetContext.preferences.getBoolean(
                            "skip_splash",
                            false
                        )
                    ) {
                        if (validEmailRequired) {
                            view.showSplash(true)
                        } else {
                            view.showMainMenu()
                        }
                    } else {
                        view.showSplashScreen()
                    }
                }
            }
        }
    }
}
