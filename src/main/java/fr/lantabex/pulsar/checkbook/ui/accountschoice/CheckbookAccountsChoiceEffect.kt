/*
 * One-off events from the accounts-choice view model: three navigation targets plus an error case,
 * each mapped by the activity to a launch or an error display.
 */
package fr.lantabex.pulsar.checkbook.ui.accountschoice

import fr.lantabex.pulsar.checkbook.ui.common.CheckbookErrorEffectInformation
import fr.lantabex.pulsar.sdk.ui.mvi.Effect

internal sealed interface CheckbookAccountsChoiceEffect : Effect {
    data object GoToOrderTypeChoice : CheckbookAccountsChoiceEffect
    data object GoToOrderDeliveryChoice : CheckbookAccountsChoiceEffect
    data object GoToOrderSummary : CheckbookAccountsChoiceEffect

    /**
     * Both fields may be null; the activity prefers error and falls back to throwable.
     */
    data class GoToCheckbookError(
        val error: CheckbookErrorEffectInformation? = null,
        val throwable: Throwable? = null
    ) :
        CheckbookAccountsChoiceEffect
}
