/*
 * Turns one transaction into the payee rows of its details screen. The instance is itself a
 * function on TransactionDetailBuilder, and invoke hands the builder to a private extension so
 * each addContent call targets it. Incoming transfers read the transactionClient fields and all
 * others read the counterpart fields. External transfers add the IBAN and BIC rows, and outgoing
 * ones also add bank and address rows.
 */
package fr.lantabex.pulsar.accounts.ui.transaction.details

import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accountssdk.domain.model.Transaction
import fr.lantabex.pulsar.accountssdk.domain.model.TransactionType

internal class TransactionDetailsViewModelPayeeSection(
    private val transaction: Transaction,
) : (TransactionDetailBuilder) -> Unit {

    override fun invoke(section: TransactionDetailBuilder) {
        section.buildSection()
    }

    private fun TransactionDetailBuilder.buildSection() {
        // The key depends only on whether the type is VirementEmisInterne, while the value depends
        // on isIncomingTransfer, so the two vary independently; a null transactionClient or
        // counterparty gives a null value.
        addContent(
            key = if (transaction.type == TransactionType.VirementEmisInterne) R.string.d1 else R.string.c1,
            value = if (transaction.isIncomingTransfer()) {
                transaction.transactionClient?.clientLabel
            } else {
                transaction.counterpartLabel
            },
        )
        addContent(
            key = R.string.Y0,
            value = if (transaction.isIncomingTransfer()) {
                transaction.transactionClient?.clientAccount
            } else {
                transaction.transactionCounterParty?.counterpartyAccountId
            },
        )
        // These are two separate ifs, so a transaction passing both checks would get the b1 and a1
        // rows twice.
        if (transaction.isExternalIncomingTransfer()) {
            addContent(
                key = R.string.b1,
                value = transaction.transactionClient?.clientIBAN,
            )
            addContent(
                key = R.string.a1,
                value = transaction.transactionClient?.clientBIC,
            )
        }
        if (transaction.isExternalOutgoingTransfer()) {
            addContent(
                key = R.string.b1,
                value = transaction.transactionCounterParty?.counterpartyIBAN,
            )
            addContent(
                key = R.string.a1,
                value = transaction.transactionCounterParty?.counterpartyBIC,
            )
            addContent(
                key = R.string.Z0,
                value = transaction.transactionCounterParty?.counterpartyBank,
            )
            addContent(
                key = R.string.N0,
                value = transaction.transactionCounterParty?.counterpartyAddress,
            )
        }
    }
}
