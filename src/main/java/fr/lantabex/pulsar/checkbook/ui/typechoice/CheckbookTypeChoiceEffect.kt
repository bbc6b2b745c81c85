/*
 * One-shot navigation targets; the activity launches the matching quantity, delivery or summary
 * screen for each.
 */
package fr.lantabex.pulsar.checkbook.ui.typechoice

import fr.lantabex.pulsar.sdk.ui.mvi.Effect

sealed interface CheckbookTypeChoiceEffect : Effect {
    data object GoToDelivery : CheckbookTypeChoiceEffect

    data object GoToSummary : CheckbookTypeChoiceEffect

    data object GoToCheckbookQuantityChoice : CheckbookTypeChoiceEffect
}
