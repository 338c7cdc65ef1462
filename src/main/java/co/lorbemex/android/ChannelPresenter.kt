/*
 * Drives the channel menu screen. loadMenu, which also runs on each onResume, requests the company
 * and sets the VoIP fallback threshold. It then either passes the stored menu's enabled channels
 * to onChannelsLoaded or asks the selected-menu use case for them. onChannelsLoaded may swap a
 * VoIP channel for a phone channel on a weak network, renders the list, and for a single channel
 * shows its type or routes it through channelRouter. Otherwise showWaitingTime requests wait
 * times, may check business hours, and ends in loadMenuPath or a header or audible-message step.
 * menu, companyInfo and selectedChannelType are state shared across these steps.
 */
package co.lorbemex.android

import android.os.Bundle
import co.lorbemex.android.clean.entity.menu.Menu
import co.lorbemex.android.clean.entity.menu.channel.Channel
import co.lorbemex.android.clean.entity.menu.channel.ExternalDeflectionLinks
import co.lorbemex.android.common.TaskCallback
import co.lorbemex.android.data.LocalRepository
import co.lorbemex.android.internal.UjetConfig

/**
 * Presenter for the channel menu. It loads the menu and company, then shows the channel list,
 * shows one channel's type, or routes straight to a channel. It also starts the wait-time and
 * business-hours checks. Router results come back through onFragmentResult.
 */
