/*
 * Fixed string resources for each confirmation step of a unit transfer.
 */
package fr.lantabex.pulsar.securpass.ui.validation.outband.translation.uidata

import fr.lantabex.pulsar.securpass.R

object SecurPassUnitTransferDescriptions : SecurPassTransactionDescription(
    toConfirm = R.string.r3,
    confirmed = R.string.q3,
    expired = R.string.t3,
    denied = R.string.s3
)
