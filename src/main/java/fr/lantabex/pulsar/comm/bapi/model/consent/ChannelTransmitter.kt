/*
 * Pairs each channel transmitter with a code and a display label.
 */
package fr.lantabex.pulsar.comm.bapi.model.consent

enum class ChannelTransmitter(val code: String, val label: String) {
    MOBILE("4", "Mobile - Client")
}
