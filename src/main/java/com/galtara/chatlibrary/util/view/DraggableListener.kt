/*
 * Callback that receives the view whose position has changed.
 */
package com.galtara.chatlibrary.util.view

import android.view.View

interface DraggableListener {
    fun onPositionChanged(view: View)
}
