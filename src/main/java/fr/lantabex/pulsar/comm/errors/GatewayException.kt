/*
 * Wraps a GatewayError; the exception message is its title, possibly null.
 */
package fr.lantabex.pulsar.comm.errors

class GatewayException(val error: GatewayError) : Exception() {
    override val message: String? = error.title
}
