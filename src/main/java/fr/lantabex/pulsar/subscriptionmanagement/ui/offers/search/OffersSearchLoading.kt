package fr.lantabex.pulsar.subscriptionmanagement.ui.offers.search

/**
 * Loading state managing the search on offers.
 *
 */
internal object OffersSearchLoading : OffersSearchState
