/*
 * Holds one shared instance of each formatter, so every caller sees the same mutable value.
 */
package fr.lantabex.pulsar.transfer.ui.formatter

import fr.lantabex.pulsar.transfer.ui.formatter.iban.IbanFormatter

object TextFormatterFactory {

    val ibanFormatter: IbanFormatter = IbanFormatter()

    val accountNumberFormatter: AccountNumberFormatter = AccountNumberFormatter()
}
