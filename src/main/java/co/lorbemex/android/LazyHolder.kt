/*
 * Holds a single PushEventSource, created on the first read of instance.value.
 */
package co.lorbemex.android

internal object LazyHolder {
    val instance = lazy { PushEventSource() }
}
