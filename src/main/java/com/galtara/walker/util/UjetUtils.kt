/*
 * Opens the support menu for the given key, then sends an analytics event when a manager is
 * supplied.
 */
package com.galtara.walker.util

import co.lorbemex.android.Ujet
import com.galtara.walker.manager.WagEventsManager

fun startUjet(menuKey: String, wagEventsManager: WagEventsManager?) {
    Ujet.startWithMenuKey(menuKey)
    wagEventsManager?.sendUJETSegmentEvent()
}
