/*
 * Adds a single row to a transaction detail builder: the creditor name for an issued debit, read
 * through the transaction's optional creditor.
 */
package fr.lantabex.pulsar.accounts.ui.transaction.details

import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accountssdk.domain.model.Transaction

internal class CreditorSectionForIssuedDebit(
    private val transaction: Transaction,
) : (TransactionDetailBuilder) -> Unit {
    override fun invoke(p1: TransactionDetailBuilder) {
        addCreditorDetailsForIssuedDebit(p1)
    }

    private fun addCreditorDetailsForIssuedDebit(section: TransactionDetailBuilder) {
        // If transactionCreditor is null, the safe call makes the text null instead of throwing.
        section.addRow(
            titleResId = R.string.f1,
            text = transaction
                .transactionCreditor
                ?.creditorName
        )
    }
}
