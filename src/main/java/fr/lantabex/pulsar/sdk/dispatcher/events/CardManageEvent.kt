package fr.lantabex.pulsar.sdk.dispatcher.events

import fr.lantabex.pulsar.sdk.dispatcher.Event

/**
 * Any page transition comes back through callback, because dispatch returns only a Boolean.
 */
internal data class CardManageEvent(
    val encodedCardId: String,
    val callback: (PageTransition) -> Unit
): Event
