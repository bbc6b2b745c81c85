/*
 * Fixed string resources for each confirmation step of an IP transfer.
 */
package fr.lantabex.pulsar.securpass.ui.validation.outband.translation.uidata

import fr.lantabex.pulsar.securpass.R

object SecurPassIpTransferDescriptions : SecurPassTransactionDescription(
    toConfirm = R.string.C2,
    confirmed = R.string.B2,
    expired = R.string.E2,
    denied = R.string.D2
)
