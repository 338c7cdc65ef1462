package co.lorbemex.android

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The SDK's own scope for background checks that outlive a single screen.
 */
internal object UjetCoroutineScope {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
}
