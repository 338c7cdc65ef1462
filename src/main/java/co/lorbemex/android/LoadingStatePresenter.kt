/*
 * Decides what the contact menu screen shows and which contact channel starts. start fetches
 * company data and the selected menu, sets the PSTN fallback sensitivity and, when forceUpdated,
 * requests menus again. onMenusResponse looks only at the first menu: it follows its redirect,
 * clears the view when a leaf menu has no channels, or passes a leaf menu with exactly one enabled
 * channel to handleMenu. handleMenu branches on the type of the first enabled channel into chat,
 * PSTN, email, voicemail, VoIP, scheduled-call or external-link flows. The public mutable fields
 * hold state that these methods share, and most view calls are guarded by view.isActive().
 */
package co.lorbemex.android

import co.lorbemex.android.clean.entity.menu.Menu
import co.lorbemex.android.clean.entity.menu.MenuContactOption
import co.lorbemex.android.clean.entity.menu.channel.Channel
import co.lorbemex.android.clean.entity.menu.channel.ExternalDeflectionLinks
import co.lorbemex.android.data.LocalRepository
import co.lorbemex.android.internal.UjetConfig
import co.lorbemex.android.modulemanager.EntryPointFactory
import co.lorbemex.android.modulemanager.common.UjetModule

/**
 * Presents menu view.
 */
