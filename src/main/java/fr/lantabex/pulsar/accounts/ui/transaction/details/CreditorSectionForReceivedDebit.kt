/*
 * Adds creditor rows for a received debit in a fixed order: name, reference, country. Name and
 * country come from the transaction's creditor and the reference from its operation, so each can
 * be missing on its own.
 */
package fr.lantabex.pulsar.accounts.ui.transaction.details

import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accountssdk.domain.model.Transaction

internal class CreditorSectionForReceivedDebit(
    private val transaction: Transaction,
) : (TransactionDetailBuilder) -> Unit {
    override fun invoke(p1: TransactionDetailBuilder) {
        addCreditorDetailsForReceivedDebit(p1)
    }

    private fun addCreditorDetailsForReceivedDebit(section: TransactionDetailBuilder) {
        section.addRow(
            titleResId = R.string.f1,
            text = transaction
                .transactionCreditor
                ?.creditorName
        )
        // The reference is read from transactionOperation, not transactionCreditor, so a null
        // operation empties only this row.
        section.addRow(
            titleResId = R.string.g1,
            text = transaction
                .transactionOperation
                ?.creditorReference
        )
        section.addRow(
            titleResId = R.string.e1,
            text = transaction
                .transactionCreditor
                ?.creditorCountry
        )
    }
}
