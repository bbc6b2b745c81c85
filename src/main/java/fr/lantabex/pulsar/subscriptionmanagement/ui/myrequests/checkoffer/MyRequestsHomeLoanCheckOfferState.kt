/*
 * Defines the two screen states, a shimmering placeholder and a list of check offers, as one
 * sealed State type, so a when over it covers every case.
 */
package fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.checkoffer

import fr.lantabex.pulsar.sdk.ui.mvi.State
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.homeloan.CheckOffer

sealed interface MyRequestsHomeLoanCheckOfferState : State {
    data object Shimmering : MyRequestsHomeLoanCheckOfferState

    data class DisplayCheckOffers(
        val checkOffers: List<CheckOffer>
    ) : MyRequestsHomeLoanCheckOfferState
}
