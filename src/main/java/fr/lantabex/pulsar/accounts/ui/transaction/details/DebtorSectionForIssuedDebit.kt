/*
 * Adds debtor rows for an issued debit: the debtor name, then the debtor IBAN. Both are read
 * through the transaction's optional debtor, so a missing debtor gives null texts.
 */
package fr.lantabex.pulsar.accounts.ui.transaction.details

import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accountssdk.domain.model.Transaction

internal class DebtorSectionForIssuedDebit(
    private val transaction: Transaction,
) : (TransactionDetailBuilder) -> Unit {
    override fun invoke(p1: TransactionDetailBuilder) {
        addDebtorDetailsForIssuedDebit(p1)
    }

    private fun addDebtorDetailsForIssuedDebit(section: TransactionDetailBuilder) {
        section.addRow(
            titleResId = R.string.i1,
            text = transaction
                .transactionDebtor
                ?.debtorName
        )
        // The IBAN row exists only for issued debits; the received-debit debtor section adds the
        // name alone.
        section.addRow(
            titleResId = R.string.h1,
            text = transaction
                .transactionDebtor
                ?.debtorIBAN
        )
    }
}