internal class ChannelPresenter(
    val configuration: UjetConfig,
    val ujetContext: SessionPreferences,
    val localRepository: LocalRepository,
    val apiManager: ApiManager,
    val view: ChannelView,
    val useCaseHandler: UseCaseExecutor,
    val getCompany: GetCompany,
    val getMenus: GetMenus,
    val getMenuPath: MenuPathHandler,
    val getSelectedMenu: ShowMenuAction,
    val getAudibleMessages: GetAudibleMessages,
    val saveSelectedMenu: ActionHandler,
    val loadingStateInteractor: EventListener,
    var forceUpdate: Boolean,
    val channelRouter: ChannelRouter
) : ChannelRouter.Delegate {
    /**
     * Null until a menu is set. While it is null, loadMenu asks the selected-menu use case
     * instead, and loadMenuPath and showWaitingTime send Int.MIN_VALUE as the menu id.
     */
    var menu: Menu? = null
    /**
     * When this is null, showWaitingTime fetches the company before its business-hours check, and
     * loadMenu takes the fallback sensitivity from configuration.
     */
    var companyInfo: Company? = null

    /**
     * `true` when the menu has only one enabled channel and single channel display is not enabled.
     */
    var isSingleChannel = false
    /**
     * Set only by showChannelType, and only while the view is active.
     */
    var channelSelected = false

    /**
     * Passed to renderChannels. While it is true, a lone channel is never shown as a type in
     * onChannelsLoaded and takes the routing branch instead.
     */
    var hasVoipFallback = false
    /**
     * Turns on the bad-network substitution and the company or config threshold. When it is false,
     * a lone VoIP channel on a weak network gets a connectivity alert instead.
     */
    var isNumberSensitive = false
    /**
     * Threshold passed to view.isVoipAvailable. loadMenu replaces it with the company or config
     * value only when isNumberSensitive is set.
     */
    var fallbackSensitivity = 0.85
    /**
     * Handed to setDescription together with the menu path; onChannelsLoaded sets it from the
     * visible channels.
     */
    var selectedChannelType = ChannelType.ChannelNone

    /**
     * Recomputes isSingleChannel first, so it reflects the current menu on every route. With a
     * null menu it becomes false and nothing is routed.
     */
    fun routeToChannel(channel: Channel) {
        isSingleChannel = menu?.run {
            getChannels().getEnabledChannels(companyInfo).size == 1 && !configuration.showSingleChannelEnabled
        } ?: false

        val recordingOption = menu?.recordingOption
        if (!recordingOption.isNullOrEmpty()) {
            "record_ask_user" == recordingOption
        }

        menu?.let { menu ->
            channelRouter.routeChannel(menu, channel, companyInfo)
        }
    }

    fun showChannelType(type: ChannelType) {
        if (view.isActive) {
            view.showLoadingState(type)
            channelSelected = true
        }
    }

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        view.onFragmentResult(requestKey, result)
    }

    fun loadMenuPath() {
        // A null menu sends Int.MIN_VALUE as the id.
        val params = MenuPathHandler.MenuPathParams(menu?.id ?: Int.MIN_VALUE, ujetContext.userEmail)
        useCaseHandler.executeOnIo(
            getMenuPath, params,
            SuccessErrorCallback(
                { response: UseCase.ResponseModel ->
                    view.setDescription(view.reverseSlashSeparatedText((response as MenuPathHandler.MenuPathResult).path), selectedChannelType)
                },
                {
                    // On failure only the menu's own name is shown as the path. A null name is
                    // passed on to reverseSlashSeparatedText as is.
                    view.setDescription(view.reverseSlashSeparatedText(menu?.name), selectedChannelType)
                }
            ))
    }

    /**
     * Keeps the last VoiceCallChannel and the last CallChannel seen in the list. With no VoIP
     * channel the list is left alone. Otherwise the VoIP channel is hidden and removed, and a
     * phone fallback takes its place: an existing CallChannel is made visible, or a new one built
     * from the VoIP channel is appended. Example: [VoiceCall, Email] becomes [Email, CallChannel
     * built from VoiceCall].
     */
    fun substituteBadNetworkCall(items: MutableList<Channel>) {
        var voipChannel: VoiceCallChannel? = null
        var fallbackChannel: CallChannel? = null
        for (item in items) {
            if (item is VoiceCallChannel) {
                voipChannel = item
            }
            if (item is CallChannel) {
                fallbackChannel = item
            }
        }

        if (voipChannel == null) return

        voipChannel.setVisible(false) /* set invisible */
        items.remove(voipChannel) /* remove voipChannel */
        if (fallbackChannel == null) {
            items.add(CallChannel(voipChannel)) /* add PSTNChannel */
        } else {
            fallbackChannel.setVisible(true) /* set visible */
        }
        AppLogger.logInfo("VoIP call is substituted because of bad network")
    }

    fun onChannelsLoaded(items: ArrayList<Channel>) {
        if (view.isActive) {
            // Substitution needs both a weak network by the current threshold and
            // isNumberSensitive. It changes items in place before they are rendered.
            if (!view.isVoipAvailable(fallbackSensitivity) && isNumberSensitive) {
                substituteBadNetworkCall(items)
            }
        }
        // 1. Display channels
        view.renderChannels(items, forceUpdate, hasVoipFallback)

        // 2. Retrieve selected channel type to display or route
        items.forEach {
            if (!it.isVisible()) return@forEach

            // selectedChannelType ends as the type of the last visible channel; hidden ones are
            // skipped.
            selectedChannelType = channelTypeOf(it)
        }
        // More than one item, visible or not, resets the type to none, so only a one-item list
        // keeps a specific type.
        if (items.size > 1) {
            selectedChannelType = ChannelType.ChannelNone
        }

        // 3. Show or route a single channel directly
        if (items.size == 1) {
            val item = items[0]

            // First case: a user email is set and there is no VoIP fallback. With single-channel
            // display off, a listed channel type only shows its loading state, an unlisted type is
            // routed, and a deflection channel with exactly one link shows its type. Anything else
            // falls through to the waiting-time step.
            if ((ujetContext.userEmail !== null) && !hasVoipFallback) {
                if (!configuration.showSingleChannelEnabled) {

                    if (item !is ExternalDeflectionLinks) {
                        val type = when (item) {
                            is VoiceCallChannel -> ChannelType.ChannelCall
                            is MenuChannelItem -> ChannelType.ChannelChat
                            is EmailChannel -> ChannelType.ChannelEmail
                            is CallChannel -> ChannelType.ChannelPstnCall
                            is VoicemailChannel -> ChannelType.ChannelVoiceMail
                            is ScheduledCallChannel -> ChannelType.ChannelScheduleCall
                            else -> {
                                // Channel classes not matched above are routed instead of shown.
                                routeToChannel(item)
                                return
                            }
                        }
                        showChannelType(type)
                        return

                    } else {
                        val links = item.getLinks()

                        if (links != null && links.size == 1) {
                            showChannelType(ChannelType.ChannelExternalDeflectionLinks)
                            return
                        }
                    }
                }

            } else if (!configuration.showSingleChannelEnabled) {
                // Second case: there is no user email or a VoIP fallback exists, with
                // single-channel display off. A deflection channel with exactly one link is
                // routed, while one with several links or none goes on to the waiting time.
                if (item is ExternalDeflectionLinks) {
                    val links = item.getLinks()

                    if (links != null && links.size == 1) {
                        // Only one link, so route straight to it
                        routeToChannel(item)
                        return
                    }
                } else {
                    // On a bad network the view handles the VoIP channel instead of routing it
                    if (item is VoiceCallChannel && !isNumberSensitive && view.isActive) {
                        // This check runs only when isNumberSensitive is false, because otherwise
                        // the channel would already have been substituted on a weak network. The
                        // alert ends the flow without routing or loading wait times.
                        if (!view.isVoipAvailable(fallbackSensitivity)) {
                            view.showInsufficientConnectivityAlert()
                            return
                        }
                    }

                    // Every other lone channel, including a VoIP one on a good network, is routed,
                    // and wait times are not requested.
                    routeToChannel(item)
                    return
                }
            }
        }

        // 4. Retrieve audible messages and determine should display waiting time
        showWaitingTime()
    }

    fun showWaitingTime() {
        if (view.isActive) {
            // Both wait times are set to -1 before the request so that old values are cleared
            // while the view is active.
            view.setInstantCallWaitTime(-1)
            view.setChatWaitTime(-1)
        }

        val menuId = menu?.id
        val language = localRepository.userPreferredLanguage
        AppLogger.logDebug("displayWaitingTime menu id [%d] for language [%s]", menuId, language)
        // A null menu sends Int.MIN_VALUE, and the results go to DisplayWaitingTimeCallback.
        apiManager.getWaitTimes(menuId ?: Int.MIN_VALUE, DisplayWaitingTimeCallback(this),
            language)

        // The business-hours check runs only when the menu has an enabled channel and its
        // after-hours message is enabled. A null menu, channel list or setting counts as false and
        // goes straight to loadMenuPath.
        val shouldCheckBusinessHours = menu?.run {
            (this.channels?.hasEnabledChannel() ?: false)
                && this.afterHoursMenuSetting?.getMessage()?.isEnabled() ?: false
        } ?: false

        if (shouldCheckBusinessHours) {
            val callback = object : TaskCallback<Company> {
                override fun onTaskFailure() {
                    loadMenuPath()
                }

                override fun onTaskSuccess(result: Company) {
                    // True only when the company's after-hours setting exists and is enabled.
                    val isWithinBusinessHour = (result as Company?)?.run {
                        getAfterHoursSetting()?.isEnabled()
                    } ?: false
                    if (isWithinBusinessHour) {
                        // If there is a message set, show the message.
                        val message = menu
                            ?.afterHoursMenuSetting
                            ?.getMessage()
                        // A message with text replaces the header and returns, so neither audible
                        // messages nor the menu path are loaded.
                        if (message?.hasText() == true) {
                            if (view.isActive) {
                                view.setHeaderText(message.getTitle(), message.getText())
                            }
                            return
                        }

                        // Without text, audible messages are fetched with their flag set to false
                        // and handled by ActionResponseHandler.
                        useCaseHandler.executeOnIo(
                            getAudibleMessages,
                            GetAudibleMessages.Params(false),
                            ActionResponseHandler(
                                this@ChannelPresenter
                            )
                        )
                    } else {
                        loadMenuPath()
                    }
                }
            }
            // A cached company runs the callback at once; otherwise the company is fetched and
            // CompanyInfoCallback passes the result on.
            companyInfo?.let { company ->
                callback.onTaskSuccess(company)
            } ?: run {
                useCaseHandler.executeOnIo(
                    getCompany,
                    GetCompany.GetCompanyParams(true),
                    CompanyInfoCallback(
                        this@ChannelPresenter,
                        callback
                    )
                )
            }
        } else {
            loadMenuPath()
        }
    }

    override fun onResume() {
        loadMenu()
    }

    /**
     * Loads the Menu and its channels if available.
     */
    fun loadMenu() {
        AppLogger.logDebug("presenter start")

        // Issued first, but the threshold below still reads companyInfo as it stands when that
        // line runs.
        useCaseHandler.executeOnIo(getCompany,
            GetCompany.GetCompanyParams(true, 0),
            ChannelCompanyResponseHandler(this))

        // Set up presenter
        fallbackSensitivity = if (isNumberSensitive) {
            (companyInfo?.pstnFallbackSensitivity ?: configuration.pstnFallbackSensitivity).toDouble()
        } else {
            0.85
        }

        // The logged value follows the rule above. With isNumberSensitive true and a company value
        // of 0.7 it is 0.7, with companyInfo null it is the configuration value, and otherwise it
        // is 0.85.
        AppLogger.logInfo("Fallback number sensitivity is [%.2f]", fallbackSensitivity)

        // Check to see if there is a selected menu.
        menu?.let {
            // A stored menu is handled at once with its enabled channels. Without one, the
            // selected menu is fetched for the user email and SelectedMenuChannelsCallback
            // receives it.
            onChannelsLoaded(it.getChannels().getEnabledChannels(companyInfo))
        } ?: run {
            useCaseHandler.executeOnIo(getSelectedMenu, ShowMenuAction.ShowMenuParams(ujetContext.userEmail),
                SelectedMenuChannelsCallback(
                    this
                )
            )
        }

        // Force-update menus and company when requested
        if (forceUpdate) {
            // Menus and company are both fetched again here, through executeWithCallback rather
            // than executeOnIo.
            val request = GetMenus.GetMenusRequest(true, ujetContext.userEmail, false)
            useCaseHandler.executeWithCallback(getMenus, request, MenuResponseCallback(this))

            useCaseHandler.executeWithCallback(
                getCompany, GetCompany.GetCompanyParams(true),
                CompanyForceUpdateCallback(
                    this
                )
            )

        } else {
            // Route directly to the preferred channel if there is one.
            val channels = menu?.channels?.getEnabledChannels(companyInfo)
            // Without a forced update, the stored menu's enabled channels get the same bad-network
            // substitution as in onChannelsLoaded before ChannelSelector picks one for the
            // preferred channel, and a match is routed. A null menu skips this step.
            if (channels != null) {
                if (view.isActive) {
                    if (!view.isVoipAvailable(fallbackSensitivity) && isNumberSensitive) {
                        substituteBadNetworkCall(channels)
                    }
                }

                ChannelSelector.select(channels, ujetContext.preferredChannel)?.let { selected ->
                    routeToChannel(selected)
                    return
                }
            }
        }
    }
}
