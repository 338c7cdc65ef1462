/*
 * Pairs a Fragment instance with its title string in one value.
 */
package com.galtara.walker.model

import androidx.fragment.app.Fragment

data class DogProfileDetailViewPagerModel(
    val fragment: Fragment,
    val fragmentTitle: String
)
