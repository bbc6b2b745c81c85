/*
 * One-off events from the delivery choice view model; GoToSummary opens the order summary.
 */
package fr.lantabex.pulsar.checkbook.ui.deliverychoice

import fr.lantabex.pulsar.sdk.ui.mvi.Effect

sealed interface CheckbookDeliveryChoiceEffect : Effect {
    data object GoToSummary : CheckbookDeliveryChoiceEffect
}
