/*
 * Runs the entry screen: it builds an IntroPresenter from the dependency provider's repositories
 * and use cases, then inflates and styles a layout showing either a logo or the company name above
 * a next button. onCreate must build the presenter before onResume calls start() on it. The
 * presenter reports back through the CompanyView overrides, which set the company name, show or
 * reset the button's loading state, show errors and toggle the options menu. The next button opens
 * the FAQ web page or the menu. Choosing a language stores its display name for accessibility
 * focus and rebuilds the view under the new locale.
 */
package co.lorbemex.android.clean.presentation.entry

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.Keep

import co.lorbemex.android.BaseFragment
import co.lorbemex.android.ActionBarHost
import co.lorbemex.android.CompanyView
import co.lorbemex.android.ConnectChatRequest
import co.lorbemex.android.DeviceUtil
import co.lorbemex.android.EntryMenuProvider
import co.lorbemex.android.FragmentNavigator
import co.lorbemex.android.GetCompany
import co.lorbemex.android.IntroPresenter
import co.lorbemex.android.LanguageSelectionFragment
import co.lorbemex.android.LocaleUtils
import co.lorbemex.android.R
import co.lorbemex.android.GetAudibleMessages
import co.lorbemex.android.clean.entity.company.FaqSetting
import co.lorbemex.android.clean.presentation.menu.MenuFragment
import co.lorbemex.android.clean.presentation.webpage.WebPageFragment
import co.lorbemex.android.commons.util.AccessibilityUtil
import co.lorbemex.android.data.LocalRepository
import co.lorbemex.android.internal.DependencyProvider
import co.lorbemex.android.ui.button.FancyButton
import co.lorbemex.android.ui.util.DesignUtil
import co.lorbemex.android.ui.style.UjetViewStyler

import java.util.Locale

class EntryFragment @Keep constructor() : BaseFragment(), CompanyView {

    /**
     * Created in onCreate and stays null if no activity was attached there, so every use goes
     * through ?. or an early return.
     */
    var presenter: IntroPresenter? = null

    var companyNameView: TextView? = null
    var nextButton: FancyButton? = null
    /**
     * Display name of the last selected language code; onResume looks for toolbar views with this
     * text to restore accessibility focus.
     */
    var languageName: String? = null

    /**
     * Stored before invalidateOptionsMenu is called, so the menu rebuilt after invalidation sees
     * the new value.
     */
    var optionsMenuVisible = false

