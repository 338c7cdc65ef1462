package co.lorbemex.android.service

import co.lorbemex.android.IvrCallPushEventSource

/**
 * Lazy initializer for callRepositoryProvider; each invocation builds a new
 * IvrCallPushEventSource.
 */
internal object DefaultInstanceFactory : () -> IvrCallPushEventSource {
    override fun invoke(): IvrCallPushEventSource {
        return IvrCallPushEventSource()
    }
}
