/*
 * Collects registrations as deferred actions that run only when an EventDispatcher applies them.
 */
package fr.lantabex.pulsar.sdk.dispatcher

class HandlerRegister {
    val registrations = mutableListOf<EventDispatcher.() -> Unit>()

    inline fun <reified T : Event> handle(noinline handler: (T) -> Unit) {
        registrations.add { register(handler) }
    }
}