class LoadingStatePresenter(val configuration: UjetConfig,
        val localRepository: LocalRepository,
        val apiManager: ApiManager,
        val view: ConferenceView,
        val ujetContext: SessionPreferences,
        val useCaseHandler: UseCaseExecutor,
        val getCompany: GetCompany,
        val getMenuPath: MenuPathHandler,
        val getMenus: GetMenus,
        val getSelectedMenu: ShowMenuAction,
        val deflectedEventManager: ChatSession,
        val forceUpdated: Boolean
) {
    /**
     * While this is null, isOverridden falls back to false and start uses the configuration's
     * fallback sensitivity.
     */
    var company: Company? = null
    var currentMenu: Menu? = null
    /**
     * handleMenu sets this only when the menu has a pre-session smart action setting. When true,
     * chat and call channels go to showItem instead of their normal flow.
     */
    var smartActionEnabled: Boolean = false
    /**
     * This is true only when the recording option equals "record_ask_user". An empty option sets
     * it to false. It picks the branch in startChannel when there is no call id.
     */
    var recordingAskUser: Boolean = false
    var enhancedEmailSupport: Boolean = false
    /**
     * This flag drives both the sensitivity chosen in start and whether a weak VoIP connection
     * falls back to a phone call.
     */
    var fallbackNumberEnabled: Boolean = false
    /**
     * This threshold is passed to view.isAbove for VoIP calls. start overwrites it, using 0.85
     * whenever fallback is disabled.
     */
    var fallbackSensitivity = 0.85

    /**
     * With a call id it shows the title and count. Without one, recordingAskUser chooses between
     * showing the title and resetting the view, or showing the label plus the count.
     */
    fun startChannel(menuId: Int, callId: String?) {
        if (!view.isActive()) {
            return
        }

        if (callId != null) {
            view.showTitle(menuId, callId)
            view.showCount(menuId, callId)
        } else {
            if (recordingAskUser) {
                view.showTitle(menuId, null)
                view.resetView()
            } else {
                view.showLabel("recording_permission_not_asked")
                view.showCount(menuId, null)
            }
        }
    }

    /**
     * Turns a VoIP channel into a phone call. The VoIP channel is disabled, and an existing
     * CallChannel is enabled or a new one built from the VoIP channel is appended to the list. The
     * PSTN call then starts.
     */
    fun substituteVoipCall(channels: ArrayList<Channel>) {
        var twilioChannel: VoiceCallChannel? = null
        var telephonyChannel: CallChannel? = null
        // The two checks are independent, and each match overwrites the variable, so the last
        // channel of each type in the list wins.
        for (c in channels) {
            if (c is VoiceCallChannel) {
                twilioChannel = c
            }
            if (c is CallChannel) {
                telephonyChannel = c
            }
        }

        // Without a VoIP channel nothing is changed and no call starts.
        if (twilioChannel == null) {
            return
        }

        twilioChannel.setEnabled(false)
        if (telephonyChannel == null) {
            telephonyChannel = CallChannel(twilioChannel)
            channels.add(telephonyChannel)
        } else {
            telephonyChannel.setEnabled(true)
        }

        AppLogger.logInfo("VoIP call is substituted because of bad network")
        startPstnCall(telephonyChannel)
    }

    /**
     * Only the first true flag among url, phone, message and temporary redirection is handled. An
     * option with none of them does nothing.
     */
    fun handleRedirect(menu: Menu, contactOption: MenuContactOption) {
        if (!view.isActive()) {
            return
        }
        if (contactOption.isUrl) {
            deflectedEventManager.redirect("url", contactOption.data)
            view.showMessage(contactOption.data)
        } else if (contactOption.isPhone) {
            // An empty or null phone value falls back to the configured fallback number.
            if (!contactOption.data.isNullOrEmpty()) {
                view.showUrl(contactOption.data)
            } else {
                view.showUrl(configuration.fallbackPhoneNumber)
            }
        } else if (contactOption.isMessage) {
            deflectedEventManager.redirect("message", null)
            view.showStatus(contactOption.data)
        } else if (contactOption.isTemporaryRedirection) {
            // Without permission the menu is kept in currentMenu and progress is shown. With
            // permission, the literal "temporary_redirection" is passed as the call id, which
            // sends startChannel down the title-and-count branch.
            if (!view.hasPermission()) {
                currentMenu = menu
                view.showProgress()
            } else {
                startChannel(menu.id, "temporary_redirection")
            }
        }
    }

    /**
     * This expects at least one enabled channel, because channels[0] is read unconditionally.
     * onMenusResponse calls it only when there is exactly one.
     */
    fun handleMenu(menu: Menu) {
        val channels = menu.getChannels().getEnabledChannels(company)
        val channel = channels[0]

        // When single-channel display is on, the view is refreshed and no channel setup runs.
        if (configuration.showSingleChannelEnabled) {
            if (view.isActive()) {
                view.refresh()
            }
            return
        }

        // The pre-session settings are applied to the shared SmartActionManager. If the menu has
        // none, smartActionEnabled keeps its earlier value.
        menu.sdkMenuSetting.preSessionSmartActionSetting?.let {
            SmartActionManager.applyPreSessionStatuses(it)
            SmartActionManager.applyPreSessionSettings(it)
            SmartActionManager.sessionActive = it.isSessionActive
            smartActionEnabled = it.isSmartActionEnabled(menu, channel)
        }

        // This reads currentMenu, not the menu argument. When called from onMenusResponse, both
        // refer to the same menu.
        currentMenu?.recordingOption?.let {
            recordingAskUser = if (it.isEmpty()) false else "record_ask_user" == it
        }

        // Only the first enabled channel decides the flow, checked by type in this order.
        if (channel is MenuChannelItem) {
            if (view.isActive()) {
                if (smartActionEnabled) {
                    view.showItem(ChannelType.ChannelChat, menu.id)
                } else {
                    view.showStep(menu.id)
                }
            }
        } else if (channel is CallChannel) {
            startPstnCall(channel)
        } else if (channel is EmailChannel) {
            if (view.isActive()) {
                val email = channel.email
                if (email.isNullOrEmpty()) {
                    view.finish()
                    return
                }

                // A labelId of 0 means no label, so emailLabel stays null.
                val emailLabel = if (channel.labelId != 0) {
                    ChannelLabels.forId(
                            channel.labelId
                    )
                } else null

                // Enhanced support shows either a pair or a hint depending on smart actions.
                // Otherwise the menu path is looked up on IO and handed to PathResultCallback, or
                // showEmpty is called when no email client is available.
                if (enhancedEmailSupport) {
                    if (smartActionEnabled) {
                        view.showPair(email, emailLabel)
                    } else {
                        AppLogger.logDebug("start enhanced email support")
                        view.showHint(email, emailLabel)
                    }
                } else {
                    if (view.isEmailClientAvailable()) {
                        useCaseHandler.executeOnIo(
                                getMenuPath,
                                MenuPathHandler.MenuPathParams(menu.id,
                                        ujetContext.userEmail),
                                PathResultCallback(this@LoadingStatePresenter, email, emailLabel, menu))
                    } else {
                        view.showEmpty()
                    }
                }
            }
        } else if (channel is VoicemailChannel) {
            val menuId = menu.id
            val callId = channel.mCallId
            if (view.isActive()) {
                if (view.hasPermission()) {
                    startChannel(menuId, callId)
                } else {
                    view.showError()
                }
            }
        } else if (channel is VoiceCallChannel) {
            if (view.isActive()) {
                // If isActive2 is false and a module named twilio_call is registered, loading is
                // shown. Otherwise a result above fallbackSensitivity starts the VoIP call.
                // Anything else either falls back to PSTN or offers a retry.
                if (!view.isActive2() &&
                        EntryPointFactory.provideEntryPoints(UjetModule::class.java)
                                .any { it.moduleName == "twilio_call" }) {
                    view.showLoading()
                } else if (view.isAbove(fallbackSensitivity)) {
                    startCall(menu)
                } else {
                    if (fallbackNumberEnabled) {
                        // A freshly fetched enabled-channel list is passed, and substituteVoipCall
                        // may append a new CallChannel to it.
                        substituteVoipCall(menu.getChannels().getEnabledChannels(company))
                    } else {
                        view.showRetry()
                    }
                }
            }
        } else if (channel is ScheduledCallChannel) {
            if (view.isActive()) {
                if (view.hasPermission()) {
                    // The second argument is true only when this is the sole enabled channel.
                    view.setFlag(
                            channel.deflectionType,
                            channels.size == 1 && !configuration.showSingleChannelEnabled
                    )
                } else {
                    view.showError()
                }
            }
        } else if (channel is ExternalDeflectionLinks) {
            val links = channel.links
            if (links.isNullOrEmpty()) {
                return
            }
            // Only the first link is used. Its enabled flag, href and label come from the second,
            // third and fifth destructured components.
            val (_, enabled, href, _, label) = links[0]
            if (view.isActive()) {
                // A disabled or unlabeled link refreshes the view instead of showing a notice.
                if (!enabled || label.isNullOrEmpty()) {
                    view.refresh()
                } else {
                    view.showNotice(
                            label,
                            href
                    )
                }
            }
        }
    }

    /**
     * A non-empty channel id is used as the number directly. Otherwise the company is fetched, and
     * its phone number is used, or the configured fallback number when that number is empty or the
     * request fails.
     */
    fun startPstnCall(c: CallChannel) {
        if (!view.isActive()) {
            return
        }
        AppLogger.logInfo("PSTN call selected")
        // isOverridden is read once here and captured by the async callback, so a later change to
        // company does not affect it.
        val isOverridden = company?.isOverridden ?: false
        val callNumber = c.channelId
        if (!callNumber.isNullOrEmpty()) {
            view.setFlagWithLabel(callNumber, isOverridden, c.label)
        } else {
            useCaseHandler.executeOnIo(getCompany, GetCompany.GetCompanyParams(false, 0), object : UseCase.ResponseCallback<GetCompany.ApiResponse> {
                override fun onSuccess(response: GetCompany.ApiResponse?) {
                    val apiResponse = response as GetCompany.ApiResponse
                    val comp = apiResponse.company
                    val phoneNumber: String = comp.phoneNumber
                    if (phoneNumber.isNotEmpty()) {
                        view.setFlagWithLabel(comp.phoneNumber, isOverridden, c.label)
                    } else {
                        view.setFlagWithLabel(configuration.fallbackPhoneNumber, isOverridden, c.label)
                    }
                }

                override fun onError() {
                    view.setFlagWithLabel(configuration.fallbackPhoneNumber, isOverridden, c.label)
                }
            })
        }
    }

    /**
     * Both fetches are handed to executeOnIo before the sensitivity is computed. The sensitivity
     * therefore reads whatever company holds when start runs, and uses the configuration's value
     * if it is null.
     */
    fun start() {
        AppLogger.logDebug("presenter start")
            useCaseHandler.executeOnIo(
                    getCompany,
                    GetCompany.GetCompanyParams(true, 0),
                    ChatStateResponseCallback(this)
            )
        useCaseHandler.executeOnIo(getSelectedMenu,
                ShowMenuAction.ShowMenuParams(ujetContext.userEmail),
                RecordingOptionCallback(this))

        // For example, with fallback disabled the sensitivity is always 0.85, whatever the company
        // or configuration set.
        fallbackSensitivity = if (fallbackNumberEnabled) {
            (company?.pstnFallbackSensitivity ?: configuration.pstnFallbackSensitivity).toDouble()
        } else {
            0.85
        }
        AppLogger.logInfo("Fallback number sensitivity is [%.2f]", fallbackSensitivity)

        // Request the menus again with a forced update
        if (forceUpdated) {
            val userEmail = ujetContext.userEmail
                useCaseHandler.executeWithCallback(getMenus,
                        GetMenus.GetMenusRequest(true, userEmail, false),
                        RedirectMenuResponseHandler(this@LoadingStatePresenter))
        }
    }

    /**
     * A failed response, an empty menu list, a non-leaf menu without a redirect, or a leaf menu
     * with two or more channels all end in view.refresh.
     */
    fun onMenusResponse(response: GetMenus.MenuResponse) {
        if (response.isSuccess) {
            val menus = response.menus
            if (menus.isNotEmpty()) {
                val firstMenu = menus[0]
                val channels = firstMenu.getChannels().getEnabledChannels(company)
                currentMenu = firstMenu

                firstMenu.recordingOption?.let {
                    recordingAskUser = if (it.isEmpty()) false else "record_ask_user" == it
                }

                // A redirect takes priority over leaf handling and returns without refreshing.
                if (firstMenu.redirect != null) {
                    handleRedirect(firstMenu, firstMenu.redirect!!)
                    return
                } else if (firstMenu.isLeafMenu()) {
                    if (channels.isEmpty()) {
                        if (view.isActive()) {
                            view.clearView()
                        }
                        return
                    } else if (channels.size == 1) {
                        handleMenu(firstMenu)
                        return
                    }
                }
            }
        }

        if (view.isActive()) {
            view.refresh()
        }
    }

    /**
     * Without permission an error is shown. With smart actions enabled the call item is shown.
     * Otherwise wait-time work runs and an instant call starts through startChannel with no call
     * id.
     */
    fun startCall(menu: Menu) {
        if (!view.isActive()) return

        if (view.hasPermission()) {
            if (smartActionEnabled) {
                view.showItem(ChannelType.ChannelCall, menu.id)
            } else {
                val callRepository = localRepository.callRepository
                val lang = localRepository.userPreferredLanguage
                val ticks = callRepository.attemptCount
                // On the first attempt the server wait times are requested. On later attempts the
                // expected connect time is calculated locally from a base of 30 and the attempt
                // count. For example, if the calculation returns 60, the timestamp is the current
                // time plus 60000 ms.
                if (ticks == 0) {
                    apiManager.getWaitTimes(
                            menu.id, CallWaitTimeHandler(this@LoadingStatePresenter), lang)
                } else {
                    val missedTime = WaitTimeCalculator.calculate(30, ticks)
                    val newTimestamp = System.currentTimeMillis() + missedTime * 1000L
                    callRepository.setExpectedConnectTime(newTimestamp)
                }
                AppLogger.logDebug("start instant call")
                startChannel(menu.id, null)
            }
        } else {
            view.showError()
        }
    }
}
