/*
 * Supplies a sitting's end time as a function object, turning null into "".
 */
package com.galtara.walker.view.activity

import com.galtara.walker.model.Sitting

internal object SittingEndTimeGetter : (Sitting) -> String {

    override fun invoke(sitting: Sitting): String = sitting.endTime ?: ""
}
