/*
 * Groups a sticky-axis enum with millisecond-duration and drag-tolerance constants.
 */
package com.galtara.chatlibrary.util.view

object Draggable {

    enum class STICKY {
        NONE, AXIS_X, AXIS_Y, AXIS_XY
    }

    const val DURATION_MILLIS: Long = 250
    const val DRAG_TOLERANCE = 16
}
