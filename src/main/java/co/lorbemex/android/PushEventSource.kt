package co.lorbemex.android

internal class PushEventSource : SessionProvider2 {

    /**
     * Built once when the object is created; every getSession call returns this same instance.
     */
    private val pushEvents: cn.g_2<*> =
        cn.i_2.y(PushEventMapFlow(PushTypeFilterFlow(AppScope.pushEvents, this), this))

    override fun getSession(): cn.g_2<*> = pushEvents


}
