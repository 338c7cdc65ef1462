/*
 * String constants naming support menu entries: one in-app menu key, four emergency categories and
 * one chat report key.
 */
package com.galtara.walker.util

object UjetConfigurationUtil {

    const val WALKER_IN_APP_MENU: String = "WALKER_IN_APP_MENU"

    const val EMERGENCY_DOG_INJURY: String = "Emergency_Dog_Injury"
    const val EMERGENCY_DOG_OFF_LEASH: String = "Emergency_Dog_Off_Leash"
    const val EMERGENCY_IN_DANGER: String = "Emergency_In_Danger"
    const val EMERGENCY_HUMAN_INJURY: String = "Emergency_Human_Injury"

    const val WALKER_CHAT_REPORT: String = "WALKER_CHAT_REPORT"
}
