package co.lorbemex.android

/**
 * The menu a session was started from, as reported in session events.
 */
class SessionMenuData(
    @JvmField val id: String?,
    @JvmField val name: String?,
    @JvmField val path: String?,
    @JvmField val key: String?
)
