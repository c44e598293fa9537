package app.event

import android.os.Handler
import android.os.Looper
import app.dispatch3.ViewAction
import kotlin.reflect.KClass

/**
 * Keeps event handlers by event class name and delivers events to them on the main thread.
 */
class EventBus {
    /**
     * Keyed by the event's Java class name; a present key always has a list.
     */
    private val subscribers = HashMap<String?, MutableList<EventHandler>?>()

    /**
     * Subscribe a handler to an event class
     */
    fun subscribe(customEventClass: KClass<*>, handler: EventHandler) {
        val key: String? = customEventClass.java.name
        if (this.subscribers.get(key) == null) {
            // No duplicate check: subscribing twice delivers each event twice.
            this.subscribers.put(key, ArrayList<EventHandler>())
        }

        val receivers = this.subscribers.get(key)
        receivers?.add(handler)
    }

    /**
     * Unsubscribe a handler from all events
     */
    fun unsubscribe(handler: EventHandler?) {
        for (key in this.subscribers.keys) {
            val receivers = this.subscribers.get(key)
            if (receivers?.isEmpty() == false) {
                // Removes one occurrence per list, so a double subscription needs two calls.
                receivers.remove(handler)
            }
        }
    }

    /**
     * Post an event to the handlers registered for its class, on the main thread
     */
    fun post(customEvent: ViewAction) {
        for (key in this.subscribers.keys) {
            val receivers = this.subscribers.get(key)
            // Exact name match, so subclass events never reach handlers of their parent class.
            if (key != customEvent.javaClass.name || receivers!!.isEmpty()) {
                continue
            }

            for (customEventHandlerCoroutine in receivers) {
                // One main-looper post per handler, so delivery is asynchronous even from the main
                // thread.
                Handler(Looper.getMainLooper())
                    .post { customEventHandlerCoroutine.handle(customEvent) }
            }
        }
    }
}
