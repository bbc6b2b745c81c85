package fr.lantabex.pulsar.directdebit.ui.main

import fr.lantabex.pulsar.sdk.ui.mvi.State

/**
 * States of the direct debit main screen.
 */
internal sealed interface DirectDebitMainState : State {
    /** The tabs to show, in display order. */
    data class ShowContent(val entries: List<DirectDebitViewPagerItem>) : DirectDebitMainState
}
