/*
 * Full-screen version of the region-code picker. It follows the same flow as the dialog: arguments
 * supply the request key and code, the presenter fills and filters the list through showItems, and
 * a tap returns the code as a fragment result. Closing pops the parent back stack instead of
 * dismissing, and first sets AccessibilityUtil.isCountryCodeClicked. An options menu adds an exit
 * item that finishes the whole activity, and the home button just pops this screen.
 */
package co.lorbemex.android.app.call.regionCode

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import androidx.annotation.Keep
import androidx.core.os.bundleOf
import co.lorbemex.android.BaseFragment
import co.lorbemex.android.CountryInfo
import co.lorbemex.android.CountryListAdapter
import co.lorbemex.android.CountryPickerPresenter
import co.lorbemex.android.CountryPickerView
import co.lorbemex.android.R
import co.lorbemex.android.commons.util.AccessibilityUtil
import co.lorbemex.android.data.LocalRepository
import co.lorbemex.android.internal.DependencyProvider
import co.lorbemex.android.ui.style.UjetViewStyler

/**
 * Screen for picking a region code. The result is sent back as a fragment result.
 */
internal class RegionCodeFragment @Keep constructor() : BaseFragment(), CountryPickerView {

    private var presenter: CountryPickerPresenter? = null
    private var listView: ListView? = null
    private var requestKey: String? = null
    /**
     * Int.MIN_VALUE means no request code was given, and it is passed back unchanged.
     */
    private var requestCode: Int = Int.MIN_VALUE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.run {
            requestKey = getString("args_request_key", null)
            requestCode = getInt("args_request_code", Int.MIN_VALUE)
        }

        // With no context the presenter stays null, and the screen shows an empty, inert list.
        val context = this.context ?: return
        val phoneNumberRepository =
            LocalRepository.getInstance(context, DependencyProvider.getConfiguration())
        presenter = CountryPickerPresenter(phoneNumberRepository, this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Returning null gives the fragment no view when it is not attached to an activity.
        val activity = activity ?: return null

        val fragmentView = inflater.inflate(R.layout.ujet_fragment_region_code, container, false)
        UjetViewStyler.styleFragmentBackground(ujetStyle(), fragmentView)

        val listView = fragmentView.findViewById<ListView>(R.id.country_list_view)
        listView?.run {
            adapter = CountryListAdapter(activity, ujetStyle(), arrayListOf(), this)
            setOnItemClickListener { parent, _, position, _ ->
                val countryInfo = parent.adapter.getItem(position) as CountryInfo
                presenter?.run {
                    // Sends a result only while still added, so a late tap after removal does
                    // nothing.
                    if (view.isActive()) {
                        // Send back the region code selected
                        view.sendRegionCode(countryInfo.regionCode)
                        view.close() // Close the fragment
                    }
                }
            }
        }
        this.listView = listView
        val searchField = fragmentView.findViewById<EditText>(R.id.country_search)
        UjetViewStyler.stylePrimaryEditText(ujetStyle(), searchField)
        searchField.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // The presenter refilters on every edit and pushes the matches back through
                // showItems.
                presenter?.filter(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })

        // Without this call, onCreateOptionsMenu and onOptionsItemSelected would not be called for
        // this fragment.
        setHasOptionsMenu(true)
        return fragmentView
    }

    override fun onResume() {
        super.onResume()
        presenter?.onViewReady()
    }

    override fun showItems(countries: ArrayList<*>) {
        // The list is detached while the adapter is cleared and refilled with only CountryInfo
        // entries, then attached again so it redraws.
        val adapter = listView?.adapter as CountryListAdapter
        listView?.adapter = null
        adapter.clear()
        adapter.addAll(countries.filterIsInstance<CountryInfo?>())
        listView?.adapter = adapter
    }

    /**
     * The result goes to the parent fragment manager under requestKey, with region_code,
     * request_code and RESULT_OK.
     */
    override fun sendRegionCode(regionCode: String) {
        // Validate if the fragment is attached to its parent activity
        if (!isAdded) {
            return
        }
        // Send back the result containing region code.
        requestKey?.let {
            // With no request key no result is sent, but the screen is still popped.
            parentFragmentManager.setFragmentResult(it, bundleOf(
                "region_code" to regionCode,
                "request_code" to requestCode,
                "result_code" to Activity.RESULT_OK
            ))
        }
    }

    override fun close() {
        // The flag is set before popping, so it is already true when the previous screen returns.
        AccessibilityUtil.isCountryCodeClicked = true
        parentFragmentManager.popBackStack()
    }

    override fun isActive(): Boolean {
        return isAdded
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clear menu
        menu.clear()

        // Because the menu was cleared first, items added to it earlier are dropped and the exit
        // item replaces them.
        inflater.inflate(R.menu.ujet_menu_exit, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Exit closes the whole activity, while home only pops this screen off the back stack.
        if (item.itemId == R.id.ujet_menu_item_exit) {
            activity?.finish()
            return true
        } else if (item.itemId == android.R.id.home) {
            parentFragmentManager.popBackStack()
            return true
        }
        // Any other item goes to the default handling.
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the list reference along with the view, so showItems after this point leaves no
        // list to fill.
        listView = null
    }
}
