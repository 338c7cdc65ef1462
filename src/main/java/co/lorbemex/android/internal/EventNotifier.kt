package co.lorbemex.android.internal

/**
 * Shared marker that the SDK's event reporting has started; the events themselves go to
 * UjetInternal's listener.
 */
class EventNotifier {
    companion object {
        @JvmStatic
        var instance: EventNotifier? = null
    }
}
