/*
 * WeroEligible finishes the screen with success; WeroIneligible opens the retry-or-quit dialog.
 */
package fr.lantabex.pulsar.transfer.ui.wero.sendmoney.newcontacts

import fr.lantabex.pulsar.sdk.ui.mvi.Effect

internal sealed interface WeroNewContactsEffect : Effect {

    data object WeroEligible : WeroNewContactsEffect

    data object WeroIneligible : WeroNewContactsEffect
}
