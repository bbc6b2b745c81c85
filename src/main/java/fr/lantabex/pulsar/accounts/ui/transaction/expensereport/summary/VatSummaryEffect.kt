/*
 * One-off events the VAT summary screen reacts to, both of which close it.
 */
package fr.lantabex.pulsar.accounts.ui.transaction.expensereport.summary

import fr.lantabex.pulsar.sdk.ui.mvi.Effect

sealed interface VatSummaryEffect : Effect {
    data object UpdateVat : VatSummaryEffect
    data object SendingDataSucces : VatSummaryEffect
}
