/*
 * Holds what the account type selection screen renders: its rows, whether continue is enabled, and
 * whether the warning shows.
 */
package fr.lantabex.pulsar.accounts.ui.aggregation.bank.choices.account.type

import fr.lantabex.pulsar.accounts.ui.aggregation.bank.choices.account.type.adapter.AggregationAccountTypeRow
import fr.lantabex.pulsar.sdk.ui.mvi.State

internal data class AggregationAccountTypeSelectionState(
    val rows: List<AggregationAccountTypeRow>,
    val isValidationEnabled: Boolean,
    val isWarningMessageDisplayed: Boolean
) : State
