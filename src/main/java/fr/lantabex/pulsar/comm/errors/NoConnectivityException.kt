/*
 * Signals missing network connectivity as an IOException with a fixed message.
 */
package fr.lantabex.pulsar.comm.errors

import java.io.IOException

class NoConnectivityException : IOException() {
    override val message: String = "No connectivity exception"
}
