package com.galtara.walker.rest

import sn.c0
import sn.e0
import sn.w

/**
 * This interceptor passes every call through unchanged.
 */
class InDevelopmentApiMockInterceptor : w {

    /**
     * Nothing in mockedResponse is consulted here; the request goes on as received.
     */
    override fun intercept(chain: w.a_2): e0 {
        val original: c0 = chain.request()

        return chain.a(original)
    }
}
