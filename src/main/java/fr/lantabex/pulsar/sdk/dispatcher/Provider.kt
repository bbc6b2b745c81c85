/*
 * Supplies a handler register, which createRegister builds by applying a configuration block.
 */
package fr.lantabex.pulsar.sdk.dispatcher

interface Provider {
    fun getHandlerRegister(): HandlerRegister
}

fun createRegister(registrations: HandlerRegister.() -> Unit) = HandlerRegister().apply(registrations)
