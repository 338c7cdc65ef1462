/*
 * Pairs each direct access point with the string identifier it carries.
 */
package com.galtara.walker.util

enum class UjetDirectAccessPoint(val directAccessPoint: String) {
    WALKER_VOICE("walker_solvvy_voice"),
    INSTANT_VOICE_CALL("instant_voice_call"),
    SCHEDULED_VOICE_CALL("scheduled_voice_call"),
}
