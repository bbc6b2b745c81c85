/*
 * Lists the ways an enrolment can start and maps each one to the SDK transfer or reinstall flag.
 */
package fr.lantabex.pulsar.securpass.domain.usecase.enrolment

import fr.lantabex.pulsar.sdk.domain.securpass.transferreinstall.TransferReinstallOrNot

enum class EnrolmentMode {
    DEFAULT,
    AGENCY_INVITATION,
    TRANSFER,
    REINSTALL;

    /**
     * DEFAULT and AGENCY_INVITATION both map to NOTHING.
     */
    internal fun toTransferReinstallOrNot(): TransferReinstallOrNot {
        return when(this) {
            TRANSFER -> TransferReinstallOrNot.TRANSFER
            REINSTALL -> TransferReinstallOrNot.REINSTALL
            else -> TransferReinstallOrNot.NOTHING
        }
    }
}
