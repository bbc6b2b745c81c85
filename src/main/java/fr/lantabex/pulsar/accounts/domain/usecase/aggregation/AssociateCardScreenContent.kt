/*
 * Bundles one card, its position among cardsCount cards, every checking account and a second,
 * filtered account list.
 */
package fr.lantabex.pulsar.accounts.domain.usecase.aggregation

import fr.lantabex.pulsar.accounts.domain.model.AggregationProduct

data class AssociateCardScreenContent(
    val cardIndex: Int,
    val cardsCount: Int,
    val card: AggregationProduct.AggregationCard,
    val allCheckingAccounts: List<AggregationProduct.AggregationAccount>,
    val currentAccountsNotAggregatedNorBeingAggregated: List<AggregationProduct.AggregationAccount>,
)
