/*
 * One-shot effects of the advanced search: a signal that search is unavailable, or opening
 * transaction details, either with carousel counts and a source or with a global card payment
 * input.
 */
package fr.lantabex.pulsar.accounts.ui.search.advanced

import fr.lantabex.pulsar.accounts.domain.usecase.carousel.SearchCarouselSource
import fr.lantabex.pulsar.accounts.ui.product.globaloperation.GlobalCardPaymentInput
import fr.lantabex.pulsar.sdk.ui.mvi.Effect

internal sealed interface SearchEffect : Effect {
    data object Unavailable : SearchEffect

    data class TransactionDetails(
        val transactionId: Int,
        val alreadyLoadedCount: Int,
        val totalCount: Int,
        val source: SearchCarouselSource
    ) : SearchEffect

    data class GlobalTransactionDetails(val input: GlobalCardPaymentInput) : SearchEffect
}
