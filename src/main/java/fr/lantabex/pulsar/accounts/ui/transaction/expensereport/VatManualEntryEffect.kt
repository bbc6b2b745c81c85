/*
 * The one-off event that opens the VAT summary screen.
 */
package fr.lantabex.pulsar.accounts.ui.transaction.expensereport

import fr.lantabex.pulsar.sdk.ui.mvi.Effect

sealed interface VatManualEntryEffect : Effect {

    data object ShowSummary : VatManualEntryEffect
}
