/*
 * Defines the fixed set of one-off effects the account selection screen can emit; each is a
 * data-free singleton, so consumers match on type alone.
 */
package fr.lantabex.pulsar.transfer.ui.wero.enrolment.accountselection

import fr.lantabex.pulsar.sdk.ui.mvi.Effect

sealed interface WeroAccountSelectionEffect : Effect {
    object OnAccountAdded : WeroAccountSelectionEffect

    object OnAddAnotherAccount : WeroAccountSelectionEffect

    object OnProxyKnown : WeroAccountSelectionEffect

    object OnProxyUnknown : WeroAccountSelectionEffect

    object OnValidate : WeroAccountSelectionEffect
}
