package co.lorbemex.android

import java.util.concurrent.atomic.AtomicInteger

/**
 * Hands out the local ids of a chat's messages; history loading and incoming messages share one
 * counter.
 */
class ChatLocalIdGenerator {
    val counter = AtomicInteger()
}
