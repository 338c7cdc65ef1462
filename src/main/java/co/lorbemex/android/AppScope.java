/*
 * Holds one process-wide shared flow of objects: flowBuffer is the writable side, and scope and
 * getScope expose it read-only.
 */
package co.lorbemex.android;

public final class AppScope {

    public static final AppScope INSTANCE = new AppScope();

    /**
     * No replay and no extra buffer: emit returns at once with no subscribers, and otherwise
     * suspends until every subscriber takes the value.
     */
    public static final kotlinx.coroutines.flow.MutableSharedFlow<Object> flowBuffer = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(0, 0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);

    public static final kotlinx.coroutines.flow.SharedFlow<Object> scope = kotlinx.coroutines.flow.FlowKt.asSharedFlow(flowBuffer);

    public final kotlinx.coroutines.flow.SharedFlow<Object> getScope() {
        return scope;
    }
}
