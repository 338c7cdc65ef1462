/*
 * Pairs an Android Fragment with its title string as one entry.
 */
package com.galtara.walker.model

import androidx.fragment.app.Fragment

data class CommonFragmentViewPagerModel(
    val fragment: Fragment,
    val fragmentTitle: String
)
