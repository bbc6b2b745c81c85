/*
 * A one-shot signal that the debit account choice succeeded and the screen should close.
 */
package fr.lantabex.pulsar.transfer.ui.wero.sendmoney.accountdebitlist

import fr.lantabex.pulsar.sdk.ui.mvi.Effect

sealed interface WeroAccountDebitListEffect : Effect {
    object OnSuccess : WeroAccountDebitListEffect
}