    /**
     * Does nothing when the fragment is detached or has no activity, so the presenter can call it
     * at any time.
     */
    override fun finish() {
        if (!isAdded) {
            return
        }

        val activity = activity ?: return
        activity.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = activity

        // The repositories below all need a context, so without an activity the screen closes and
        // presenter stays null.
        if (activity == null) {
            finish()
            return
        }

        // A retained instance is kept across configuration changes, so the presenter built here
        // survives rotation instead of being rebuilt.
        retainInstance = true

        val sessionPreferences = ujetContext()
        val localRepository = LocalRepository.getInstance(activity, DependencyProvider.getConfiguration())
        val useCaseHandler = DependencyProvider.provideUseCaseHandler()
        val context = activity
        val getCompany = GetCompany(DependencyProvider.provideCompanyRepository(context))
        val connectChatRequest = ConnectChatRequest(
            DependencyProvider.provideUserRepository(
                context
            )
        )
        val getAudibleMessages = GetAudibleMessages(
            DependencyProvider.provideAudibleMessageService(context),
            DependencyProvider.provideUserRepository(context)
        )

        // Passing this as the view routes the presenter's callbacks into the CompanyView overrides
        // of this class.
        presenter = IntroPresenter(
            sessionPreferences,
            localRepository,
            this,
            useCaseHandler,
            getCompany,
            connectChatRequest,
            getAudibleMessages,
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.ujet_fragment_entry, container, false)

        val rootView = view.findViewById<LinearLayout>(R.id.entry_layout)
        rootView.setBackgroundColor(ujetStyle().primaryBackgroundColor)

        val logoBackground = view.findViewById<FrameLayout>(R.id.company_name_background)
        companyNameView = logoBackground.findViewById(R.id.company_name)
        val logo = view.findViewById<ImageView>(R.id.company_logo)
        val defaultCompanyLogo = ujetStyle().companyLogo

        // A style logo takes priority; only without one is the coloured name box shown, to be
        // filled later by setCompanyName.
        if (defaultCompanyLogo != null) {
            logoBackground.visibility = View.INVISIBLE
            logo.visibility = View.VISIBLE
            logo.setImageDrawable(defaultCompanyLogo)
        } else {
            logoBackground.visibility = View.VISIBLE
            logoBackground.setBackgroundColor(ujetStyle().colorPrimary)
            companyNameView?.let { UjetViewStyler.overrideTypeface(ujetStyle(), it) }
            logo.visibility = View.INVISIBLE
        }

        updateStyle()

        val customerSupportTextView = view.findViewById<TextView>(R.id.customer_support)
        UjetViewStyler.overrideTypeface(ujetStyle(), customerSupportTextView)
        UjetViewStyler.stylePrimaryText(ujetStyle(), customerSupportTextView)
        val runsOnUjetTextView = view.findViewById<TextView>(R.id.runs_on_ujet)
        UjetViewStyler.overrideTypeface(ujetStyle(), runsOnUjetTextView)
        runsOnUjetTextView.setTextColor(ujetStyle().colorPrimary)

        setupNextButton(view)

        // Shrink the company name container in landscape.
        if (DeviceUtil.isLandscape(DeviceUtil.unwrapContext(context))) {
            val startContainer = view.findViewById<FrameLayout>(R.id.company_name_container)
            val layoutParams = startContainer.layoutParams as ViewGroup.MarginLayoutParams
            // The 130 is in dp and is converted with the screen density, e.g. 260 px at density 2.
            layoutParams.height = DesignUtil.dpToPx(startContainer.context, 130).toInt()
            layoutParams.topMargin = 0
            startContainer.layoutParams = layoutParams
        }

        // Tied to viewLifecycleOwner, so the provider is removed when the view is destroyed and
        // recreating the view adds just one.
        activity?.addMenuProvider(EntryMenuProvider(this), viewLifecycleOwner)

        return view
    }

    /**
     * The retained fragment outlives its views, so view references are dropped here to avoid
     * holding a destroyed hierarchy.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        companyNameView = null
        nextButton = null
    }

    override fun onDetach() {
        super.onDetach()
        companyNameView = null
        nextButton = null
    }

    override fun updateMenuVisibility(visible: Boolean) {
        optionsMenuVisible = visible
        val activity = activity
        activity?.invalidateOptionsMenu()
    }

    override fun onResume() {
        super.onResume()
        // start() runs on every resume, not only the first, so the presenter refreshes each time
        // the screen returns.
        presenter?.start()
        updateStyle()

        // Give accessibility focus back to the language menu item.
        if (AccessibilityUtil.isBackButtonClicked()) {
            val activity = activity ?: return

            val menuViews = ArrayList<View>()
            val toolbar = activity.findViewById<View>(R.id.toolbar)
            // Toolbar views whose text matches languageName are collected; only the first gets
            // focus, and with no match nothing happens.
            toolbar.findViewsWithText(menuViews, languageName, View.FIND_VIEWS_WITH_TEXT)
            if (!menuViews.isEmpty()) {
                val menuItem = menuViews[0]
                val accessibilityManager = activity.getSystemService(
                    Context.ACCESSIBILITY_SERVICE
                ) as AccessibilityManager
                AccessibilityUtil.setupInitialFocus(accessibilityManager, menuItem)
            }
        }
    }

    /**
     * Returns null when detached or when the host is not an ActionBarHost; otherwise the host
     * locale is reset to originLocale before a new ConnectChatRequest is built.
     */
    override val localizedContext: ConnectChatRequest?
        get() {
            val activity = activity
            if (activity == null || !isAdded) {
                return null
            }

            // Reset the locale from origin locale.
            if (activity is ActionBarHost) {
                val host: ActionBarHost = activity
                val originLocale = host.originLocale
                LocaleUtils.setLocale(host, originLocale)
                return ConnectChatRequest(
                    DependencyProvider.provideUserRepository(
                        activity
                    )
                )
            }
            return null
        }

