/*
 * Checks the short expiry labels that handleTimeUnitsUI gives for a time one minute past and for
 * times from 5 minutes up to 100 days ahead.
 */
package com.galtara.walker.util

import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Date
import java.util.concurrent.TimeUnit

class DateUtilKtTest {

    /**
     * The extra 500 ms keeps the time still beyond the stated seconds when the label is computed a
     * moment later.
     */
    private fun inFuture(seconds: Long) = Date(Date().time + TimeUnit.SECONDS.toMillis(seconds) + 500)

    @Test
    fun expiryLabelOfRequestCards() {
        assertEquals("1m", DateUtilKt.handleTimeUnitsUI(Date(Date().time - 60_000)))
        assertEquals("5m", DateUtilKt.handleTimeUnitsUI(inFuture(5 * 60)))
        assertEquals("24h", DateUtilKt.handleTimeUnitsUI(inFuture(24 * 3600)))
        assertEquals("2d", DateUtilKt.handleTimeUnitsUI(inFuture(50 * 3600)))
        assertEquals(">99d", DateUtilKt.handleTimeUnitsUI(inFuture(100 * 24 * 3600L)))
    }
}
