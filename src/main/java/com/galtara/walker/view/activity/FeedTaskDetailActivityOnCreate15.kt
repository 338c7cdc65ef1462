/*
 * Builds a click listener opening the walk details dialog with two flags read from the bundle at
 * each click; a missing key reads as false.
 */
package com.galtara.walker.view.activity

import android.os.Bundle
import android.view.View
import com.galtara.walker.ui.fragment.WalkDetailsFragmentDialog

private fun FeedTaskDetailActivity.infoClickListener(bundle: Bundle) =
    View.OnClickListener {
        WalkDetailsFragmentDialog.newInstance(
            bundle.getBoolean("has_meet_and_greet", false),
            bundle.getBoolean("hasPickupAndDropOff", false)
        )
            .show(supportFragmentManager, "walkDetailsInfoDialog")
    }
