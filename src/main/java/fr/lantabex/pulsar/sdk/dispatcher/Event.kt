package fr.lantabex.pulsar.sdk.dispatcher

/**
 * Marker type. dispatch picks a handler by the event's exact runtime class.
 */
interface Event {
}
