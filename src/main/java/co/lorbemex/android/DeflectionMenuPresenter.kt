/*
 * Drives a menu screen. It lists menus, moves into child menus, and hands leaf menus or redirects
 * to ChannelRouter. Each selection first persists the chosen menu id on the IO executor through
 * saveMenuThen, and the next step runs from that save's callback. Loading starts in onResume. It
 * fetches the company filter and the selected menu in the background, and shows menus either from
 * the cache (at once or after 200 ms) or fetched from the start menu or the full list. To choose a
 * channel it filters by channelFilter, may swap VoIP for a phone call, then asks ChannelSelector
 * with the user's preferred channel.
 */
package co.lorbemex.android

import android.os.Bundle
import co.lorbemex.android.clean.entity.menu.Menu
import co.lorbemex.android.clean.entity.menu.channel.Channel
import co.lorbemex.android.clean.entity.menu.channel.ExternalDeflectionLinks
import co.lorbemex.android.commons.util.MainLooper
import co.lorbemex.android.data.LocalRepository
import co.lorbemex.android.internal.UjetConfig

internal class DeflectionMenuPresenter(
    internal val configuration: UjetConfig,
    internal val ujetContext: SessionPreferences,
    internal val localRepository: LocalRepository,
    internal val view: MenuView,
    private val startMenuId: Int,
    private val isFirstLaunch: Boolean,
    private var playAudibleMessages: Boolean,
    internal val useCaseHandler: UseCaseExecutor,
    internal val getCompany: GetCompany,
    private val getMenu: MenuRequestTask,
    internal val getMenus: GetMenus,
    private val getSelectedMenu: ShowMenuAction,
    private val saveSelectedMenu: ActionHandler,
    private val getAudibleMessages: GetAudibleMessages,
    private val deflectedEventManager: ChatSession,
    internal val channelRouter: ChannelRouter,
    private val cachedCurrentMenus: Array<Menu>,
    private val delayedTimeout: Int
) : ChannelRouter.Delegate {

    /**
     * Its name becomes the title. It is set by the selected-menu fetch in loadInitialMenus or by
     * the menu loads in showCurrentMenu.
     */
    internal var currentMenu: Menu? = null
    /**
     * The menus currently listed. Null means nothing is loaded yet, which makes showCurrentMenu
     * fetch them; an empty array shows the empty state instead.
     */
    internal var currentMenus: Array<Menu>? = null
    /**
     * Both positions are handed to view.showMenus as its second argument. showMenuList picks
     * requestedPosition when useLongTimeout is true and selectedPosition otherwise.
     * loadInitialMenus sets selectedPosition to a positive delayedTimeout.
     */
    var selectedPosition: Int = 0
    var requestedPosition: Int = 0
    /**
     * The company from the background fetch in loadInitialMenus, passed to every
     * getEnabledChannels and routeChannel call. It stays null until that fetch succeeds.
     */
    internal var channelFilter: Company? = null
    /**
     * Set once the splash company fetch succeeds, so later loadInitialMenus calls skip that fetch.
     */
    internal var splashShown: Boolean = false
    internal var isVoipSubstitutionEnabled: Boolean = false
    /**
     * The threshold passed to view.isAbove. When the view is not above it and substitution is
     * enabled, substituteVoipChannel runs.
     */
    internal var voipThreshold: Double = 0.85

    override fun onResume() {
        loadInitialMenus()
    }

    fun selectMenu(menu: Menu) {
        saveMenuThen(menu) { handleMenuSelected(menu) }
    }

    /**
     * Runs after the save finishes, and returns if the view became inactive in the meantime. It
     * reports queue deflections, then routes by priority: a redirect first, then a leaf menu's
     * channels, and otherwise it selects the menu's id in the view.
     */
    private fun handleMenuSelected(selectedMenu: Menu) {
        if (!view.isActive) {
            return
        }
        checkSingleChannel(selectedMenu)
        applyRecordingOption(selectedMenu.recordingOption)
        val deflections = selectedMenu.queueDeflection
        if (deflections != null && deflections.isNotEmpty()) {
            // Each deflection is reported with the next entry's menu id, and the last one with the
            // selected menu's own id. Example: deflections with menu ids 4 and 7 on menu 9 send 4
            // to 7, then 7 to 9. An entry is skipped when the chat token is null or either id is
            // not positive.
            for (i in deflections.indices) {
                val nextMenuId: Int
                if (i == deflections.size - 1) {
                    nextMenuId = selectedMenu.id
                } else {
                    val next = i + 1
                    nextMenuId = if (next < deflections.size) deflections[next].menuId else 0
                }
                val deflectionType = deflections[i].deflectionType
                val menuId = deflections[i].menuId

                deflectedEventManager.refreshState()
                val chatToken = deflectedEventManager.chatToken
                if (chatToken != null && menuId > 0 && nextMenuId > 0) {
                    deflectedEventManager.send(
                        SendClientEvent.ClientEventParams(
                            EventFactory.create(EventBuilder.deflection(chatToken, menuId, nextMenuId, deflectionType))
                        )
                    )
                }
            }
        }
        if (selectedMenu.redirect != null) {
            val redirect = selectedMenu.redirect!!
            channelRouter.handleRedirection(selectedMenu, redirect)
        } else if (selectedMenu.isLeafMenu()) {
            val enabledChannels = selectedMenu.getChannels().getEnabledChannels(channelFilter)
            // A single enabled channel goes through openMenuChannel without navigation. Any other
            // count takes the else branch, which runs substitution and ChannelSelector here.
            if (enabledChannels.size == 1) {
                openMenuChannel(selectedMenu, false)
            } else {
                if (view.isActive && !view.isAbove(voipThreshold) && isVoipSubstitutionEnabled) {
                    substituteVoipChannel(enabledChannels)
                }
                val selectedChannel =
                    ChannelSelector.select(enabledChannels, ujetContext.preferredChannel)
                if (selectedChannel != null) {
                    applyRecordingOption(selectedMenu.recordingOption)
                    channelRouter.routeChannel(selectedMenu, selectedChannel, channelFilter)
                } else {
                    // No channel was selected, so the view offers a refresh.
                    view.showRefresh()
                }
            }
        } else {
            view.setSelection(selectedMenu.id)
        }
    }

    /**
     * Routes channels[0] rather than a ChannelSelector result, so it needs a non-empty list.
     */
    private fun handleChannelSelection(selectedMenu: Menu, channels: MutableList<Channel>) {
        checkSingleChannel(selectedMenu)
        applyRecordingOption(selectedMenu.recordingOption)
        channelRouter.routeChannel(selectedMenu, channels[0], channelFilter)
    }

    /**
     * Returns without feedback when no channel is enabled. An external-links channel must carry
     * exactly one link: none returns silently, and several show a refresh. routeMenu then reads
     * the enabled channels again rather than reusing this list.
     */
    internal fun openMenuChannel(menu: Menu, isNavigation: Boolean) {
        val channels = menu.getChannels().getEnabledChannels(channelFilter)
        if (channels.isEmpty()) {
            return
        }
        if (view.isActive && !view.isAbove(voipThreshold) && isVoipSubstitutionEnabled) {
            substituteVoipChannel(channels)
        }
        val channel = channels.firstOrNull()
        if (channel is ExternalDeflectionLinks) {
            val defs = channel.links
            if (defs == null || defs.isEmpty()) {
                return
            }
            if (defs.size != 1) {
                view.showRefresh()
                return
            }
        }
        routeMenu(menu, isNavigation)
    }

    /**
     * In navigation mode the menu is saved first and the next step runs from the save callback.
     * Otherwise routing happens at once: channels[0] is routed when a channel was selected or
     * single-channel display is off, and only a null selection with that setting on shows a
     * refresh.
     */
    private fun routeMenu(menu: Menu, isNavigation: Boolean) {
        val channels = menu.getChannels().getEnabledChannels(channelFilter)
        val selectedChannel = ChannelSelector.select(channels, ujetContext.preferredChannel)
        if (isNavigation) {
            if (selectedChannel != null) {
                saveMenuThen(menu) { handleChannelSelection(menu, channels) }
            } else {
                saveMenuThen(
                    menu,
                    if (configuration.showSingleChannelEnabled) {
                        Runnable { deflectToMenu(menu) }
                    } else {
                        Runnable { handleSelectedMenu(menu, channels) }
                    }
                )
            }
        } else {
            if (selectedChannel != null || !configuration.showSingleChannelEnabled) {
                checkSingleChannel(menu)
                applyRecordingOption(menu.recordingOption)
                channelRouter.routeChannel(menu, channels[0], channelFilter)
            } else {
                view.showRefresh()
            }
        }
    }

    private fun handleSelectedMenu(selectedMenu: Menu, channels: MutableList<Channel>) {
        checkSingleChannel(selectedMenu)
        applyRecordingOption(selectedMenu.recordingOption)
        channelRouter.routeChannel(selectedMenu, channels[0], channelFilter)
    }

    /**
     * Does not use its argument. It only shows progress and the refresh option when the view is
     * active.
     */
    private fun deflectToMenu(selectedMenu: Menu) {
        if (view.isActive) {
            view.showProgress()
            view.showRefresh()
        }
    }

    // Only inspects whether the menu offers a single channel; nothing is changed
    internal fun checkSingleChannel(menu: Menu?) {
        menu?.apply {
            if (channels != null) {
                val enabledChannels = getChannels().getEnabledChannels(channelFilter)
                if (enabledChannels != null && enabledChannels.size == 1) {
                    val showSingleChannel = configuration.showSingleChannelEnabled
                }
            }
        }
    }

    /**
     * Changes the given list in place. The first VoiceCallChannel is disabled and removed, then
     * either a new CallChannel built from it is appended or an existing CallChannel is re-enabled.
     * Example: [VoIP, chat] becomes [chat, CallChannel], and [VoIP, call] becomes [call] with call
     * enabled. A list without a VoiceCallChannel is left unchanged.
     */
    internal fun substituteVoipChannel(channels: MutableList<Channel>) {
        val voipChannel = channels.filterIsInstance<VoiceCallChannel>().firstOrNull()
        val scheduledCall = channels.filterIsInstance<CallChannel>().firstOrNull()
        if (voipChannel == null) {
            return
        }
        voipChannel.isEnabled = false
        channels.remove(voipChannel)
        if (scheduledCall == null) {
            channels.add(CallChannel(voipChannel))
        } else {
            scheduledCall.isEnabled = true
        }
        AppLogger.logInfo("VoIP call is substituted because of bad network")
    }

    // Only checks the recording option against "record_ask_user"; nothing is changed
    internal fun applyRecordingOption(recordingOption: String?) {
        if (recordingOption == null || recordingOption.isBlank()) {
            return
        }
        val askUser = recordingOption == "record_ask_user"
    }

    internal fun showMenus(useLongTimeout: Boolean) {
        // This reads as (size ?: 0) == 0, because the elvis operator binds tighter than ==, so
        // null and empty both show the empty state.
        if (currentMenus?.size ?: 0 == 0) {
            view.showEmpty()
        } else {
            showMenuList(currentMenus!!, useLongTimeout)
            if (view.isActive) {
                view.setEnabled(true)
            }
        }
    }

    internal fun showMenuList(menusToBeDisplayed: Array<Menu>, useLongTimeout: Boolean) {
        if (view.isActive) {
            val timeout = if (useLongTimeout) requestedPosition else selectedPosition
            view.showMenus(menusToBeDisplayed, timeout)
        }
    }

    /**
     * A redirect is saved, then handed to ChannelRouter. For a leaf menu: no enabled channels show
     * the empty state, one goes to openMenuChannel in navigation mode (saved inside routeMenu),
     * and several are saved before routeToChannel. A non-leaf menu replaces currentMenus with its
     * children and lists them.
     */
    fun navigateToMenu(dapMenu: Menu) {
        if (dapMenu.redirect != null) {
            saveMenuThen(dapMenu) { navigateToRedirect(dapMenu) }
        } else {
            if (dapMenu.isLeafMenu()) {
                val enabledChannels = dapMenu.getChannels().getEnabledChannels(channelFilter)
                if (enabledChannels.size == 0) {
                    if (!view.isActive) {
                        return
                    }
                    view.showEmpty()
                } else {
                    if (enabledChannels.size == 1) {
                        openMenuChannel(dapMenu, true)
                    } else {
                        saveMenuThen(dapMenu) { routeToChannel(enabledChannels, dapMenu) }
                    }
                }
                return
            }
            val children = dapMenu.children
            currentMenus = children
            showMenus(false)
        }
    }

    private fun navigateToRedirect(dapMenu: Menu) {
        if (view.isActive) {
            view.showProgress()
        }
        // Relies on the non-null redirect that navigateToMenu checked before saving.
        val redirect = dapMenu.redirect!!
        channelRouter.handleRedirection(dapMenu, redirect)
    }

    /**
     * Runs inside the save callback, so the view may have gone inactive. Substitution and the
     * refresh fallback check view.isActive, but routing does not.
     */
    private fun routeToChannel(enabledChannels: MutableList<Channel>, dapMenu: Menu) {
        if (view.isActive && !view.isAbove(voipThreshold) && isVoipSubstitutionEnabled) {
            substituteVoipChannel(enabledChannels)
        }
        val selectedChannel = ChannelSelector.select(enabledChannels, ujetContext.preferredChannel)
        if (selectedChannel != null) {
            applyRecordingOption(dapMenu.recordingOption)
            channelRouter.routeChannel(dapMenu, selectedChannel, channelFilter)
        } else {
            if (view.isActive) {
                view.showProgress()
                view.showRefresh()
            }
        }
    }

    /**
     * Stores menu.id together with the session's user email through saveSelectedMenu on the IO
     * executor.
     */
    fun saveMenuThen(menu: Menu, runnable: Runnable) {
        useCaseHandler.executeOnIo(
            saveSelectedMenu,
            ActionHandler.Input(menu.id, ujetContext.userEmail),
            RunnableResponseCallback(runnable)
        )
    }

    /**
     * Treats success and error alike and ignores the Completed response, so a failed save still
     * lets navigation continue.
     */
    private class RunnableResponseCallback(private val runnable: Runnable) :
        UseCase.ResponseCallback<ActionHandler.Completed> {

        override fun onSuccess(response: ActionHandler.Completed) {
            runnable.run()
        }

        override fun onError() {
            runnable.run()
        }
    }

    /**
     * Posted from loadInitialMenus with a 200 ms delay. It shows cachedCurrentMenus even when the
     * cache is empty, which then shows the empty state.
     */
    private fun showCachedMenus() {
        currentMenus = cachedCurrentMenus
        showMenus(false)
    }

    /**
     * Does nothing while the view is inactive. The company and selected-menu fetches only store
     * their results, and their failures are ignored. Any channel filtering done before the company
     * fetch returns uses a null channelFilter.
     */
    fun loadInitialMenus() {
        if (!view.isActive) {
            return
        }
        useCaseHandler.executeOnIo(getCompany, GetCompany.GetCompanyParams(true, 0),
            LambdaResponseCallback(
                onSuccess = {
                    channelFilter = it.company
                },
                onFailure = {}
            )
        )
        useCaseHandler.executeOnIo(getSelectedMenu, ShowMenuAction.ShowMenuParams(ujetContext.userEmail),
            LambdaResponseCallback(
                onSuccess = {
                    currentMenu = it.menu
                },
                onFailure = {}
            )
        )
        // With a positive delayedTimeout, cached menus appear after 200 ms using that value as the
        // selected position.
        if (delayedTimeout > 0) {
            selectedPosition = delayedTimeout
            MainLooper.postDelayed({ showCachedMenus() }, 200L)
        } else {
            // Without a delay, non-empty cached menus are shown at once. An empty cache falls back
            // to showCurrentMenu, which lists currentMenus if set and otherwise fetches them.
            val availableMenus = cachedCurrentMenus
            if (availableMenus.isEmpty()) {
                showCurrentMenu()
            } else {
                currentMenus = availableMenus
                showMenus(false)
            }
        }
        // Read from preferences under skip_splash. The extra company fetch runs only on first
        // launch, and only until it has succeeded once.
        val splashEnabled = ujetContext.preferences.getBoolean("skip_splash", false)
        if (splashEnabled && isFirstLaunch && !splashShown) {
            useCaseHandler.executeWithCallback(getCompany, GetCompany.GetCompanyParams(true),
                LambdaResponseCallback(
                    onSuccess = { splashShown = true },
                    onFailure = {}
                )
            )
        }
        // Requested only on the first call that sees the flag, because the flag is cleared right
        // after.
        if (playAudibleMessages) {
            useCaseHandler.executeAsync(getAudibleMessages, GetAudibleMessages.Params(true))
            playAudibleMessages = false
        }
    }

    /**
     * When menus are already present, they are listed with the long timeout and the current menu's
     * name becomes the title. Otherwise progress is shown and menus are fetched: the start menu's
     * children when startMenuId is non-zero, or else the full list. Success lists them with the
     * long timeout, and failure offers a retry.
     */
    fun showCurrentMenu() {
        if (currentMenus != null) {
            showMenus(true)
            if (!view.isActive) {
                return
            }
            // A current menu, named or not, returns here, so showContent at the end is reached
            // only when currentMenu is null.
            val menu = currentMenu
            if (menu != null) {
                val name = menu.name ?: return
                view.showTitle(name)
                return
            }
        } else {
            if (view.isActive) {
                view.showProgress()
            }
            if (startMenuId != 0) {
                useCaseHandler.executeOnIo(getMenu, MenuRequestTask.SessionArgs(startMenuId, ujetContext.userEmail, false),
                    LambdaResponseCallback(
                        onSuccess = {
                            currentMenu = it.menu
                            currentMenus = it.menu.children
                            showMenus(true)
                        },
                        onFailure = { showLoadFailure() }
                    )
                )
                return
            }
            useCaseHandler.executeOnIo(getMenus, GetMenus.GetMenusRequest(false, ujetContext.userEmail, true),
                LambdaResponseCallback(
                    onSuccess = {
                        currentMenu = it.menu
                        currentMenus = it.children
                        showMenus(true)
                    },
                    onFailure = { showLoadFailure() }
                )
            )
            // These checks run right after the fetch is queued, not after it finishes, so any
            // title comes from what currentMenu already held.
            if (!view.isActive) {
                return
            }
            val menu = currentMenu
            if (menu != null) {
                val name = menu.name ?: return
                view.showTitle(name)
                return
            }
        }
        view.showContent()
    }

    /** A failed first menu load ends the progress and offers a retry. */
    private fun showLoadFailure() {
        if (view.isActive) {
            view.hideProgress()
            view.showRetry()
        }
    }

    /**
     * Passes each fragment result straight to the view under its request key.
     */
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        view.openScreen(requestKey, result)
    }

}
