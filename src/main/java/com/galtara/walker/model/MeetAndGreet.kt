/*
 * Exposes its success flag through the Succeeds interface. Both properties have defaults, so an
 * empty response reads as unsuccessful with no data.
 */
package com.galtara.walker.model

import com.galtara.walker.model.ability.Succeeds

class MeetAndGreet(
        val success: Boolean = false,
        val meet_and_greet_data: MeetAndGreetData? = null) : Succeeds {

    override fun isSuccess(): Boolean {
        return success
    }

    inner class MeetAndGreetData {
        var owner_preferred_time: String? = null
            private set
        val owner_preferred_times: List<String> = emptyList()
    }
}
