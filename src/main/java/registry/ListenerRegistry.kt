package registry

import listener.ForethoughtListener
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Holds each listener once; iterating works on a snapshot, so a listener may remove itself.
 */
class ListenerRegistry : Iterable<ForethoughtListener> {
    private val listeners = CopyOnWriteArraySet<ForethoughtListener>()

    fun add(listener: ForethoughtListener) {
        listeners.add(listener)
    }

    fun remove(listener: ForethoughtListener) {
        listeners.remove(listener)
    }

    override fun iterator(): Iterator<ForethoughtListener> = listeners.iterator()
}
