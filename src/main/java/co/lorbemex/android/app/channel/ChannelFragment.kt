/*
 * Shows the contact channels as a list of tappable rows and hands taps to a presenter and router
 * that it builds itself. onCreate builds a ChannelRouter, then a ChannelPresenter that holds that
 * router, and points the router's delegate back at the presenter. The presenter then drives the
 * screen through the ChannelView callbacks here, such as renderChannels, setDescription,
 * setHeaderText and the wait-time setters, which fill the views inflated in onCreateView. The
 * title and description views exist only between onCreateView and onDestroyView, so writes to them
 * are null-safe. Alert dialogs raised here report back through onFragmentResult under the key
 * "ChannelFragment" with request code 1000.
 */
package co.lorbemex.android.app.channel

import android.app.Activity
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import co.lorbemex.android.ActionBarHost
import co.lorbemex.android.AppLogger
import co.lorbemex.android.BaseFragment
import co.lorbemex.android.ChannelRouter
import co.lorbemex.android.ChannelType
import co.lorbemex.android.ChannelView
import co.lorbemex.android.ClickableLinkHelper
import co.lorbemex.android.ConnectChatRequest
import co.lorbemex.android.DeviceUtil
import co.lorbemex.android.DurationFormatter
import co.lorbemex.android.EmailChannel
import co.lorbemex.android.EmailValidator
import co.lorbemex.android.EventListener
import co.lorbemex.android.FragmentNavigator
import co.lorbemex.android.GetCompany
import co.lorbemex.android.GetMenus
import co.lorbemex.android.LoadingStateFragment
import co.lorbemex.android.LocaleUtils
import co.lorbemex.android.MenuChannelItem
import co.lorbemex.android.MenuPathHandler
import co.lorbemex.android.ChannelPresenter
import co.lorbemex.android.RootMenuLeafCallback
import co.lorbemex.android.GetAudibleMessages
import co.lorbemex.android.ShowMenuAction
import co.lorbemex.android.TextLinkifier
import co.lorbemex.android.ActionHandler
import co.lorbemex.android.CallChannel
import co.lorbemex.android.Quadruple
import co.lorbemex.android.VoiceCallChannel
import co.lorbemex.android.ScheduledCallChannel
import co.lorbemex.android.VoicemailChannel
import co.lorbemex.android.addMenu
import co.lorbemex.android.R
import co.lorbemex.android.activity.UjetActivity
import co.lorbemex.android.app.error.AlertDialogFragment
import co.lorbemex.android.clean.entity.menu.channel.Channel
import co.lorbemex.android.clean.entity.menu.channel.ExternalDeflectionLinks
import co.lorbemex.android.commons.domain.ExternalDeflectionLink
import co.lorbemex.android.commons.util.AccessibilityUtil
import co.lorbemex.android.data.LocalRepository
import co.lorbemex.android.internal.DependencyProvider
import co.lorbemex.android.ui.style.UjetViewStyler
import co.lorbemex.android.ui.util.DesignUtil
import java.util.Locale

internal class ChannelFragment @Keep constructor() : BaseFragment(), ChannelView, EventListener {

    /**
     * Assigned in onCreate only after the activity is available. Every lifecycle method below and
     * the companion click handler reach the router through presenter.channelRouter.
     */
    private lateinit var presenter: ChannelPresenter

