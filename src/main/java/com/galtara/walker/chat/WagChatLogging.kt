/*
 * Adds a MESSAGE string to the WagChatLogging companion as an extension property.
 */
package com.galtara.walker.chat

import com.galtara.chatlibrary.manager.WagChatLogging

val WagChatLogging.Companion.MESSAGE: String
    get() = "Walker Chat Logging"
