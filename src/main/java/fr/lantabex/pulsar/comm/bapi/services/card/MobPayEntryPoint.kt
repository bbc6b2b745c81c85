/*
 * Distinguishes the not-enrolled and already-enrolled cases as two plain constants.
 */
package fr.lantabex.pulsar.comm.bapi.services.card

enum class MobPayEntryPoint {
    NOT_ENROLLED, ALREADY_ENROLLED
}
