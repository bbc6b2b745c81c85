/*
 * One-shot effects for this screen; on OnFinish, the hosting activity calls finish().
 */
package fr.lantabex.pulsar.greencoach.ui.co2modifier

import fr.lantabex.pulsar.sdk.ui.mvi.Effect

sealed interface CarbonModifierEvent : Effect {

    data object OnFinish : CarbonModifierEvent
}