    override fun showMenu() {
        val fragment = MenuFragment()
        val args = Bundle()
        // Menu id 0 and the tag from buildTag(0) both refer to the same menu level.
        args.putInt("menu_id", 0)
        fragment.arguments = args
        FragmentNavigator.replaceFragment(this, fragment, MenuFragment.FragmentTags.buildTag(0))
    }

    override fun showWebPage() {
        val fragment = WebPageFragment()
        FragmentNavigator.replaceFragment(
            this,
            fragment,
            String.format(Locale.ENGLISH, "WebPageFragment", 0)
        )
    }

    override fun showLanguageSelection() {
        val fragment = LanguageSelectionFragment()
        FragmentNavigator.replaceFragment(this, fragment, "LanguageFragment")
    }

    // Shows the FAQ web page when FAQ is enabled and no menu key is saved, else the menu.
    private fun onNextButtonClick() {
        // Clicks are ignored before the presenter exists or while the view is not added.
        val presenter = presenter ?: return
        if (!presenter.introView.isActive()) {
            return
        }
        // FAQ enabled with a null or empty saved menu key opens the web page. FAQ enabled with a
        // saved key, or a null or disabled setting, falls through to the menu.
        val setting: FaqSetting? = presenter.currentLanguage?.faqSetting
        if (setting != null && setting.isEnabled) {
            val menuKey = presenter.localRepository.savedMenuKey
            if (menuKey.isNullOrEmpty()) {
                presenter.introView.showWebPage()
                return
            }
        }
        presenter.introView.showMenu()
    }

    // The button follows the style, which may change while the screen is away (theme, locale).
    private fun updateStyle() {
        UjetViewStyler.stylePrimaryButton(ujetStyle(), nextButton)
    }

    /**
     * If the layout has no next_button, nextButton becomes null and every later button call is
     * skipped by ?.
     */
    fun setupNextButton(view: View) {
        nextButton = view.findViewById<FancyButton>(R.id.next_button)?.apply {
            UjetViewStyler.stylePrimaryButton(ujetStyle(), this)
            setOnClickListener {
                onNextButtonClick()
            }
        }
    }

    override fun setCompanyName(companyName: String) {
        companyNameView?.text = companyName
    }

    override fun showServerError() {
        val context: Context? = activity
        if (context != null) {
            val message = context.getString(R.string.ujet_error_server)
            Toast.makeText(context, message, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Undoes showNextButtonLoading: it re-enables the button, hides the indicator and restores the
     * text from resources.
     */
    override fun resetNextButton() {
        nextButton?.isEnabled = true
        nextButton?.setIndicatorVisible(false)
        nextButton?.setText(getString(R.string.ujet_common_next))
    }

    override fun showNextButtonLoading() {
        nextButton?.isEnabled = false
        nextButton?.setIndicatorVisible(true)
    }

    /**
     * The presenter and the click handler both use this to skip work once the fragment is removed.
     */
    override fun isActive(): Boolean {
        return isAdded
    }

    override fun onLanguageSelected(languageCode: String) {
        // Keep the language name for accessibility focus in onResume.
        val codes = resources.getStringArray(R.array.ujet_language_codes)
        val names = resources.getStringArray(R.array.ujet_language_names)
        // Codes and names are parallel arrays matched by index, e.g. a code at index 2 takes
        // names[2]. The loop does not break, so the last match wins, and with no match
        // languageName keeps its old value.
        val countries = codes.size
        for (i in 0 until countries) {
            if (codes[i] == languageCode) {
                languageName = names[i]
            }
        }
        // By invalidating the menu, we can give accessibility focus to the current
        // language while user using the last keyboard event
        activity?.invalidateOptionsMenu()

        // Update activity locale.
        val activity = activity ?: return
        // When the host rejects the language, nothing more happens. Otherwise detaching and
        // reattaching re-runs onCreateView so the views load text in the new locale.
        // commitAllowingStateLoss lets this commit even after state was saved.
        if (activity is ActionBarHost) {
            if (!(activity as ActionBarHost).setLanguage(languageCode)) {
                return
            }
            fragmentManager?.beginTransaction().also { fragmentTransaction ->
                fragmentTransaction?.detach(this)
                fragmentTransaction?.attach(this)
            }?.commitAllowingStateLoss()
        }
    }
}
