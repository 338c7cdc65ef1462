/*
 * Holds a status code and body text; the body defaults to empty.
 */
package com.galtara.walker.rest

data class MockedResponse(
    val statusCode: Int,
    val body: String = ""
)
