/*
 * Shows a list of menu entries in a scrolling picker and lets the user choose one, acting as the
 * view that a DeflectionMenuPresenter drives. onCreate reads the menu id and flags from the
 * arguments, restores any saved menus and picker position, then builds a ChannelRouter and the
 * presenter and makes the presenter the router's delegate. onCreateView wires picker movement into
 * the presenter's selectedPosition and the Next button into onNextClick, which hands the chosen
 * Menu back to the presenter. The presenter answers through the MenuView methods below: it toggles
 * progress, shows menus or errors, or navigates by replacing this screen with a child menu, a
 * channel screen or a web page. View references live only between onCreateView and onDestroyView,
 * and the router's pending handler work is dropped in onDestroy.
 */
package co.lorbemex.android.clean.presentation.menu

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.Keep
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

import co.lorbemex.android.R
import co.lorbemex.android.BaseFragment
import co.lorbemex.android.FragmentNavigator
import co.lorbemex.android.ChannelRouter
import co.lorbemex.android.ConnectChatRequest
import co.lorbemex.android.DeviceUtil
import co.lorbemex.android.GetCompany
import co.lorbemex.android.GetMenus
import co.lorbemex.android.MenuItemRow
import co.lorbemex.android.MenuPathHandler
import co.lorbemex.android.ActionHandler
import co.lorbemex.android.DeflectionMenuPresenter
import co.lorbemex.android.MenuRequestTask
import co.lorbemex.android.MenuView
import co.lorbemex.android.GetAudibleMessages
import co.lorbemex.android.ShowMenuAction
import co.lorbemex.android.ActionBarHost
import co.lorbemex.android.UploadRepository
import co.lorbemex.android.addMenu
import co.lorbemex.android.activity.UjetActivity
import co.lorbemex.android.app.channel.ChannelFragment
import co.lorbemex.android.app.error.AlertDialogFragment
import co.lorbemex.android.clean.entity.menu.Menu
import co.lorbemex.android.clean.presentation.webpage.WebPageFragment
import co.lorbemex.android.data.LocalRepository
import co.lorbemex.android.internal.DependencyProvider
import co.lorbemex.android.ui.button.FancyButton
import co.lorbemex.android.ui.picker.Picker
import co.lorbemex.android.ui.picker.PickerSettings
import co.lorbemex.android.ui.style.UjetViewStyler
import co.lorbemex.android.ui.util.enablePickerNestedScrollingInLandscapeMode

import java.util.Locale

class MenuFragment @Keep constructor() : BaseFragment(), MenuView {
    /**
     * View references are set in onCreateView and nulled in onDestroyView, so every use goes
     * through a safe call and becomes a no-op while no view exists.
     */
    var picker: Picker? = null
    var nextButton: FancyButton? = null
    var stateView: TextView? = null
    /**
     * Created in onCreate; it stays null if onCreate returned early for lack of an activity, and
     * every caller checks for that.
     */
    internal var presenter: DeflectionMenuPresenter? = null
    var faqEnabled = false
    var fetchAudibleMessages = false
    /**
     * Mirrors the picker's centred row and is written to the saved state, so a recreated screen
     * reopens on the same row.
     */
    var selectedPosition = 0
    /**
     * Holds the last list passed to showMenus; it is saved as a Serializable under "UJET_MENU" and
     * handed back to the presenter on recreation.
     */
    var menus: Array<Menu> = emptyArray()

    // Closes the screen once the "menu disabled" alert has been answered. Its answer comes under
    // this screen's tag, the key the channel router listens to.
    override fun onDialogResult(requestKey: String, result: Bundle) {
        if (tag == requestKey) {
            val requestCode = result.getInt("request_code")
            val resultCode = result.getInt("result_code")
            // Request code 1000 is the one showEmpty passes to the alert, and both OK and Cancel
            // close the screen, so dismissing the alert still leaves the empty menu.
            if (requestCode == 1000 && (resultCode == Activity.RESULT_OK || resultCode == Activity.RESULT_CANCELED)) {
                val presenter = presenter
                if (presenter != null) {
                    presenter.view.finish()
                }
            }
        }
    }

