/*
 * Sealed set of outcomes for a card click, each keyed by id, so a `when` over it must cover each
 * variant; only the dialog variant carries prepared error content.
 */
package fr.lantabex.pulsar.accounts.ui.synthesis.model

import fr.lantabex.pulsar.accountssdk.domain.model.CardSource

sealed class CardClickAction {
    abstract val id: String

    data class None(override val id: String) : CardClickAction()

    data class OpenTransactions(override val id: String, val source: CardSource) : CardClickAction()

    data class ShowAggregationDialog(override val id: String, val error: AggregationErrorUIModel) : CardClickAction()
}
