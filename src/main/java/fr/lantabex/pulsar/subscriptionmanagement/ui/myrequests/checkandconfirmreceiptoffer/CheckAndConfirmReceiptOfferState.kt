/*
 * Declares the two MVI states of the check and confirm receipt offer view: loading, or a display
 * state carrying the UI models to show.
 */
package fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.checkandconfirmreceiptoffer

import fr.lantabex.pulsar.sdk.ui.mvi.State
import fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.checkandconfirmreceiptoffer.adapter.CheckAndConfirmReceiptOfferUiModel

internal sealed interface CheckAndConfirmReceiptOfferState : State {
    data object Loading : CheckAndConfirmReceiptOfferState {
        /**
         * Printing this state gives the fixed name Loading.
         */
        override fun toString(): String {
            return "Loading"
        }
    }
    data class DisplayCheckOffers(val checkOffers: List<CheckAndConfirmReceiptOfferUiModel>) : CheckAndConfirmReceiptOfferState
}
