/*
 * Forwards each request down the chain unmodified and returns whatever response comes back, adding
 * no headers or mocks.
 */
package com.galtara.walker.rest

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * This interceptor passes every call through unchanged.
 */
class InDevelopmentApiMockInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val original: Request = chain.request()

        return chain.proceed(original)
    }
}