    /**
     * Answers true unless a UjetActivity supplies a voipAvailability object; in that case its
     * isAvailable(version) decides. A detached fragment or a different host activity therefore
     * reports true.
     */
    override fun isAbove(version: Double): Boolean {
        var isAbove = true
        val activity = activity
                ?: return isAbove
        if (activity is UjetActivity) {
            val voipAvailability = activity.voipAvailability
            if (voipAvailability != null) {
                isAbove = voipAvailability.isAvailable(version)
            }
        }
        return isAbove
    }

    /**
     * Reads the selection from the presenter, not from this fragment's own copy, because picker
     * taps update only the presenter.
     */
    private fun onNextClick(view: View) {
        val presenter = presenter
        if (presenter != null) {
            val menuList: Array<Menu>? = presenter.currentMenus
            val menuListSize: Int = menuList?.size ?: 0
            val selectedItemPosition: Int = presenter.selectedPosition
            // Bounds check: with 3 menus, positions 0 to 2 select a menu, while 3 or -1 fall to
            // the else branch. A null menu list counts as size 0, so every position falls there.
            if (menuListSize > selectedItemPosition && selectedItemPosition >= 0) {
                if (menuList != null) {
                    val selectedMenu: Menu? = menuList[selectedItemPosition]
                    if (selectedMenu != null) {
                        // Records which row was requested before selectMenu runs, so the presenter
                        // can refer to it while handling the choice.
                        presenter.requestedPosition = selectedItemPosition
                        presenter.selectMenu(selectedMenu)
                    }
                }
            } else {
                // An out-of-range position redisplays the current menu instead of selecting
                // anything.
                presenter.showCurrentMenu()
            }
        }
    }

    override fun showMenus(menus: Array<Menu>, selectedPosition: Int) {
        this.menus = menus
        // Only each menu's name reaches the picker. Row order matches the menus array, so a picker
        // index is also an index into currentMenus.
        val pickerItemRows: MutableList<MenuItemRow> = ArrayList(menus.size)
        for (menu in menus) {
            val name = menu.name
            menu.isLeafMenu()
            pickerItemRows.add(MenuItemRow(name))
        }
        val pickerItems: MutableList<String> = ArrayList()
        for (itemRow in pickerItemRows) {
            val item = itemRow.name
            pickerItems.add(item)
        }
        val settings: PickerSettings = PickerSettings.Builder()
                .withBackgroundColor(ujetStyle().pickerBackgroundColor)
                .withItems(pickerItems, selectedPosition)
                .build()
        // The settings are built first but applied only while the picker exists. The Next button
        // is passed along with them.
        picker?.let {
            it.setSettings(settings, nextButton)
            UjetViewStyler.stylePickerView(ujetStyle(), it)
            it.visibility = View.VISIBLE
        }
        stateView?.let {
            // The state text is hidden with INVISIBLE rather than GONE, so it keeps its layout
            // space while the picker shows.
            it.visibility = View.INVISIBLE
        }
    }

    /**
     * Disables Next and shows its busy indicator, then swaps the picker for the loading text;
     * hideProgress undoes each of these steps.
     */
    override fun showProgress() {
        nextButton?.isEnabled = false
        nextButton?.setIndicatorVisible(true)
        val loadingText: Int = R.string.ujet_common_loading
        picker?.let {
            it.visibility = View.INVISIBLE
        }
        stateView?.setText(loadingText)
        stateView?.let {
            it.visibility = View.VISIBLE
        }
    }

    override fun setEnabled(enabled: Boolean) {
        nextButton?.isEnabled = enabled
        // The busy indicator is shown exactly while the button is disabled.
        nextButton?.setIndicatorVisible(!enabled)
    }

