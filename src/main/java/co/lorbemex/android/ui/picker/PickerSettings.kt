/*
 * Parcelable holder for a picker's items, selected position and colours; the nested Builder
 * changes one instance in place, and build returns that same instance.
 */
package co.lorbemex.android.ui.picker

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What a [Picker] shows: its items, the selected position and its colours.
 */
@Parcelize
class PickerSettings(
    var items: List<String?> = emptyList(),
    var position: Int = 0,
    var backgroundColor: Int = 0,
    var colorTextCenter: Int = android.R.color.black,
    var colorTextNoCenter: Int = android.R.color.darker_gray,
    var separatorColor: Int = android.R.color.darker_gray
) : Parcelable {

    /**
     * Each build call on one Builder returns the same object, so a later with call also changes
     * settings that were already built.
     */
    class Builder {
        private val settings = PickerSettings()

        fun withItems(items: List<String?>, position: Int): Builder = apply {
            settings.items = items
            settings.position = position
        }

        fun withBackgroundColor(color: Int): Builder = apply { settings.backgroundColor = color }

        fun build(): PickerSettings = settings
    }
}
