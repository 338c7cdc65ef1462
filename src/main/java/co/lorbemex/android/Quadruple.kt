/*
 * Serializable data class that holds four values; toString prints them as (first, second, third,
 * fourth).
 */
package co.lorbemex.android

import java.io.Serializable

internal data class Quadruple<A, B, C, D>(val first: A,
                                          val second: B,
                                          val third: C,
                                          val fourth: D) : Serializable {
    override fun toString(): String = "($first, $second, $third, $fourth)"
}
