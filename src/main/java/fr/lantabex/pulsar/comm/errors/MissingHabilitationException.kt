/*
 * Signals a missing habilitation as an IOException with a fixed message.
 */
package fr.lantabex.pulsar.comm.errors

import java.io.IOException

class MissingHabilitationException : IOException() {
    override val message: String = "Missing habilitation exception"
}
