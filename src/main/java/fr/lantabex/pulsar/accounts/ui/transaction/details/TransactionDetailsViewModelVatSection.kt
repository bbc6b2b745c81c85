/*
 * Builds the VAT section as a function on TransactionDetailBuilder: an upload-receipt entry from
 * the label and formatted amount (empty text when either is null), then the view model's rows for
 * the vat items, then the VAT handling entry.
 */
package fr.lantabex.pulsar.accounts.ui.transaction.details

import fr.lantabex.pulsar.accountssdk.domain.model.Transaction

internal class TransactionDetailsViewModelVatSection(
    private val transaction: Transaction,
    private val model: TransactionDetailsViewModel,
) : (TransactionDetailBuilder) -> Unit {

    override fun invoke(section: TransactionDetailBuilder) {
        section.buildSection()
    }

    private fun TransactionDetailBuilder.buildSection() {
        addUploadReceipt(
            transactionName = transaction.label.orEmpty(),
            transactionAmount = transaction.amount?.formatted().orEmpty(),
        )
        model.addVatSection(
            this,
            transaction.vatData.items,
        )
        addHandleVat()
    }
}
