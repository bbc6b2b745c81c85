/*
 * Holds one account as the direct-debit screens show it; every field defaults to an empty string
 * or null, so each mapper fills only what its source provides.
 */
package fr.lantabex.pulsar.directdebit.ui.main.model

import fr.lantabex.pulsar.comm.meniga.model.account.AccountRelationContext
import fr.lantabex.pulsar.sdk.ui.amount.ColoredAmount

data class DirectDebitAccountUIModel(
    val id: String = "",
    val coreId: String = "",
    val bankingClientLabel: String = "",
    val contractLabel: String = "",
    val productId: String = "",
    val productLabel: String = "",
    val amount: ColoredAmount? = null,
    val reference: String = "",
    val iban: String = "",
    val accountNumber: String = "",
    val relationContext: AccountRelationContext? = null,
) {
    /**
     * Read-only alias that always returns id.
     */
    val accountId: String
        get() = id
}
