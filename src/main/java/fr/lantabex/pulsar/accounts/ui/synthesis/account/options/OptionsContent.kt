package fr.lantabex.pulsar.accounts.ui.synthesis.account.options

import fr.lantabex.pulsar.sdk.ui.mvi.State

/**
 * The options screen's content: its rows in display order.
 */
data class OptionsContent(val rows: List<OptionsRow>) : State
