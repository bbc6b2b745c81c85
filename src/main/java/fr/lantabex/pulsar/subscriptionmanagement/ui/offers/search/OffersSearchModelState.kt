package fr.lantabex.pulsar.subscriptionmanagement.ui.offers.search

/**
 * Defaults give an empty search: no text, no cards, no autocomplete tap.
 */
internal data class OffersSearchModelState(
        val data: OffersSearchScreenDataHolder = OffersSearchScreenDataHolder(),
        val offersCardList: List<OfferCardItem> = ArrayList(),
        var isAutoCompleteTextClicked: Boolean = false
) : OffersSearchState
