/*
 * Receives the saved location chosen in a list; SavedLocationsActivity implements it.
 */
package com.galtara.walker.ui.activity.feedfilters

import com.galtara.walker.model.viewmodel.feedModel.settings.locations.WalkerStaticLocationsItem

interface StaticLocationsItemsClicked {
    fun onLocationSelected(staticLocationsItem: WalkerStaticLocationsItem)
}
