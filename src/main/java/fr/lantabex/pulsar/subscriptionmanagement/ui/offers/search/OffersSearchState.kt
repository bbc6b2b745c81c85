/*
 * Marker type that makes offers search states fit the MVI State contract.
 */
package fr.lantabex.pulsar.subscriptionmanagement.ui.offers.search

import fr.lantabex.pulsar.sdk.ui.mvi.State

internal interface OffersSearchState : State
