/*
 * Inband outcomes whose string form is their server status text, "in-band" or "out-band".
 */
package fr.lantabex.pulsar.sdk.authentication.securpass

enum class SecurPassInbandStatus(val serverStatus: String) {
    INBAND(serverStatus = "in-band"),
    OTHER(serverStatus = "out-band");

    override fun toString(): String {
        return serverStatus
    }
}
