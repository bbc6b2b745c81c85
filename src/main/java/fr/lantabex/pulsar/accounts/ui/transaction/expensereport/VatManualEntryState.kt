/*
 * The screen's states: Loading hides the form, and Content carries the rate, amount, rate choices
 * and the submit flag.
 */
package fr.lantabex.pulsar.accounts.ui.transaction.expensereport

import fr.lantabex.pulsar.sdk.ui.mvi.State

sealed interface VatManualEntryState : State {

    data object Loading : VatManualEntryState

    data class Content(
        val selectedVatRate: String?,
        val amount: String?,
        val availableVatRates: List<String>,
        val isValidateEnabled: Boolean,
    ) : VatManualEntryState
}
