/*
 * Supplies a sitting's start date as a function object, turning null into "".
 */
package com.galtara.walker.view.activity

import com.galtara.walker.model.Sitting

internal object SittingStartDateGetter : (Sitting) -> String {

    override fun invoke(sitting: Sitting): String = sitting.startDate ?: ""
}
