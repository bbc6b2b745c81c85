/*
 * Defines the two effects the view model can send to decide how the page closes.
 */
package fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.confirmreceiptthank

import fr.lantabex.pulsar.sdk.ui.mvi.Effect

interface ConfirmReceiptThankEffect : Effect {
    data object GoToMultiRiskHomePromotionalOffers : Effect
    data object ClosePage : Effect
}
