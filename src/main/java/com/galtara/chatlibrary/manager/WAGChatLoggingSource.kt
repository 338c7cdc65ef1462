package com.galtara.chatlibrary.manager

// Used to identify the source of the log to distinguish between FE and BE data
enum class WAGChatLoggingSource(val source: String) {
    /**
     * The source string, not the constant name, is what is logged as chat.type.
     */
    TWILIO("Twilio"),
    BACKEND("BE"),
    FRONTEND("FE")
}
