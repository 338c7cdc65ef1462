/*
 * Process-wide owner id and chat flags; clear() resets only ownerUuid.
 */
package com.galtara.walker.util

object BlockPetParentUtil {
    var ownerUuid: String? = ""
    var clearChatCache = false
    var isBlockPetParentChat = false
    fun clear() {
        ownerUuid = ""
    }
}
