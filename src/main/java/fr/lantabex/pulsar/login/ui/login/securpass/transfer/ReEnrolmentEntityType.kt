/*
 * Pairs each SecurPass re-enrolment status with the string resources for the re-enrolment screen:
 * its title, its description and its confirm-button label.
 */
package fr.lantabex.pulsar.login.ui.login.securpass.transfer

import fr.lantabex.pulsar.login.R
import fr.lantabex.pulsar.sdk.authentication.securpass.SecurPassReEnrolmentStatus

enum class ReEnrolmentEntityType(
    val securPassReEnrolmentStatus: SecurPassReEnrolmentStatus,
    val title: Int,
    val description: Int,
    val confirm: Int
) {
    TRANSFER(
        SecurPassReEnrolmentStatus.TRANSFER_FROM_OTHER_DEVICE,
        R.string.reenrolment_transfer_title,
        R.string.reenrolment_transfer_description,
        R.string.reenrolment_transfer_confirm
    ),
    REINSTALL(
        SecurPassReEnrolmentStatus.REINSTALLATION,
        R.string.reenrolment_reinstall_title,
        R.string.reenrolment_reinstall_description,
        R.string.reenrolment_reinstall_confirm
    )
}

/**
 * Returns the entry whose status equals the receiver. A status with no matching entry falls back
 * to TRANSFER.
 */
fun SecurPassReEnrolmentStatus.fromStatus(): ReEnrolmentEntityType {
    return ReEnrolmentEntityType.entries.firstOrNull { it.securPassReEnrolmentStatus == this} ?:
    ReEnrolmentEntityType.TRANSFER
}
