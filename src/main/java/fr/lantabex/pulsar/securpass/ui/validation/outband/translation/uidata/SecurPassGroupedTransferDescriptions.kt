/*
 * Fixed string resources for each confirmation step of a grouped transfer.
 */
package fr.lantabex.pulsar.securpass.ui.validation.outband.translation.uidata

import fr.lantabex.pulsar.securpass.R

object SecurPassGroupedTransferDescriptions : SecurPassTransactionDescription(
    toConfirm = R.string.T1,
    confirmed = R.string.S1,
    expired = R.string.V1,
    denied = R.string.U1
)
