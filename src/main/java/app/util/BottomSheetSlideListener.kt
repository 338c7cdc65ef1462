/*
 * Base bottom sheet callback that ignores slide events, so subclasses only need to handle state
 * changes.
 */
package app.util

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

abstract class BottomSheetSlideListener : BottomSheetBehavior.BottomSheetCallback() {

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        // no op
    }

}
