package co.lorbemex.android

/**
 * What an agent's smart action asks the end user for.
 */
enum class RequestType {
    PHOTO,
    SCREENSHOT,
    SCREENSHOT_PREVIEW,
    VIDEO,
    TEXT,
    VERIFY
}
