/*
 * One-off navigation events from the view model, each mapped by the activity to a screen launch.
 */
package fr.lantabex.pulsar.checkbook.ui.quantitychoice

import fr.lantabex.pulsar.sdk.ui.mvi.Effect

internal sealed interface CheckbookQuantityChoiceEffect : Effect {
    data object GoToSummary : CheckbookQuantityChoiceEffect
    data object GoToDelivery : CheckbookQuantityChoiceEffect
}
