/*
 * Holds the offers search screen state: its text data, the offer cards and whether an autocomplete
 * suggestion was just clicked.
 */
package fr.lantabex.pulsar.subscriptionmanagement.ui.offers.search

import fr.lantabex.pulsar.subscriptionmanagement.domain.offers.model.detail.CardOffersEntity

internal data class OffersSearchModelState(
        val data: OffersSearchScreenDataHolder = OffersSearchScreenDataHolder(),
        val offersCardList: List<CardOffersEntity> = ArrayList(),
        var isAutoCompleteTextClicked: Boolean = false
) : OffersSearchState
