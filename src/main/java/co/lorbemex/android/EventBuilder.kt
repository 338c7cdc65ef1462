/*
 * Builds each client event as an insertion-ordered map: type, comm_id and comm_token first, then
 * that event's own fields. Null values are stored, not dropped. Several overloads differ only in
 * argument order or in how the type is given, so callers must match positions carefully. Only
 * deflection builds its map by hand and has no comm_id.
 */
package co.lorbemex.android

/**
 * Builds the client events the SDK reports for the ongoing chat or call (comm id and token): a
 * redirect, a message, a notification, a link click, a deflection or an email.
 */
object EventBuilder {

    /**
     * Extras are put after the three common keys. An extra named type, comm_id or comm_token would
     * overwrite the common value.
     */
    private fun event(type: String?, commId: Int, commToken: String?, vararg data: Pair<String, Any?>): Map<String, Any?> =
        linkedMapOf<String, Any?>("type" to type, "comm_id" to commId, "comm_token" to commToken).apply { putAll(data) }

    @JvmStatic
    fun buildRedirect(commId: Int, commToken: String?, option: String?, data: String?) =
        event("redirect", commId, commToken, "option" to option, "data" to data)

    @JvmStatic
    fun buildMessage(commId: Int, commToken: String?, type: String?, data: String?) =
        event(type, commId, commToken, "data" to data)

    @JvmStatic
    fun buildNotification(commId: Int, commToken: String?, text: String?, type: String?) =
        event(type, commId, commToken, "text" to text)

    /**
     * commToken comes before commId here, unlike buildMessage.
     */
    @JvmStatic
    fun buildTextMessage(commToken: String?, commId: Int, text: String?, text2: String?, type: String?) =
        event(type, commId, commToken, "text" to text, "text2" to text2)

    @JvmStatic
    fun urlClicked(commId: Int, commToken: String?, url: String?, actionType: String?) =
        event("url_clicked", commId, commToken, "url" to url, "action_type" to actionType)

    @JvmStatic
    fun build(commId: Int, commToken: String?, data: String?, type: String?) =
        event(type, commId, commToken, "data" to data)

    /**
     * Yields the same map as the overload above, with the token and id arguments swapped.
     */
    @JvmStatic
    fun build(commToken: String?, commId: Int, data: String?, type: String?) =
        event(type, commId, commToken, "data" to data)

    /**
     * The numeric type is stored as its decimal string, so 3 becomes "3".
     */
    @JvmStatic
    fun build(commId: Int, eventType: Int, commToken: String?, data: String?) =
        event(eventType.toString(), commId, commToken, "data" to data)

    @JvmStatic
    fun createDeflectionEvent(commToken: String?, deflectionType: String?, email: String?, commId: Int) =
        event("deflection", commId, commToken, "deflection_type" to deflectionType, "email" to email)

    /**
     * Carries the current and next menu ids in place of comm_id.
     */
    @JvmStatic
    fun deflection(commToken: String?, menuId: Int, nextMenuId: Int, deflectionType: String?): Map<String, Any?> =
        linkedMapOf("type" to "deflection", "comm_token" to commToken, "menu_id" to menuId,
            "next_menu_id" to nextMenuId, "deflection_type" to deflectionType)

    /**
     * sessionActive is stored exactly as given, with any type, or null.
     */
    @JvmStatic
    fun createEmailEvent(commId: Int, commToken: String?, email: String?, deflectionType: String?, sessionActive: Any?) =
        event("email", commId, commToken, "email" to email, "deflection_type" to deflectionType, "session_active" to sessionActive)
}
