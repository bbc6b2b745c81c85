/*
 * Effects that SynthesisViewModel sends: SelectAccountTab before an aggregation refresh, and
 * AnimateNotification after tab loading.
 */
package fr.lantabex.pulsar.accounts.ui.synthesis

import fr.lantabex.pulsar.sdk.ui.mvi.Effect

sealed interface SynthesisEffect : Effect {
    data object SelectAccountTab : SynthesisEffect
    data object AnimateNotification : SynthesisEffect
}
