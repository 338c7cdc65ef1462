/*
 * Function object returning a walk's start time, usable wherever (Walk.WalkData) -> Date is
 * expected.
 */
package com.galtara.walker.view.activity

import com.galtara.walker.model.Walk
import java.util.Date

internal object WalkDataStartTimeGetter : (Walk.WalkData) -> Date {

    override fun invoke(walkData: Walk.WalkData): Date = walkData.startTime
}
