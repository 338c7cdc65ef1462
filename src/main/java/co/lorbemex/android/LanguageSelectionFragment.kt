/*
 * Shows a language picker and passes the chosen language to LanguageSyncPresenter. The presenter
 * is built in onCreate, subscribes on each onResume and calls back through the ChatSearchView
 * methods. showResults fills the picker from language codes, and clearResults restarts the
 * activity. Picker scrolls and taps store the pending code in selectedLanguageCode and
 * presenter.query, and the next button hands that query to the channel select handler.
 */
package co.lorbemex.android

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import co.lorbemex.android.clean.presentation.entry.EntryFragment
import co.lorbemex.android.data.LocalRepository
import co.lorbemex.android.internal.DependencyProvider
import co.lorbemex.android.ui.button.FancyButton
import co.lorbemex.android.ui.picker.Picker
import co.lorbemex.android.ui.picker.PickerSettings
import co.lorbemex.android.ui.style.UjetViewStyler
import co.lorbemex.android.ui.util.enablePickerNestedScrollingInLandscapeMode
import java.text.Collator
import java.util.LinkedHashMap

internal class LanguageSelectionFragment : BaseFragment(), ChatSearchView {
    private val languageCodes = ArrayList<String>()
    private val languageNames = ArrayList<String>()

    /**
     * Maps every code in the resource code array to its display name, in resource order. It is
     * filled by populateLanguages.
     */
    internal val codeToNameMap = LinkedHashMap<String, String>()
    private var languagePicker: Picker? = null
    private var nextButton: FancyButton? = null
    private var presenter: LanguageSyncPresenter? = null
    private var selectedLanguageCode: String? = null

    /**
     * Restarts the host activity with its own intent, then resets the fragment stack to
     * EntryFragment. Does nothing when detached.
     */
    override fun clearResults() {
        val activity = activity ?: return
        val intent = activity.intent
        activity.finish()
        startActivity(intent)
        FragmentNavigator.replaceFragmentClearingBackStack(this, EntryFragment(), "EntryFragment")
    }

    override fun showQuery(languageCode: String) {
        (activity as? LanguageChangeListener)?.setLanguage(languageCode)
    }

    override fun showResults(languages: ArrayList<*>, selectedLanguage: String?) {
        @Suppress("UNCHECKED_CAST")
        populateLanguages(languages as ArrayList<String>)

        // indexOf gives -1 for a null or unlisted code, so the picker then starts at 0. For
        // example, sorted codes [de, en, fr] with fr selected start at 2.
        val index = maxOf(languageCodes.indexOf(selectedLanguage), 0)
        // Indices into languageCodes are also used for languageNames, and the two line up one to
        // one only when every code appears in the resource code array.
        languagePicker?.setSettings(
            PickerSettings.Builder()
                .withItems(languageNames, index)
                .withBackgroundColor(ujetStyle().pickerBackgroundColor)
                .build(),
            nextButton
        )
        val style = ujetStyle()
        UjetViewStyler.stylePickerView(style, languagePicker ?: return)
    }

    override fun isActive(): Boolean {
        return isAdded
    }

