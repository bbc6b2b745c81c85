/*
 * Routes events to one handler per event class. Providers contribute handler registers, and
 * registerProviders applies their deferred registrations to this dispatcher. dispatch then looks
 * up the handler by the event's exact runtime class.
 */
package fr.lantabex.pulsar.sdk.dispatcher

import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse

class EventDispatcher {
    /**
     * Each event class maps to at most one handler, so a later registration for the same class
     * replaces the earlier one.
     */
    val handlers = mutableMapOf<Class<out Event>, (Event) -> Unit>()

    // Wraps the handler so that it fails on events that are not of type T
    inline fun <reified T : Event> register(noinline handler: (T) -> Unit) {
        handlers[T::class.java] = {
            if (it !is T) error("Incorrect handler $handler for event $it")
            handler(it)
        }
    }

    /**
     * Providers and their registrations are applied in order, so for a shared event class the last
     * provider wins.
     */
    fun registerProviders(vararg providers: Provider) {
        providers
            .forEach { it.getHandlerRegister().registrations.forEach { it.invoke(this) } }
    }

    /**
     * Returns true only when a handler keyed by the event's exact class ran; a subclass of a
     * registered type finds no entry.
     */
    fun dispatch(event: Event): Boolean {
        return handlers
            .get(event.javaClass)?.let {
                it.invoke(event)
                true
            }
            .orFalse()
    }
}
