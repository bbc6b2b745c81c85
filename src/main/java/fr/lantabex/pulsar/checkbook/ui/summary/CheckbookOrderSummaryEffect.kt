/*
 * Effects the summary view model sends to the activity: an error message, a success message with
 * title and description, or closing the screen.
 */
package fr.lantabex.pulsar.checkbook.ui.summary

import fr.lantabex.pulsar.checkbook.ui.common.CheckbookErrorEffectInformation
import fr.lantabex.pulsar.sdk.ui.mvi.Effect
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

internal sealed interface CheckbookOrderSummaryEffect : Effect {
    data class GoToError(val error: CheckbookErrorEffectInformation) : CheckbookOrderSummaryEffect

    data class GoToSuccess(
        val title: StringFactory,
        val description: StringFactory,
    ) : CheckbookOrderSummaryEffect

    data object OrderFinished : CheckbookOrderSummaryEffect
}
