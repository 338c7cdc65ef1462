/*
 * Adapts a copied list of CountryInfo entries to a ListView, drawing null entries as divider rows
 * and the others as rows with a flag, a name and a dialing code. Two view types keep recycled
 * views from crossing between the divider and country layouts, so getView can reuse convertView
 * without checking which layout it holds.
 */
package co.lorbemex.android

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import co.lorbemex.android.commons.util.AccessibilityUtil
import co.lorbemex.android.ui.style.UjetStyle
import co.lorbemex.android.ui.style.UjetViewStyler

internal class CountryListAdapter(context: FragmentActivity, private val ujetStyle: UjetStyle,
                                  countries: ArrayList<CountryInfo>, private val listView: ListView
) : ArrayAdapter<CountryInfo>(
    context, 0,
    ArrayList(countries)
) {

    override fun getViewTypeCount(): Int {
        return 2
    }

    override fun getItemViewType(position: Int): Int {
        return if (getItem(position) == null) {
            0
        } else {
            1
        }
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Sets the list's divider height while binding each row: 1 for positions 0 and 1, and 2
        // for any later position.
        listView.dividerHeight = when {
            position < 2 -> 1
            else -> 2
        }
        val countryInfo = getItem(position)

        var view = convertView
        if (countryInfo != null) {
            if (view == null) {
                view = LayoutInflater.from(context)
                    .inflate(R.layout.ujet_view_country_list_item, parent, false)
            }
            val countryNameTV = view!!.findViewById<TextView>(R.id.country_name)
            UjetViewStyler.stylePrimaryText(ujetStyle, countryNameTV)
            // Each of the first two code points of regionCode is shifted by 0x1f1e6 - 0x41, so
            // 0x55 becomes 0x1f1fa; regionCode needs at least two characters or codePointAt
            // throws.
            val firstLetter =
                Character.codePointAt(countryInfo.regionCode, 0) - 0x41 + 0x1f1e6
            val secondLetter =
                Character.codePointAt(countryInfo.regionCode, 1) - 0x41 + 0x1f1e6
            val flagText = String(Character.toChars(firstLetter)) + String(Character.toChars(
                secondLetter
            ))
            countryNameTV.text = "$flagText ${countryInfo.name}"
            // The content description is set from the name alone, without the flag prefix.
            AccessibilityUtil.overrideContentDescription(countryNameTV, countryInfo.name)

            val countryCodeTV = view.findViewById<TextView>(R.id.country_code)
            UjetViewStyler.stylePrimaryText(ujetStyle, countryCodeTV)
            countryCodeTV.text = countryInfo.dialingCode
        } else {
            if (view == null) {
                view = LayoutInflater.from(context).inflate(
                    R.layout.ujet_view_country_list_divider,
                    parent,
                    false
                )
            }
        }
        return view!!
    }
}
