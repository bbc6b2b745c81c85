/*
 * Adds operation rows that depend on the kind of transaction, and at most one branch applies per
 * call. Incoming transfers get a combined reference line, RemiseSDD gets other reference and
 * reason, and PrelevementSDD gets mandate, sequence and other label. Incoming card remittances
 * delegate to the view model's amounts section, and any other transaction adds nothing.
 */
package fr.lantabex.pulsar.accounts.ui.transaction.details

import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accountssdk.domain.model.Transaction
import fr.lantabex.pulsar.accountssdk.domain.model.TransactionType

internal class OperationSection(
    private val transaction: Transaction,
    private val viewModel: TransactionDetailsViewModel,
) : (TransactionDetailBuilder) -> Unit {
    override fun invoke(p1: TransactionDetailBuilder) {
        addOperationDetails(p1)
    }

    private fun addOperationDetails(section: TransactionDetailBuilder) {
        if (transaction.isIncomingTransfer()) {
            // Null or blank labels are dropped before joining. For example, label2 "A" with a
            // blank label3 gives "A", both present give "A - B", and both blank give an empty
            // string.
            val reference = listOf(
                transaction.label2,
                transaction.label3
            )
                .filterNot { it.isNullOrBlank() }
                .joinToString(separator = " - ")

            section.addRow(
                titleResId = R.string.w1,
                text = reference,
            )
        } else if (transaction.type == TransactionType.RemiseSDD) {
            section.addRow(
                titleResId = R.string.u1,
                text = transaction
                    .transactionOperation
                    ?.otherReference,
            )

            // This row reuses the w1 title from the incoming-transfer reference, filled here from
            // transactionReason.
            section.addRow(
                titleResId = R.string.w1,
                text = transaction
                    .transactionOperation
                    ?.transactionReason,
            )
        } else if (transaction.type == TransactionType.PrelevementSDD) {
            section.addRow(
                titleResId = R.string.y1,
                text = transaction
                    .transactionOperation
                    ?.mandateReference
            )
            section.addRow(
                titleResId = R.string.q1,
                text = transaction
                    .transactionOperation
                    ?.presentationSequence
            )
            section.addRow(
                titleResId = R.string.t1,
                text = transaction
                    .transactionOperation
                    ?.otherLabel,
            )
        } else if (transaction.isCardRemittanceIn()) {
            viewModel.addAmountsSection(section, transaction)
        }
    }

}
