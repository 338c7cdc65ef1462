/*
 * Holds one selectable ETA option: its index, whether it is selected, its value and its view.
 */
package com.galtara.walker.view.item

import android.view.View

class SelectableETAButton {

    var index: Int? = null
    var isSelected = false
    var value = ""
    var button: View? = null
}
