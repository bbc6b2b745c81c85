/*
 * Lists the effects the view model can send to the activity.
 */
package fr.lantabex.pulsar.greencoach.ui.co2equivalent

import fr.lantabex.pulsar.sdk.ui.mvi.Effect

sealed interface EquivalentEvent : Effect {
    data object OnFinish : EquivalentEvent
}
