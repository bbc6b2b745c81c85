/*
 * Fixed string resources for each confirmation step when adding a creditor with an IBAN.
 */
package fr.lantabex.pulsar.securpass.ui.validation.outband.translation.uidata

import fr.lantabex.pulsar.securpass.R

object SecurPassAddCreditorWithIbanDescriptions : SecurPassTransactionDescription(
    toConfirm = R.string.J,
    confirmed = R.string.I,
    expired = R.string.L,
    denied = R.string.K
)