    /**
     * Set in onCreateView and cleared in onDestroyView. setHeaderText and setDescription write
     * through safe calls, so they do nothing while no view exists.
     */
    private var titleView: TextView? = null
    private var descriptionView: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no attached activity nothing is built, and presenter stays uninitialised.
        val context = activity?.applicationContext ?: return
        // Defaults to false when there are no arguments or the key is missing. The value is only
        // forwarded to the presenter.
        val fetchMenuDetails = arguments?.getBoolean("fetch_menu_details", false) ?: false
        val routerConfiguration = DependencyProvider.getConfiguration()
        val routerApiManager = apiManager()
        val routerLocalRepository = LocalRepository.getInstance(context, DependencyProvider.getConfiguration())
        val uploadRepository = DependencyProvider.provideUploadRepository(context)
        val routerGetCompany = GetCompany(DependencyProvider.provideCompanyRepository(context))
        val routerUjetContext = ujetContext()
        val routerUseCaseHandler = DependencyProvider.provideUseCaseHandler()
        val routerGetMenus = GetMenus(DependencyProvider.provideMenuRepository(context), DependencyProvider.provideUserRepository(context))
        val routerMenuPathHandler = MenuPathHandler(DependencyProvider.provideMenuRepository(context), DependencyProvider.provideUserRepository(context))
        val showMenuAction = ShowMenuAction(DependencyProvider.provideMenuRepository(context), DependencyProvider.provideUserRepository(context))
        val connectChatRequest = ConnectChatRequest(DependencyProvider.provideUserRepository(context))
        val chatSession = DependencyProvider.provideChatSession(context)
        // The router gets this fragment and the host activity as well as its own use-case objects.
        // It is built before the presenter, so it cannot take the presenter in its constructor.
        val channelRouter = ChannelRouter(
            this,
            activity,
            routerConfiguration,
            routerApiManager,
            routerLocalRepository,
            uploadRepository,
            routerGetCompany,
            routerUjetContext,
            routerUseCaseHandler,
            routerGetMenus,
            routerMenuPathHandler,
            showMenuAction,
            connectChatRequest,
            chatSession
        )

        // A second, separately constructed set of use-case objects goes to the presenter.
        // GetAudibleMessages and ActionHandler are created only for the presenter.
        val configuration = DependencyProvider.getConfiguration()
        val sessionPreferences = ujetContext()
        val localRepository = LocalRepository.getInstance(context, DependencyProvider.getConfiguration())
        val apiClient = apiManager()
        val useCaseHandler = DependencyProvider.provideUseCaseHandler()
        val getCompany = GetCompany(DependencyProvider.provideCompanyRepository(context))
        val getMenus = GetMenus(DependencyProvider.provideMenuRepository(context), DependencyProvider.provideUserRepository(context))
        val getMenuPath = MenuPathHandler(DependencyProvider.provideMenuRepository(context), DependencyProvider.provideUserRepository(context))
        val getSelectedMenu = ShowMenuAction(DependencyProvider.provideMenuRepository(context), DependencyProvider.provideUserRepository(context))
        val getAudibleMessages = GetAudibleMessages(DependencyProvider.provideAudibleMessageService(context), DependencyProvider.provideUserRepository(context))
        val saveSelectedMenu = ActionHandler(DependencyProvider.provideMenuRepository(context))
        // This fragment is passed in two positions, once after apiClient and once after
        // saveSelectedMenu. fetchMenuDetails and the router come last.
        presenter = ChannelPresenter(
            configuration,
            sessionPreferences,
            localRepository,
            apiClient,
            this,
            useCaseHandler,
            getCompany,
            getMenus,
            getMenuPath,
            getSelectedMenu,
            getAudibleMessages,
            saveSelectedMenu,
            this,
            fetchMenuDetails,
            channelRouter
        )
        // Closes the loop that construction order left open: the router now calls back into the
        // presenter.
        presenter.channelRouter.setDelegate(presenter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.ujet_fragment_channels, container, false)

        UjetViewStyler.styleFragmentBackground(ujetStyle(), view)

        // The default title set here is replaced when setHeaderText receives a non-null company
        // name.
        titleView = view.findViewById(R.id.title_view)
        titleView?.let {
            UjetViewStyler.overrideTypeface(ujetStyle(), it)
            UjetViewStyler.stylePrimaryText(ujetStyle(), it)
            it.text = getString(R.string.ujet_channel_title)
        }

        // The generic description set here can be replaced later by setDescription or
        // setHeaderText.
        descriptionView = view.findViewById(R.id.description)
        descriptionView?.let {
            UjetViewStyler.overrideTypeface(ujetStyle(), it)
            UjetViewStyler.styleSecondaryText(ujetStyle(), it)
            it.setText(R.string.ujet_channel_description)
        }

