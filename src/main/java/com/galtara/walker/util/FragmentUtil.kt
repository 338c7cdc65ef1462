/*
 * Returns true only when the fragment is added and still has a context.
 */
package com.galtara.walker.util

import androidx.fragment.app.Fragment

fun Fragment.isFragmentAttached(): Boolean {
    return this.isAdded && context != null
}
