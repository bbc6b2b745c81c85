/*
 * Screen state: either Loading, which the activity ignores, or Content with the rows, the button
 * flags and the validate label's string resource.
 */
package fr.lantabex.pulsar.accounts.ui.transaction.expensereport.summary

import androidx.annotation.StringRes
import fr.lantabex.pulsar.accounts.ui.transaction.expensereport.summary.adapters.VatSummaryRow
import fr.lantabex.pulsar.sdk.ui.mvi.State

sealed interface VatSummaryState : State {
    data object Loading : VatSummaryState
    data class Content(
            val rows: List<VatSummaryRow>,
            val isValidateEnabled: Boolean,
            val isAddVatEnabled: Boolean,
            val isValidateLoading: Boolean,
            @StringRes val validateText: Int
    ) : VatSummaryState
}
