/*
 * Shows the walker's saved locations as rows with one check button each, and keeps a single
 * default among them. The starting selection is the first item flagged isDefaultLocation, and each
 * bind checks only the row whose position equals selectedItem. Checking a row clears the flag on
 * every item and sets it on that row. It then reports the row through StaticLocationsItemsClicked
 * and rebinds all rows so only one stays checked. Tapping a row's header opens either the add-home
 * screen or the edit screen, passing the whole list.
 */
package com.galtara.walker.ui.adapter.feedfilters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galtara.walker.R
import com.galtara.walker.databinding.SavedLocationFiltersItemBinding
import com.galtara.walker.model.viewmodel.feedModel.settings.locations.WalkerStaticLocationsItem
import com.galtara.walker.ui.activity.feedfilters.AddHomeSavedLocationsActivity
import com.galtara.walker.ui.activity.feedfilters.EditSavedLocationsActivity
import com.galtara.walker.ui.activity.feedfilters.StaticLocationsItemsClicked

class SavedLocationsAdapter(
    var staticLocations: List<WalkerStaticLocationsItem>,
    val staticLocationsItemsClicked: StaticLocationsItemsClicked
) :
    RecyclerView.Adapter<SavedLocationsAdapter.SavedLocationsViewHolder>() {

    /**
     * Position of the row shown as checked, or -1 when no item is default, so no row is checked.
     * It is computed once, when the adapter is built, so assigning a new staticLocations later
     * does not recompute it.
     */
    var selectedItem = findDefaultLocationIndex()

    override fun onBindViewHolder(savedLocationsViewHolder: SavedLocationsViewHolder, position: Int) {
        // The listener is removed before isChecked is set. A recycled holder still carries the
        // listener of the item it showed before, and setting the state would otherwise fire that
        // listener and change the selection.
        savedLocationsViewHolder.itemBinding?.feedFilterAddressRowButton?.setOnCheckedChangeListener(null)
        savedLocationsViewHolder.itemBinding?.feedFilterAddressRowButton?.isChecked = position == selectedItem
        savedLocationsViewHolder.bind(this.staticLocations[position], position)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): SavedLocationsViewHolder {
        val savedLocationBinding = SavedLocationFiltersItemBinding.inflate(LayoutInflater.from(viewGroup.context),
            viewGroup, false)

        return SavedLocationsViewHolder(savedLocationBinding)
    }

    // Find index of item that isDefaultLocation=true
    private fun findDefaultLocationIndex(): Int {
        // Returns the first index whose isDefaultLocation is true, so with defaults at positions 2
        // and 4 it returns 2. A null flag counts as false, and an empty list gives -1.
        var defaultItemId = -1
        var index = 0
        for (item in staticLocations) {
            if (item.isDefaultLocation == true) {
                defaultItemId = index
                break
            }
            index++
        }
        return defaultItemId
    }


    override fun getItemCount(): Int {
        return this.staticLocations.size
    }

    inner class SavedLocationsViewHolder(val itemBinding: SavedLocationFiltersItemBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        /**
         * Clickable, alpha and enabled state are reset first because holders are reused, and then
         * displayType may change them. Types 1, 2 and 3 get their own start icon, an edit end icon
         * and a visible address. Any other type gets a plain icon, a hidden address and a disabled
         * header.
         */
        fun bind(staticLocationItem: WalkerStaticLocationsItem, position: Int) {

            val homeHeaderText = itemBinding.homeHeaderText
            val feedFilterAddressRowText = itemBinding.feedFilterAddressRowText
            val feedFilterAddressRowButton = itemBinding.feedFilterAddressRowButton

            homeHeaderText.text = staticLocationItem.name
            feedFilterAddressRowText.text = staticLocationItem.address
            feedFilterAddressRowButton.isClickable = true
            feedFilterAddressRowButton.alpha = 1.0f
            homeHeaderText.isEnabled = true

            when (staticLocationItem.displayType) {
                1 -> {
                    homeHeaderText.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_home_icon,
                        0,
                        R.drawable.ic_edit_24_green,
                        0
                    )
                    feedFilterAddressRowText.visibility = View.VISIBLE


                    //disable default check box if home location is not added
                    if (staticLocationItem.displayType != 1 || staticLocationItem.latitude != 0.0 || staticLocationItem.longitude != 0.0) {
                        feedFilterAddressRowButton.isClickable = true
                        feedFilterAddressRowButton.alpha = 1.0f
                    } else {
                        // Reached only when both coordinates are exactly 0.0, for example a type 1
                        // row with no saved position. The button is dimmed to 0.25 alpha and stops
                        // taking clicks.
                        feedFilterAddressRowButton.isClickable = false
                        feedFilterAddressRowButton.alpha = 0.25f
                    }
                }
                2 -> {
                    homeHeaderText.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_work_briefcase,
                        0,
                        R.drawable.ic_edit_24_green,
                        0
                    )
                    feedFilterAddressRowText.visibility = View.VISIBLE

                }
                3 -> {
                    homeHeaderText.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_location_pin_dark,
                        0,
                        R.drawable.ic_edit_24_green,
                        0
                    )
                    feedFilterAddressRowText.visibility = View.VISIBLE

                }
                else -> {
                    homeHeaderText.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_location,
                        0,
                        0,
                        0
                    )


                    // Rows of any other displayType show only the name, with no address line.
                    feedFilterAddressRowText.visibility = View.GONE


                    //case where header text should not be clickable
                    homeHeaderText.isEnabled = false

                }
            }
            //on location checked listener
            feedFilterAddressRowButton.setOnCheckedChangeListener { button, isChecked ->
                selectedItem = adapterPosition
                // Every item's flag is cleared before the chosen one is set, so the list holds
                // exactly one default when it is passed on. The reported item is looked up by
                // adapterPosition, not taken from the bound argument.
                staticLocations.forEach { it.isDefaultLocation = false }
                staticLocationItem.isDefaultLocation = true
                staticLocationsItemsClicked.onLocationSelected(staticLocations[selectedItem])
                // Rebinding every row makes onBindViewHolder uncheck the previously selected
                // button, because only position == selectedItem is drawn checked.
                notifyItemRangeChanged(0, itemCount)
            }

            //add location editor
            homeHeaderText.setOnClickListener {
                //if it's home and it's never been set up
                if (staticLocationItem.displayType == 1 && staticLocationItem.address?.length == 0 && staticLocationItem.name.equals(
                        itemView.context?.getString(
                            R.string.home
                        ), ignoreCase = true
                    )
                )
                    // The add-home screen opens only for a displayType 1 row whose address is
                    // empty and whose name matches the home string, ignoring case. A null address
                    // fails the length check and goes to the edit screen, as do all other rows.
                    AddHomeSavedLocationsActivity.newInstance(
                        itemView.context,
                        staticLocations
                    )
                else
                    EditSavedLocationsActivity.newInstance(
                        itemView.context,
                        staticLocationItem,
                        staticLocations
                    )
            }
        }
    }

}
