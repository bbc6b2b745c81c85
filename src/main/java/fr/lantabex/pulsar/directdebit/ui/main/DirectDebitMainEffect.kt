package fr.lantabex.pulsar.directdebit.ui.main

import fr.lantabex.pulsar.sdk.ui.mvi.Effect

/**
 * One-off events of the direct debit main screen.
 */
internal sealed interface DirectDebitMainEffect : Effect {
    /** Select the tab at [index]. */
    data class SelectTab(val index: Int) : DirectDebitMainEffect
}