        // The exit item finishes the host activity through finish() and reports the item as
        // handled. Any other item returns false, so other handlers still see it.
        addMenu(R.menu.ujet_menu_exit) { item ->
            when (item) {
                R.id.ujet_menu_item_exit -> {
                    finish()
                    return@addMenu true
                }

                else -> return@addMenu false
            }
        }
        // Only on tablets, 50 dp is converted with DesignUtil.dpToPx, truncated to whole pixels
        // and applied as left and right padding of the scrolling list. Top and bottom padding are
        // set to 0.
        if (DeviceUtil.isTablet(DeviceUtil.getDeviceType(context))) {
            val scrollView = view.findViewById<ScrollView>(R.id.channel_list_view)
            val horizontalPadding = DesignUtil.dpToPx(scrollView.context, 50).toInt()
            scrollView.setPadding(horizontalPadding,
                0,
                horizontalPadding,
                0)
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the references lets the destroyed view hierarchy be collected while the
        // fragment instance lives on.
        titleView = null
        descriptionView = null
    }

    override fun onDestroy() {
        // A null token removes every pending callback and message on the router's main handler, so
        // none of them runs after the fragment is gone. This happens before super.onDestroy.
        presenter.channelRouter.mainHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // The connectivity checker is unregistered only when the router still holds an activity.
        // Otherwise there is nothing to unregister against.
        val voiceCallRouter = presenter.channelRouter
        voiceCallRouter.activity?.let {
            voiceCallRouter.connectivityChecker.unregister(it)
        }
    }

    override fun onResume() {
        super.onResume()

        val activity = activity
        // The action bar title is set only when the host implements ActionBarHost and has a
        // support action bar. The title is the support string upper-cased in the default locale,
        // and the up arrow is shown.
        if (activity != null && isAdded) {
            val actionBarHost = activity as? ActionBarHost
            actionBarHost?.supportActionBar?.run {
                val appTitle = getString(R.string.ujet_common_support).uppercase(Locale.getDefault())
                title = appTitle
                setDisplayHomeAsUpEnabled(true)
            }
        }
        // Runs on every resume, after the action bar setup.
        presenter.channelRouter.handleDismiss()
    }

