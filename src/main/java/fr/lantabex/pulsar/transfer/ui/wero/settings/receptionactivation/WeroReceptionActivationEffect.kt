/*
 * Confirmation outcomes: finish keeping the old account, or open the new account's detail screen.
 */
package fr.lantabex.pulsar.transfer.ui.wero.settings.receptionactivation

import fr.lantabex.pulsar.sdk.ui.mvi.Effect

internal sealed interface WeroReceptionActivationEffect : Effect {
    object KeepOldReceptionAccount : WeroReceptionActivationEffect
    object GetNewReceptionAccount : WeroReceptionActivationEffect
}
