package fr.lantabex.pulsar.accounts.domain.usecase.aggregation

import fr.lantabex.pulsar.accounts.domain.model.AggregationProduct

/**
 * Both account lists are star-projected, so their elements must be cast when read.
 */
data class AssociateCardScreenContent(
    val cardIndex: Int,
    val cardsCount: Int,
    val card: AggregationProduct.AggregationCard,
    val allCheckingAccounts: List<*>,
    val currentAccountsNotAggregatedNorBeingAggregated: List<*>,
)
