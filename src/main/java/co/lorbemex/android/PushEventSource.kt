package co.lorbemex.android

internal class PushEventSource : SessionProvider2 {

    /**
     * Built once when the object is created; every getSession call returns this same instance.
     */
    private val pushEvents: kotlinx.coroutines.flow.Flow<*> =
        kotlinx.coroutines.flow.filterNotNull(PushEventMapFlow(PushTypeFilterFlow(AppScope.pushEvents, this), this))

    override fun getSession(): kotlinx.coroutines.flow.Flow<*> = pushEvents


}
