/*
 * Holds one server URL for the waiting room, as a read-only string.
 */
package fr.lantabex.pulsar.sdk.configuration

class WaitingRoomConfig(
    val serverUrl: String
)
