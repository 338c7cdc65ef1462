/*
 * Shared coroutine scope on the main dispatcher. Its supervisor job keeps one failed child from
 * cancelling the others.
 */
package co.lorbemex.android;

public final class MainCoroutineScope {

    public static final kotlinx.coroutines.CoroutineScope scope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain().plus(kotlinx.coroutines.SupervisorKt.SupervisorJob(null)));
}
