/*
 * Creates an n, applies block to it, and returns its n() result.
 */
package app.coroutines

import vf.m
import vf.n

inline fun buildResult(block: n.() -> Unit): m {
    val resultBuilder = n()
    resultBuilder.block()
    return resultBuilder.n()
}
