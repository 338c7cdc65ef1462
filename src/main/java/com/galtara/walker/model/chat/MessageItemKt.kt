/*
 * Shares two chat string constants through the Java class MessageItemKt.
 */
@file:JvmName("MessageItemKt")

package com.galtara.walker.model.chat

const val MEDIA_MESSAGE = "Media Message"
const val IS_HIDDEN_KEY = "isHidden"
