/*
 * Suspends while it collects the session flow, sending each value to a CallEventCollector.
 */
package co.lorbemex.android

import android.content.Context

internal suspend fun initPushManager(context: Context) {
    LazyHolder.instance.value.getSession().collect(CallEventCollector<Any?>(context))
}