    override fun showEmpty() {
        // Showing a dialog after the state is saved would fail, so the alert waits for isActive.
        // The tag lookup keeps a second call from stacking another alert.
        if (isActive() && parentFragmentManager.findFragmentByTag("AlertDialogFragment") == null) {
            val message: String = getString(R.string.ujet_menu_disabled)
            // The result key is this fragment's tag, which onDialogResult compares against,
            // together with request code 1000.
            AlertDialogFragment.Factory.newInstance(1000, tag ?: "MenuFragment", message, true)
                    .show(parentFragmentManager, "AlertDialogFragment")
        }
    }

    override fun showRefresh() {
        val fragment = ChannelFragment()
        val bundle = Bundle()
        // The flag is false, so the ChannelFragment that replaces this screen is told not to fetch
        // menu details.
        bundle.putBoolean("fetch_menu_details", false)
        fragment.arguments = bundle
        FragmentNavigator.replaceFragment(this, fragment, "ChannelFragment")
    }

    override fun showRetry() {
        val message: String = getString(R.string.ujet_error_server)
        // The toast is skipped when the fragment is detached or its state is saved, so the error
        // is silently dropped then.
        if (isActive()) {
            val activity = activity
            if (activity != null) {
                Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Opens a child menu as a fresh MenuFragment; for id 42 the tag is "MenuFragment_42".
     */
    override fun setSelection(selectId: Int) {
        val fragment = MenuFragment()
        val bundle = Bundle()
        bundle.putInt("menu_id", selectId)
        fragment.arguments = bundle
        FragmentNavigator.replaceFragment(this, fragment, FragmentTags.buildTag(selectId))
    }

    override fun showBack() {
        // Returns to whatever the parent manager's back stack holds, typically the previous menu
        // level.
        parentFragmentManager.popBackStack()
    }

    override fun finish() {
        // Does nothing while the fragment is detached or after its state is saved, so late
        // presenter callbacks cannot close the activity.
        if (!isActive()) {
            return
        }
        activity?.finish()
    }

    // Restarts the hosting activity with its original intent.
    override fun refresh() {
        // The intent is captured before finish, and the method returns early without finishing
        // when there is no activity.
        val intent = activity?.intent ?: return
        activity?.finish()
        startActivity(intent)
    }

    override fun isActive(): Boolean {
        // Used as the guard before any UI change that would fail after onSaveInstanceState.
        return isAdded && !isStateSaved
    }

    override fun showTitle(title: String) {
        // The title is set only when the host exposes a support action bar.
        val activity = activity as ActionBarHost?
        if (activity != null) {
            val supportActionBar = activity.supportActionBar
            if (supportActionBar != null) {
                supportActionBar.title = title
            }
        }
    }

    fun showMenuUpdatedAlert() {
        // Uses the activity as context, so the toast is skipped once the fragment is detached.
        val activity = activity ?: return
        Toast.makeText(activity, R.string.ujet_menu_updated_alert, Toast.LENGTH_LONG).show()
    }

    /**
     * Adds the FAQ web page on top of this screen instead of replacing it. The back-stack entry
     * carries this fragment's tag, so Back returns here.
     */
    override fun showHeader() {
        val fragment: Fragment = WebPageFragment()
        val bundle = Bundle()
        bundle.putBoolean("faq_type", true)
        fragment.arguments = bundle
        val fragmentTag: String = String.format(Locale.ENGLISH, "WebPageFragment", 0)
        val fragmentManager = fragmentManager
        if (isAdded && fragmentManager != null) {
            fragmentManager.beginTransaction()
                    .add(R.id.fragment_container, fragment, fragmentTag)
                    .addToBackStack(this.tag)
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .commitAllowingStateLoss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = activity
        if (activity == null) {
            // Without an activity, none of the repositories can be built, so setup stops and the
            // presenter stays null.
            finish()
            return
        }
        val args: Bundle? = arguments
        var menuId = 0
        if (args != null) {
            // A missing menu_id gives 0, and both flags default to false.
            menuId = args.getInt("menu_id", 0)
            faqEnabled = args.getBoolean("faq_status", false)
            fetchAudibleMessages = args.getBoolean("fetch_audible_messages", false)
        }
        // The router gets this fragment, the activity and its own use cases; the presenter later
        // becomes its delegate for routing results.
        val channelRouter = ChannelRouter(
                this,
                activity,
                DependencyProvider.getConfiguration(),
                apiManager(),
                LocalRepository.getInstance(activity, DependencyProvider.getConfiguration()),
                DependencyProvider.provideUploadRepository(activity),
                GetCompany(DependencyProvider.provideCompanyRepository(activity)),
                ujetContext(),
                DependencyProvider.provideUseCaseHandler(),
                GetMenus(DependencyProvider.provideMenuRepository(activity), DependencyProvider.provideUserRepository(activity)),
                MenuPathHandler(DependencyProvider.provideMenuRepository(activity), DependencyProvider.provideUserRepository(activity)),
                ShowMenuAction(DependencyProvider.provideMenuRepository(activity), DependencyProvider.provideUserRepository(activity)),
                ConnectChatRequest(DependencyProvider.provideUserRepository(activity)),
                DependencyProvider.provideChatSession(activity))

        // Restore the menus and picker position kept across recreation.
        val parcelableArray = savedInstanceState?.getSerializable("UJET_MENU")
        // The restored value is used only when it is an array whose element type is Menu. Anything
        // else, or a first launch, yields an empty array.
        val menuList: Array<Menu>? = if (parcelableArray is Array<*> && parcelableArray.isArrayOf<Menu>()) {
            @Suppress("UNCHECKED_CAST")
            parcelableArray as Array<Menu>
        } else {
            null
        }
        menus = menuList ?: emptyArray()
        selectedPosition = savedInstanceState?.getInt("ujet_picker_selected_position") ?: 0

        // The presenter receives the restored menus and picker position, so after recreation it
        // starts from the state the user left.
        val presenter = DeflectionMenuPresenter(
                DependencyProvider.getConfiguration(),
                ujetContext(),
                LocalRepository.getInstance(activity, DependencyProvider.getConfiguration()),
                this,
                menuId,
                faqEnabled,
                fetchAudibleMessages,
                DependencyProvider.provideUseCaseHandler(),
                GetCompany(DependencyProvider.provideCompanyRepository(activity)),
                MenuRequestTask(DependencyProvider.provideMenuRepository(activity), DependencyProvider.provideUserRepository(activity)),
                GetMenus(DependencyProvider.provideMenuRepository(activity), DependencyProvider.provideUserRepository(activity)),
                ShowMenuAction(DependencyProvider.provideMenuRepository(activity), DependencyProvider.provideUserRepository(activity)),
                ActionHandler(DependencyProvider.provideMenuRepository(activity)),
                GetAudibleMessages(DependencyProvider.provideAudibleMessageService(activity), DependencyProvider.provideUserRepository(activity)),
                DependencyProvider.provideChatSession(activity),
                channelRouter,
                menus,
                selectedPosition)
        this.presenter = presenter
        // The delegate is set only after the presenter exists, so the router cannot call back into
        // a missing delegate.
        presenter.channelRouter.setDelegate(presenter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view: View = inflater.inflate(R.layout.ujet_fragment_single_choice, container, false)
        UjetViewStyler.styleFragmentBackground(ujetStyle(), view)
        val picker: Picker? = view.findViewById(R.id.picker)
        this.picker = picker
        picker?.setOnClickItemPickerListener(object : Picker.PickerItemClickListener {
            // The picker gets no language code for any entry.
            override fun getLanguageCode(value: String?): String? {
                return null
            }

            override fun onCenterItemChanged(newSelectedItem: Int) {
                // Centring a row updates both copies; the fragment's copy is what
                // onSaveInstanceState stores.
                this@MenuFragment.selectedPosition = newSelectedItem
                this@MenuFragment.presenter?.selectedPosition = newSelectedItem
            }

            override fun onItemClickPicker(itemIndex: Int, itemPosition: Int, valueResult: String) {
                // A tap updates only the presenter, so the saved position follows only what the
                // picker centres.
                this@MenuFragment.presenter?.selectedPosition = itemPosition
            }
        })
        val titleView: TextView? = view.findViewById(R.id.title_view)
        if (titleView != null) {
            UjetViewStyler.overrideTypeface(ujetStyle(), titleView)
            UjetViewStyler.stylePrimaryText(ujetStyle(), titleView)
            titleView.text = getString(R.string.ujet_menu_title)
        }
        val descriptionView: TextView? = view.findViewById(R.id.description)
        if (descriptionView != null) {
            UjetViewStyler.overrideTypeface(ujetStyle(), descriptionView)
            UjetViewStyler.styleSecondaryText(ujetStyle(), descriptionView)
            descriptionView.setText(R.string.ujet_menu_description)
        }
        val button: FancyButton? = view.findViewById(R.id.next_button)
        if (button != null) {
            button.setText(getString(R.string.ujet_common_next))
            UjetViewStyler.stylePrimaryButton(ujetStyle(), button)
            button.setOnClickListener { clickedView: View -> onNextClick(clickedView) }
        }
        nextButton = button
        val stateText: TextView? = view.findViewById(R.id.state)
        if (stateText != null) {
            UjetViewStyler.styleSecondaryText(ujetStyle(), stateText)
        }
        stateView = stateText
        // Only phones in landscape get nested picker scrolling inside the main container.
        if (DeviceUtil.isPhoneInLandscapeMode(DeviceUtil.getDeviceType(context))) {
            val mainContainer: RelativeLayout? = view.findViewById(R.id.main_container)
            enablePickerNestedScrollingInLandscapeMode(mainContainer, this.picker)
        }
        // The exit item closes the whole activity through finish(); any other item returns false
        // so it is handled elsewhere.
        addMenu(R.menu.ujet_menu_exit) { menuItem: Int ->
            if (menuItem == R.id.ujet_menu_item_exit) {
                finish()
                true
            } else {
                false
            }
        }
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        val presenter = presenter
        if (presenter != null) {
            // Passing null removes every pending callback and message on the router's main
            // handler, so none runs after this fragment is destroyed.
            presenter.channelRouter.mainHandler.removeCallbacksAndMessages(null)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Picker resources are released before the references are cleared; later view callbacks
        // then reach only null fields.
        picker?.clearResources()
        picker = null
        nextButton = null
        stateView = null
    }

    override fun onPause() {
        super.onPause()
        val presenter = presenter
        if (presenter != null) {
            val channelRouter = presenter.channelRouter
            val routerActivity = channelRouter.activity
            if (routerActivity != null) {
                // The connectivity checker is unregistered using the router's own activity while
                // the screen is paused; nothing is done if that activity is null.
                channelRouter.connectivityChecker.unregister(routerActivity)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val presenter = presenter
        if (presenter != null) {
            // Each resume asks the router to handle a dismissal, for example after returning from
            // a screen it opened.
            presenter.channelRouter.handleDismiss()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the menus and the fragment's own position, which onCreate restores under the same
        // keys.
        outState.putSerializable("UJET_MENU", menus)
        outState.putInt("ujet_picker_selected_position", selectedPosition)
    }

    override fun showContent() {
        // Delegates to BaseFragment's implementation for the MenuView call.
        super<BaseFragment>.showContent()
    }

    override fun hideProgress() {
        nextButton?.isEnabled = true
        nextButton?.setIndicatorVisible(false)
        picker?.visibility = View.VISIBLE
        // Unlike showMenus, the state text is removed from the layout with GONE here.
        stateView?.visibility = View.GONE
    }

    // Results of the dialogs the presenter's screens opened come back as dialog results.
    override fun openScreen(contactLabel: String, queryParams: Bundle) = onDialogResult(contactLabel, queryParams)

    object FragmentTags {
        @JvmStatic
        fun buildTag(menuId: Int): String {
            // Locale.ENGLISH keeps the digits in ASCII on every device locale, so the same menu id
            // always produces the same tag.
            return String.format(Locale.ENGLISH, "MenuFragment_%d", menuId)
        }
    }
}
