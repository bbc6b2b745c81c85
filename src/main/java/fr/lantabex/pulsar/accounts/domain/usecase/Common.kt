/*
 * Provides helpers that attach a product label to each transaction, taken from the matching
 * account or card.
 */
package fr.lantabex.pulsar.accounts.domain.usecase

import fr.lantabex.pulsar.accountssdk.domain.model.Account
import fr.lantabex.pulsar.accountssdk.domain.model.Card
import fr.lantabex.pulsar.accountssdk.domain.model.Transaction
import fr.lantabex.pulsar.accountssdk.domain.model.TransactionWithProductName
import fr.lantabex.pulsar.sdk.ui.utils.text.maskPan

/**
 * An account whose pfmId matches gives its contract label. If there is none, or that label is
 * null, the first card with that pfmId across all accounts gives its masked PAN, and null is
 * returned when neither matches.
 */
fun getAccountLabel(accounts: List<Account>, accountId: String?): String? {
    return accounts.firstOrNull { it.pfmId == accountId }?.contractLabel
        ?: accounts.flatMap { it.cards }
            .firstOrNull { it.pfmId == accountId }?.let { maskPan(it.pan) }
}

fun List<Transaction>.addProductNames(
    accounts: List<Account>
): List<TransactionWithProductName> {
    // Keeps the order and size of the list; an unknown product gives an empty name.
    return map {
        TransactionWithProductName(
            transaction = it,
            productName = getAccountLabel(accounts, it.accountId).orEmpty()
        )
    }
}
