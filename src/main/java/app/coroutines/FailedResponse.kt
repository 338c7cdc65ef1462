/*
 * Pairs a c_2 response with a Throwable cause, keeping both private.
 */
package app.coroutines

import sf.c_2

class FailedResponse(
    private val response: c_2,
    private val cause: Throwable
)
