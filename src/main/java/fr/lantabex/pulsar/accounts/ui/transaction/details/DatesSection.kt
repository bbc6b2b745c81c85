/*
 * Adds three date rows to a builder: accounting date, due date and operation date. Each row passes
 * a title resource along with an override title built from a second resource. The sort flag makes
 * exactly one of the accounting and operation rows primary.
 */
package fr.lantabex.pulsar.accounts.ui.transaction.details

import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources

/**
 * Injects the section with details on transaction dates
 */
internal class DatesSection(
    private val accountingDate: String?,
    private val isSortedByAccountingDate: Boolean,
    private val dueDate: String?,
    private val operationDate: String?,
) : (TransactionDetailBuilder) -> Unit {

    override fun invoke(p1: TransactionDetailBuilder) {
        addDateDetails(p1)
    }

    private fun addDateDetails(section: TransactionDetailBuilder) {
        // When isSortedByAccountingDate is true, this row is primary and the operation-date row is
        // not; when it is false, the two swap.
        section.addRow(
            titleResId = R.string.m,
            text = accountingDate,
            primary = isSortedByAccountingDate,
            overrideTitle = R.string.n.fromResources()
        )

        // The due-date row passes no primary argument, so it uses whatever default addRow
        // declares.
        section.addRow(
            titleResId = R.string.N2,
            text = dueDate,
            overrideTitle = R.string.O2.fromResources(),
        )

        section.addRow(
            titleResId = R.string.A4,
            text = operationDate,
            primary = !isSortedByAccountingDate,
            overrideTitle = R.string.B4.fromResources()
        )
    }

}
