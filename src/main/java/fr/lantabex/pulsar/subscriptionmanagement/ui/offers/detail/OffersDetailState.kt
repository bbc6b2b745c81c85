/*
 * Two states for the offers detail screen: Loading, which holds no data, and ShowContent, which
 * holds adapter entries and card entities as separate lists.
 */
package fr.lantabex.pulsar.subscriptionmanagement.ui.offers.detail

import fr.lantabex.pulsar.sdk.ui.mvi.State
import fr.lantabex.pulsar.subscriptionmanagement.domain.offers.model.detail.CardOffersEntity
import fr.lantabex.pulsar.subscriptionmanagement.ui.offers.adapter.OffersDetailEntry

sealed interface OffersDetailState : State {

    /**
     * A data object, so every Loading value is equal and needs no fields.
     */
    data object Loading : OffersDetailState

    data class ShowContent(
        val entries: List<OffersDetailEntry>,
        val cards: List<CardOffersEntity>
    ) : OffersDetailState
}
