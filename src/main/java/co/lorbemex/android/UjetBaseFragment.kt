package co.lorbemex.android

import co.lorbemex.android.ui.style.UjetStyle

/**
 * Base of the call screens: the screen base with the style read as a property.
 */
abstract class UjetBaseFragment : BaseFragment() {

    val ujetStyle: UjetStyle
        get() = ujetStyle()
}
