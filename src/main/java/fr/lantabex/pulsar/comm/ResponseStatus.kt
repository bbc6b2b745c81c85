/*
 * ResponseListener sets this from 2xx codes; unmapped successes become UNKNOWN.
 */
package fr.lantabex.pulsar.comm

enum class ResponseStatus {
    COMPLETE,
    ACCEPTED,
    PARTIAL,
    EMPTY,
    UNKNOWN
}
