package fr.lantabex.pulsar.sdk.datasource.trusteddevice

/**
 * Supplies the terminal identifier. This contract sets no format or lifetime for it.
 */
interface TerminalIdProvider {
    val terminalId: String
}
