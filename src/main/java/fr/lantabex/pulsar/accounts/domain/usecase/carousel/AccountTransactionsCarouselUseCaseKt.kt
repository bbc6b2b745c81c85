/*
 * Turns a result pair of any first value and product-named transactions into a plain transaction
 * list, in the same order, discarding the first value.
 */
@file:JvmName("AccountTransactionsCarouselUseCaseKt")

package fr.lantabex.pulsar.accounts.domain.usecase.carousel

import fr.lantabex.pulsar.accountssdk.domain.model.Transaction
import fr.lantabex.pulsar.accountssdk.domain.model.TransactionWithProductName
import io.reactivex.rxjava3.core.Single

fun <T> Single<Pair<T, List<TransactionWithProductName>>>.toTransactions(): Single<List<Transaction>> {
    return this.map { transactionsAndLink -> transactionsAndLink.second.map { it.transaction } }
}
