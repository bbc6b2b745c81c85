/*
 * Adds one row, the debtor name, for a received debit. The name is read through the transaction's
 * optional debtor, so a missing debtor gives a null text.
 */
package fr.lantabex.pulsar.accounts.ui.transaction.details

import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accountssdk.domain.model.Transaction

internal class DebtorSectionForReceivedDebit(
    private val transaction: Transaction,
) : (TransactionDetailBuilder) -> Unit {
    override fun invoke(p1: TransactionDetailBuilder) {
        addDebtorDetailsForReceivedDebit(p1)
    }

    private fun addDebtorDetailsForReceivedDebit(section: TransactionDetailBuilder) {
        // This row uses the same title resource, i1, as the issued-debit debtor section.
        section.addRow(
            titleResId = R.string.i1,
            text = transaction
                .transactionDebtor
                ?.debtorName
        )
    }

}
