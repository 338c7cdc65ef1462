/*
 * Exposes a session as a raw-typed Kotlin coroutines Flow.
 */
package co.lorbemex.android;

import kotlinx.coroutines.flow.Flow;

public interface PushEventProvider {
    Flow getSession();
}
