package fr.lantabex.pulsar.sdk.domain.securpass.transferreinstall

/**
 * This enumeration types reflects the possible results of the transfer / reinstallation level check.
 */
enum class TransferReinstallOrNot {
    /**
     * Only TRANSFER and REINSTALL results leave a stored date.
     */
    TRANSFER,
    REINSTALL,
    NOTHING
}