    /**
     * Only results under this fragment's key with request code 1000 are handled. That is the code
     * that showMenuDisabledAlert and showInsufficientConnectivityAlert pass to their dialogs.
     * getInt returns 0 for a missing key, so an incomplete bundle matches nothing. With RESULT_OK
     * and the fragment still added, the host activity finishes. Every other combination is
     * ignored.
     */
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        if ("ChannelFragment" == requestKey) {
            val requestCode = result.getInt("request_code")
            val resultCode = result.getInt("result_code")
            if (requestCode == 1000) {
                if (resultCode == Activity.RESULT_OK) {
                    if (presenter.view.isActive) {
                        presenter.view.finish()
                        return
                    } else {
                        return
                    }
                } else {
                    return
                }
            }
        }
    }

    /**
     * Builds the wait-time line. A wait time of 0 or more is formatted by DurationFormatter into
     * the template, and that branch returns "" when no activity is attached. A negative value, for
     * example -1, fills the template with an empty argument. Either result is parsed as HTML and
     * flattened to plain text with toString, so markup in the string resource does not reach the
     * row.
     */
    fun getWaitTimeText(waitTime: Int): String {
        val text: String
        if (waitTime >= 0) {
            val context = activity ?: return ""
            text = getString(R.string.ujet_channel_menu_waiting_time,
                DurationFormatter.formatDuration(waitTime, context))
        } else {
            text = getString(R.string.ujet_channel_menu_waiting_time, "")
        }
        return HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
    }

    /**
     * Rebuilds the list from scratch. It clears the container, skips entries whose isEnabled is
     * false, and appends rows in list order. An ExternalDeflectionLinks entry becomes one row per
     * enabled link, and all those rows share one view id. Every other entry becomes one row. Any
     * channel type not matched below throws IllegalArgumentException. The method does nothing when
     * the fragment has no context, is not added, or has no view.
     */
    override fun renderChannels(enabledChannels: ArrayList<Channel>, disabled: Boolean, connected: Boolean) {
        val context = context ?: return
        if (!isAdded) {
            return
        }
        val channelsContainer = view?.findViewById<ViewGroup>(R.id.channels_container) ?: return
        // Clean up channels list first
        channelsContainer.removeAllViews()

        enabledChannels
            .filter { it.isEnabled }
            .forEach { channel ->
                if (channel is ExternalDeflectionLinks) {
                    channel.links?.forEach { link ->
                        if (link.enabled) {
                            // An iconId of 0 means no icon was resolved, and the code falls back
                            // to the default links icon.
                            var iconId = 0
                            var resId = link.mobileIconId
                            if (resId != null) {
                                // Anything from the first dot on is dropped before the lookup, so
                                // "help_icon.png" is looked up as "help_icon" among this package's
                                // drawables. getIdentifier returns 0 when no such drawable exists.
                                val index = resId.indexOf('.')
                                if (index >= 0) {
                                    resId = resId.substring(0, index)
                                }
                                iconId = resources.getIdentifier(resId, "drawable", context.packageName)
                            }

                            if (iconId == 0) {
                                iconId = R.drawable.ujet_ic_external_deflection_links
                            }

                            // channel is null and link is set, so a tap on this row takes the link
                            // branch of onChannelClicked and its icon is shown without a tinted
                            // state.
                            addChannelView(
                                Quadruple(
                                    R.id.ujet_channel_external_deflection_links,
                                    iconId,
                                    link.displayName,
                                    link.callToAction
                                ), disabled, connected, null, link
                            )
                        }
                    }
                } else {
                    // The first matching branch wins. CallChannel reuses the instant-call title
                    // and the call-now icon, but under its own view id and with no description.
                    // The chat and instant-call rows start with the raw waiting-time string, which
                    // setChatWaitTime and setInstantCallWaitTime later overwrite by finding these
                    // view ids.
                    val (viewId, iconResId, title, description) = when (channel) {
                        is EmailChannel -> Quadruple(
                            R.id.ujet_channel_email,
                            R.drawable.ujet_ic_email,
                            getString(R.string.ujet_channel_menu_email),
                            null
                        )

                        is MenuChannelItem -> Quadruple(
                            R.id.ujet_channel_chat,
                            R.drawable.ujet_ic_chat,
                            getString(R.string.ujet_channel_menu_chat),
                            getString(R.string.ujet_channel_menu_waiting_time)
                        )

                        is VoiceCallChannel -> Quadruple(
                            R.id.ujet_channel_instant_call,
                            R.drawable.ujet_ic_call_now,
                            getString(R.string.ujet_channel_menu_instant_call),
                            getString(R.string.ujet_channel_menu_waiting_time)
                        )

                        is CallChannel -> Quadruple(
                            R.id.ujet_channel_phone_call,
                            R.drawable.ujet_ic_call_now,
                            getString(R.string.ujet_channel_menu_instant_call),
                            null
                        )

                        is ScheduledCallChannel -> Quadruple(
                            R.id.ujet_channel_scheduled_call,
                            R.drawable.ujet_ic_scheduled,
                            getString(R.string.ujet_channel_menu_scheduled_call),
                            getString(R.string.ujet_channel_menu_scheduled_call_subtitle)
                        )

                        is VoicemailChannel -> Quadruple(
                            R.id.ujet_channel_voicemail,
                            R.drawable.ujet_ic_voicemail,
                            getString(R.string.ujet_channel_menu_voicemail),
                            null
                        )

                        else -> throw IllegalArgumentException("Invalid channel type: $channel")
                    }
                    addChannelView(Quadruple(viewId, iconResId, title, description), disabled, connected, channel, null)
                }
            }
    }

    /**
     * Inflates one row, fills and styles it, and appends it to the container. It returns without
     * adding anything when the fragment is detached, the view is missing, or the view id or icon
     * id is null. The row is inflated with no parent, so its layout parameters come only from the
     * object built at the end.
     */
    fun addChannelView(
        quadruple: Quadruple<Int?, Int?, String?, String?>,
        disabled: Boolean,
        connected: Boolean,
        channel: Channel?,
        link: ExternalDeflectionLink?
    ) {
        val context = context ?: return
        if (!isAdded) {
            return
        }
        val channelsContainer = view?.findViewById<LinearLayout>(R.id.channels_container) ?: return
        val channelView = LayoutInflater.from(context).inflate(R.layout.ujet_channel_list_item, null)
        val iconView = channelView.findViewById<ImageView>(R.id.channel_icon)
        val titleView = channelView.findViewById<TextView>(R.id.channel_name)
        val descriptionView = channelView.findViewById<TextView>(R.id.channel_description)
        val (viewId, iconResId, title, description) = quadruple
        if (viewId == null || iconResId == null) {
            return
        }
        // The id is how the wait-time setters find this row. When several link rows share an id,
        // findViewById returns the first one it reaches.
        channelView.id = viewId
        // The listener sets the row clickable. The disabled branches below turn clickability off
        // again after this point.
        channelView.setOnClickListener { onChannelClicked(channel, this, link, it) }
        channelView.visibility = View.VISIBLE

        // Create state list drawable for icons.
        if (channel != null) {
            // Two separate drawables come from one constant state, so the colour filter applied to
            // the selected copy leaves the default copy untinted. If the resource cannot be
            // loaded, the result is null and setImageDrawable clears the icon.
            val stateListDrawable = ContextCompat.getDrawable(context, iconResId)?.constantState?.run {
                val defaultIcon = newDrawable()
                val selectedIcon = newDrawable()
                selectedIcon.colorFilter = PorterDuffColorFilter(ujetStyle().channelIconColor, PorterDuff.Mode.SRC_ATOP)
                DesignUtil.getStateListDrawable(defaultIcon, selectedIcon)
            }
            iconView.setImageDrawable(stateListDrawable)
        } else {
            iconView.setImageResource(iconResId)
        }

        // An empty or null title hides the text view entirely. A visible title gets the
        // accessibility button role.
        if (!title.isNullOrEmpty()) {
            titleView.text = title
            AccessibilityUtil.addButtonRole(titleView)
            titleView.visibility = View.VISIBLE
        } else {
            titleView.visibility = View.GONE
        }

        if (!description.isNullOrEmpty()) {
            descriptionView.text = description
            descriptionView.visibility = View.VISIBLE
        } else {
            descriptionView.visibility = View.GONE
        }

        UjetViewStyler.overrideTypeface(ujetStyle(), titleView)
        UjetViewStyler.overrideTypeface(ujetStyle(), descriptionView)

        // A row looks disabled only when disabled is true and connected is false. A disabled but
        // connected row falls through to the normal styling. The disabled row gets the disabled
        // background, is not clickable, and its description is drawn with the loading-view colour
        // over a two-state rounded background.
        if (disabled && !connected) {
            channelView.background = createChannelBackground(true)
            channelView.isClickable = false
            titleView.setTextColor(ujetStyle().disabledTextColor)
            descriptionView.setTextColor(ujetStyle().textLoadingViewColor)
            descriptionView.background = DesignUtil.getStateListDrawable(
                DesignUtil.createRoundedRectangleDrawable(
                    ujetStyle().textLoadingViewColor,
                    ujetStyle().textLoadingViewColor,
                    resources.getDimensionPixelSize(R.dimen.ujet_channel_button_stroke),
                    ujetStyle().buttonRadius
                ),
                DesignUtil.createRoundedRectangleDrawable(
                    ujetStyle().textFocusBackgroundColor,
                    ujetStyle().pickerSeparatorColor,
                    resources.getDimensionPixelSize(R.dimen.ujet_channel_button_stroke),
                    ujetStyle().buttonRadius
                )
            )
        } else {
            // This condition is the exact negation of the one in setInstantCallWaitTime. The
            // instant-call row is shown unavailable only when the number is not sensitive, the
            // view is active and VoIP fails at the presenter's fallback sensitivity. In that case
            // the wait time is never written over the connectivity message.
            if (channel is VoiceCallChannel && !presenter.isNumberSensitive && presenter.view.isActive && !presenter.view.isVoipAvailable(presenter.fallbackSensitivity)) {
                channelView.background = createChannelBackground(true)
                channelView.isClickable = false
                titleView.setTextColor(ujetStyle().disabledTextColor)
                descriptionView.text = getString(R.string.ujet_error_insufficient_data_connectivity)
                descriptionView.setTextColor(ujetStyle().disabledTextColor)
            } else {
                channelView.background = createChannelBackground(false)
                channelView.isClickable = true
                titleView.setTextColor(
                    DesignUtil.getColorStateList(
                        ujetStyle().colorPrimary,
                        DesignUtil.getColor(context, R.color.ujet_white)
                    )
                )
                UjetViewStyler.styleSecondaryText(ujetStyle(), descriptionView)
            }
            // Override button view style
            descriptionView.background = null
        }

        // Each row gets its own params object, with a 30-pixel bottom margin.
        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.setMargins(0, 0, 0, 30)
        // Rows are appended in call order, so the order renderChannels iterates in is the order
        // shown on screen.
        channelsContainer.addView(channelView, layoutParams)
    }

    /**
     * Does nothing once the fragment is detached. A null descriptionView makes the final
     * assignment a no-op.
     */
    override fun setDescription(companyName: String?, channelType: ChannelType?) {
        if (!isAdded) {
            return
        }
        // Instant and PSTN calls share one text. A null or unlisted type falls back to the
        // generic description. companyName is the format argument, and the result is rendered as
        // HTML.
        val descriptionText = when (channelType) {
            ChannelType.ChannelChat -> R.string.ujet_channel_description_chat
            ChannelType.ChannelCall, ChannelType.ChannelPstnCall -> R.string.ujet_channel_description_call
            ChannelType.ChannelVoiceMail -> R.string.ujet_channel_description_voicemail
            ChannelType.ChannelScheduleCall -> R.string.ujet_channel_description_scheduled_call
            ChannelType.ChannelEmail -> R.string.ujet_channel_description_email
            else -> R.string.ujet_channel_description
        }
        descriptionView?.text = HtmlCompat.fromHtml(getString(descriptionText, companyName), HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    /**
     * The result depends on the host. It is true when the fragment has no activity or is not
     * added, and false when the host is not a UjetActivity. A UjetActivity with no availability
     * object gives true; otherwise its availability is checked against fallbackSensitivity.
     */
    override fun isVoipAvailable(fallbackSensitivity: Double): Boolean {
        val activity = activity ?: return true
        if (!isAdded) {
            return true
        }
        return if (activity is UjetActivity) {
            val voipAvailability = activity.voipAvailability
            voipAvailability == null || voipAvailability.isAvailable(fallbackSensitivity)
        } else {
            false
        }
    }

    /**
     * Finishes the host activity only while this fragment is attached. Otherwise it does nothing.
     */
    override fun finish() {
        val activity = activity ?: return
        if (!isAdded) {
            return
        }
        activity.finish()
    }

    /**
     * The presenter uses this to decide whether it may still call the other view methods.
     */
    override fun isActive(): Boolean {
        return isAdded
    }

    /**
     * Replaces this screen with a LoadingStateFragment that receives the enum constant's name
     * under "channel_type". Its tag is the one onEvent looks up to forward menu responses.
     */
    override fun showLoadingState(channelType: ChannelType) {
        val fragment = LoadingStateFragment()
        val args = Bundle()
        args.putString("channel_type", channelType.name)
        fragment.arguments = args
        FragmentNavigator.replaceFragment(this, fragment, "LoadingStateFragment")
    }

    override fun setChatWaitTime(waitTime: Int) {
        // The chat row is found by its view id inside the container. If no chat row was rendered,
        // the whole chain is null and nothing changes.
        val chatView = view?.findViewById<View>(R.id.channels_container)?.findViewById<View>(R.id.ujet_channel_chat)
        val description = chatView?.findViewById<TextView>(R.id.channel_description)
        description?.text = getWaitTimeText(waitTime)
    }

    /**
     * The wait time is written only when the instant-call row was not marked unavailable in
     * addChannelView, which tests the same three values.
     */
    override fun setInstantCallWaitTime(waitTime: Int) {
        if (presenter.isNumberSensitive || !presenter.view.isActive || presenter.view
                .isVoipAvailable(presenter.fallbackSensitivity)
        ) {
            val instantCallView = view?.findViewById<View?>(R.id.channels_container)?.findViewById<View>(
                R.id.ujet_channel_instant_call)

            val description = instantCallView?.findViewById<TextView>(R.id.channel_description)
            description?.text = getWaitTimeText(waitTime)
        }
    }

    override fun showMenuUpdatedToast() {
        val activity = activity ?: return
        if (!isAdded) {
            return
        }
        Toast.makeText(activity, R.string.ujet_menu_updated_alert, Toast.LENGTH_LONG).show()
    }

    /**
     * The current intent is captured before finishing and reused to start a fresh instance of the
     * same activity.
     */
    override fun restartActivity() {
        val activity = activity ?: return
        if (!isAdded) {
            return
        }
        val intent = activity.intent
        activity.finish()
        startActivity(intent)
    }

    /**
     * The request code 1000 and the key "ChannelFragment" are what onFragmentResult matches to
     * finish the activity when the dialog returns RESULT_OK.
     */
    override fun showMenuDisabledAlert() {
        val errorMessage = getString(R.string.ujet_menu_disabled)
        if (isAdded) {
            AlertDialogFragment.Factory.newInstance(1000, "ChannelFragment", errorMessage, true)
                .show(parentFragmentManager, "AlertDialogFragment")
        }
    }

    /**
     * In a right-to-left locale the text is split on " / " and the parts are joined back in
     * reverse order, so "A / B / C" becomes "C / B / A". Text without that exact spaced separator,
     * such as "A/B", comes back unchanged. Null input gives null, and without a context the text
     * is returned as is.
     */
    override fun reverseSlashSeparatedText(text: String?): String? {
        val context = context ?: return text
        val textDirection = TextUtils.getLayoutDirectionFromLocale(LocaleUtils.getLocale(context))
        if (textDirection == View.LAYOUT_DIRECTION_RTL) {
            val reversedText: List<String>? = text?.split(" / ")?.reversed()
            return reversedText?.joinToString(" / ")
        }
        return text
    }

    /**
     * Uses the same request code and key as showMenuDisabledAlert, so onFragmentResult treats both
     * dialogs alike.
     */
    override fun showInsufficientConnectivityAlert() {
        val errorMessage = getString(R.string.ujet_error_insufficient_data_connectivity)
        if (isAdded) {
            AlertDialogFragment.Factory.newInstance(1000, "ChannelFragment", errorMessage, true)
                .show(parentFragmentManager, "AlertDialogFragment")
        }
    }

    override fun hideProgress() {
        // The channel list shows no progress of its own.
    }

    override fun showError() {
        val activity = activity ?: return
        Toast.makeText(activity, R.string.ujet_error_request, Toast.LENGTH_LONG).show()
    }

    /**
     * Builds a two-state rounded background with the stroke width and corner radius shared by both
     * states. The disabled default uses disabledChannelViewColor for both colour arguments, and
     * the enabled default uses the picker background with the channel border colour. The second
     * drawable, colorPrimary with the channel border colour, is identical in both branches.
     */
    fun createChannelBackground(disabled: Boolean): StateListDrawable {
        val strokeWidth = resources.getDimensionPixelSize(R.dimen.ujet_channel_button_stroke)
        val defaultBackground: Drawable
        val pressedBackground: Drawable
        if (disabled) {
            defaultBackground = DesignUtil.createRoundedRectangleDrawable(
                ujetStyle().disabledChannelViewColor,
                ujetStyle().disabledChannelViewColor,
                strokeWidth,
                ujetStyle().buttonRadius
            )
            pressedBackground = DesignUtil.createRoundedRectangleDrawable(
                ujetStyle().colorPrimary,
                ujetStyle().channelBorderColor,
                strokeWidth,
                ujetStyle().buttonRadius
            )
        } else {
            defaultBackground = DesignUtil.createRoundedRectangleDrawable(
                ujetStyle().pickerBackgroundColor,
                ujetStyle().channelBorderColor,
                strokeWidth,
                ujetStyle().buttonRadius
            )
            pressedBackground = DesignUtil.createRoundedRectangleDrawable(
                ujetStyle().colorPrimary,
                ujetStyle().channelBorderColor,
                strokeWidth,
                ujetStyle().buttonRadius
            )
        }
        return DesignUtil.getStateListDrawable(defaultBackground, pressedBackground)
    }

    /**
     * A non-null companyName replaces the title, and null leaves it unchanged. A non-null
     * directLinkText replaces the description in one of three ways: a link template is linkified,
     * a valid email address gets a clickable link, and any other text is set plainly.
     * LinkMovementMethod is what makes taps on the linkified spans work.
     */
    override fun setHeaderText(companyName: String?, directLinkText: String?) {
        val context = activity ?: return
        if (!isAdded) {
            return
        }
        if (companyName != null) {
            titleView?.text = companyName
        }
        if (directLinkText != null) {
            if (TextLinkifier.isLinkTemplate(directLinkText)) {
                val spannable = TextLinkifier.linkify(context.applicationContext, directLinkText, "after_hours")

                descriptionView?.text = spannable
                descriptionView?.isClickable = true
                descriptionView?.movementMethod = LinkMovementMethod.getInstance()
            } else {
                val isEmail = EmailValidator.isValid(directLinkText)
                if (isEmail) {
                    descriptionView?.let { view ->
                        ClickableLinkHelper.setLinkedText(view, directLinkText, "after_hours")
                    }
                } else {
                    descriptionView?.text = directLinkText
                }
            }
        }
    }

    companion object {
        /**
         * A channel takes precedence and is routed by the presenter. For a link the handler does
         * three things. It recomputes isSingleChannel, which is true when the menu exists, has
         * exactly one enabled channel, and showSingleChannelEnabled is off. It starts a menu fetch
         * on the IO handler with RootMenuLeafCallback. Then it opens the URL, but only when the
         * URL is non-empty. When both channel and link are null, nothing happens.
         */
        fun onChannelClicked(channel: Channel?, fragment: ChannelFragment, link: ExternalDeflectionLink?, v: View) {
            if (channel != null) {
                fragment.presenter.routeToChannel(channel)
            } else if (link != null) {
                val presenter = fragment.presenter
                presenter.isSingleChannel = presenter.menu != null &&
                        presenter.menu?.channels?.getEnabledChannels(presenter.companyInfo)?.size == 1 &&
                        !presenter.configuration.showSingleChannelEnabled
                val recordingType = presenter.menu?.recordingOption
                if (!recordingType.isNullOrEmpty()) {
                    "record_ask_user" == recordingType
                }
                val mChannelRouter = presenter.channelRouter
                // True only when the single enabled channel is an ExternalDeflectionLinks entry
                // holding exactly one link. One such entry with one link gives true, and with two
                // links gives false.
                val singleLinkMode = presenter.isSingleChannel && presenter
                    .menu
                    ?.channels
                    ?.getEnabledChannels(presenter.companyInfo)
                    ?.singleOrNull()
                    ?.let { it as? ExternalDeflectionLinks }
                    ?.links?.size == 1

                mChannelRouter.useCaseHandler.executeOnIo(mChannelRouter.getMenus,
                    GetMenus.GetMenusRequest(false, mChannelRouter.ujetContext.userEmail, true),
                    RootMenuLeafCallback(mChannelRouter))

                val url = link.url
                if (!url.isNullOrEmpty()) {
                    // Start deflection link
                    AppLogger.logDebug("start external deflection links")
                    // The mode is stored on the router just before it opens the link, so
                    // openExternalLink sees the value for this tap.
                    mChannelRouter.singleLinkMode = singleLinkMode
                    mChannelRouter.openExternalLink(url, link.deflectionType)
                }
            }
        }
    }

    /**
     * Forwards the menu response to the presenter of the LoadingStateFragment that
     * showLoadingState added under this tag. If no such fragment is found, or it has no presenter,
     * the response is dropped.
     */
    override fun onEvent(response: GetMenus.MenuResponse) {
        val fragment = parentFragmentManager.findFragmentByTag("LoadingStateFragment") as LoadingStateFragment?
        if (fragment != null) {
            val presenter = fragment.presenter
            presenter?.onMenusResponse(response)
        }
    }
}