    /**
     * Uses the code last stored in presenter.query, not selectedLanguageCode, and sets it as
     * presenter.language before the request.
     */
    private fun onNextClicked(view: View) {
        val presenter = presenter ?: return
        val language = presenter.query
        presenter.language = language
        presenter.useCaseExecutor.executeWithCallback(
            presenter.channelSelectHandler,
            ChannelSelectHandler.ChannelRequest(language),
            LanguageSetCallback(presenter)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without a context the presenter is never created, and every later presenter call in this
        // fragment is skipped.
        val context = context ?: return

        // Restores the code the user had moved to, which the presenter receives as its starting
        // selection.
        selectedLanguageCode = savedInstanceState?.getString(SELECTED_LANGUAGE_INDEX_KEY, null)

        presenter = LanguageSyncPresenter(
            LocalRepository.getInstance(context, DependencyProvider.getConfiguration()),
                DependencyProvider.provideUseCaseHandler(),
                LanguagesUseCase(
                    DependencyProvider.provideCompanyRepository(context),
                    DependencyProvider.providePhoneNumberProvider(context)
                ),
                ConnectChatRequest(DependencyProvider.provideUserRepository(context)),
                ChannelSelectHandler(DependencyProvider.provideEndUserStorage(context)),
                this,
                selectedLanguageCode
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.ujet_fragment_single_choice, container, false)

        UjetViewStyler.styleFragmentBackground(ujetStyle(), view)

        languagePicker = view.findViewById<Picker>(R.id.picker).apply {
            setOnClickItemPickerListener(object : Picker.PickerItemClickListener {
                // Reverse lookup from display name to code by scanning codeToNameMap. The first
                // match in resource order wins, and an unknown name gives null.
                override fun getLanguageCode(selectedLanguage: String?): String? {
                    for (item in codeToNameMap) {
                        if (item.value == selectedLanguage) {
                            return item.key
                        }
                    }

                    return null
                }

                override fun onCenterItemChanged(index: Int) {
                    // Store pending language that user has navigated to for save
                    if (index < languageCodes.size) {
                        // An index beyond the loaded codes leaves the previous pending selection
                        // untouched.
                        selectedLanguageCode = languageCodes[index]
                        presenter?.query = languageCodes[index]
                    }
                }

                override fun onItemClickPicker(position: Int, absolute: Int, value: String) {
                    // Unlike scrolling, a tap with an out-of-range absolute index sets both the
                    // pending code and the query to null.
                    selectedLanguageCode = languageCodes.getOrNull(absolute)
                    presenter?.query = languageCodes.getOrNull(absolute)
                }
            })
        }

        view.findViewById<TextView>(R.id.title_view).apply {
            UjetViewStyler.overrideTypeface(ujetStyle(), this)
            UjetViewStyler.stylePrimaryText(ujetStyle(), this)
            text = getString(R.string.ujet_language_title)
        }

        view.findViewById<TextView>(R.id.description).apply {
            UjetViewStyler.overrideTypeface(ujetStyle(), this)
            UjetViewStyler.styleSecondaryText(ujetStyle(), this)
            setText(R.string.ujet_language_description)
        }

        nextButton = view.findViewById<FancyButton>(R.id.next_button)?.apply {
            UjetViewStyler.stylePrimaryButton(ujetStyle(), this)
            setOnClickListener { onNextClicked(it) }
        }

        if (DeviceUtil.isLandscape(DeviceUtil.getOrientation(context))) {
            enablePickerNestedScrollingInLandscapeMode(view.findViewById<RelativeLayout>(R.id.main_container), languagePicker)
        }

        // This fragment does not have an options menu
        setHasOptionsMenu(false)

        return view
    }

    private fun populateLanguages(codes: ArrayList<String>) {
        languageNames.clear()
        languageCodes.clear()
        languageCodes.addAll(codes)

        val allCodes = resources.getStringArray(R.array.ujet_language_codes)
        val allNames = resources.getStringArray(R.array.ujet_language_names)

        // Rebuilt on each call. When the names array is shorter than the codes array, a code's own
        // text serves as its name.
        codeToNameMap.clear()

        allCodes.forEachIndexed { index, code ->
            codeToNameMap[code] = allNames.getOrNull(index) ?: code
        }

        // A detached fragment stops here, leaving languageNames empty and the codes unsorted.
        val locale = LocaleUtils.getLocale(activity ?: return)
        val collator = Collator.getInstance(locale)

        val comparator = LocalizedStringComparator(this, collator)
        // Codes are ordered by LocalizedStringComparator, which receives this fragment and a
        // collator for the activity's locale.
        languageCodes.sortWith(Comparator { a, b -> comparator(a, b) })

        // Names follow the sorted code order, and codes without a map entry get no name.
        languageCodes.forEach { code ->
            languageNames.add(codeToNameMap[code] ?: return@forEach)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Releases the picker and drops view references, since the fragment can outlive its view.
        languagePicker?.clearResources()
        languagePicker = null
        nextButton = null
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, not only the first.
        presenter?.subscribe()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stores the pending language code, or null when none was chosen.
        outState.putString(SELECTED_LANGUAGE_INDEX_KEY, selectedLanguageCode)

        super.onSaveInstanceState(outState)
    }

    companion object {
        private const val SELECTED_LANGUAGE_INDEX_KEY: String = "SELECTED_LANGUAGE_INDEX_KEY"
    }
}
