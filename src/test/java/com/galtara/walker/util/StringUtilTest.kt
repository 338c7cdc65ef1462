/*
 * Checks StringUtil's title-casing and its E.164 phone formatting, which gives null for text with
 * no number. Also checks Oxford-comma joining, where two items take no comma and three take a
 * serial comma.
 */
package com.galtara.walker.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Robolectric supplies the Android framework classes to the code under test.
 */
@RunWith(RobolectricTestRunner::class)
class StringUtilTest {

    @Test
    fun namesPhoneNumbersAndLists() {
        assertEquals("Phone Number", StringUtil.normalizeString("phone number"))
        assertEquals("+14155552671", StringUtil.getE164FormatPhoneNumber("(415) 555-2671"))
        assertNull(StringUtil.getE164FormatPhoneNumber("call me"))
        assertEquals("a and b", StringUtil.oxfordJoin(arrayOf("a", "b"), "and"))
        assertEquals("a, b, and c", StringUtil.oxfordJoin(arrayOf("a", "b", "c"), "and"))
    }
}
