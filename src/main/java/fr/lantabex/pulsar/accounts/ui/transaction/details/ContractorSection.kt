/*
 * Fills a builder with the other party of a transfer: its name and account, then IBAN and BIC for
 * external transfers. Incoming transfers read the counterpart and counterparty fields, while every
 * other transaction reads the client fields. Invoking the instance runs the whole sequence on the
 * given builder.
 */
package fr.lantabex.pulsar.accounts.ui.transaction.details

import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accountssdk.domain.model.Transaction

internal class ContractorSection(
    private val transaction: Transaction,
) : (TransactionDetailBuilder) -> Unit {
    override fun invoke(p1: TransactionDetailBuilder) {
        addContractorDetails(p1)
    }

    private fun addContractorDetails(section: TransactionDetailBuilder) {
        // The same isIncomingTransfer test picks the source for both name and account, so the two
        // rows describe the same party.
        val name = if (transaction.isIncomingTransfer()) transaction.counterpartLabel
        else transaction.transactionClient?.clientLabel

        section.addRow(titleResId = R.string.V0, text = name)

        val account = if (transaction.isIncomingTransfer()) transaction
            .transactionCounterParty
            ?.counterpartyAccountId
        else transaction.transactionClient?.clientAccount

        section.addRow(titleResId = R.string.S0, text = account)

        // These are independent ifs rather than else-if, so a transaction matching both would get
        // both pairs of rows. Outgoing transfers read the client's IBAN and BIC, and incoming ones
        // read the counterparty's.
        if (transaction.isExternalOutgoingTransfer()) {
            section.addRow(
                R.string.U0,
                transaction.transactionClient?.clientIBAN
            )
            section.addRow(
                R.string.T0,
                transaction.transactionClient?.clientBIC
            )
        }
        if (transaction.isExternalIncomingTransfer()) {
            section.addRow(
                R.string.U0,
                transaction.transactionCounterParty?.counterpartyIBAN
            )
            section.addRow(
                R.string.T0,
                transaction.transactionCounterParty?.counterpartyBIC
            )
        }
    }
}
