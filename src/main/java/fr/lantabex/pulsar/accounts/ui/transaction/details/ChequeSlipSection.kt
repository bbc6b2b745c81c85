/*
 * Adds the rows of a cheque deposit slip to a transaction detail builder when invoked: the deposit
 * id first, then the signed amount. Instances are function values, so they can be passed wherever
 * a builder block is expected.
 */
package fr.lantabex.pulsar.accounts.ui.transaction.details

import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accountssdk.domain.model.Transaction

internal class ChequeSlipSection(
    private val transaction: Transaction,
) : (TransactionDetailBuilder) -> Unit {
    override fun invoke(p1: TransactionDetailBuilder) {
        addChequeSlipDetails(p1)
    }

    private fun addChequeSlipDetails(section: TransactionDetailBuilder) {
        section.addRow(
            titleResId = R.string.R0,
            text = transaction.chequeDepositId,
        )
        // A null amount leaves this row's text null through the safe call, and only this row sets
        // shouldTranslate.
        section.addRow(
            titleResId = R.string.Q0,
            text = transaction.amount?.formattedIfNotZeroOrNull(addPositiveSign = true),
            shouldTranslate = true
        )
    }

}
