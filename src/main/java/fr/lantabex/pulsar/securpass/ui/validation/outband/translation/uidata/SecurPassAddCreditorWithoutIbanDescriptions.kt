/*
 * Fixed string resources for each confirmation step when adding a creditor without an IBAN.
 */
package fr.lantabex.pulsar.securpass.ui.validation.outband.translation.uidata

import fr.lantabex.pulsar.securpass.R

object SecurPassAddCreditorWithoutIbanDescriptions : SecurPassTransactionDescription(
    toConfirm = R.string.N,
    confirmed = R.string.M,
    expired = R.string.P,
    denied = R.string.O
)
