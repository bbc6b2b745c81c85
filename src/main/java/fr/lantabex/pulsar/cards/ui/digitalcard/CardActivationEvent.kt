/*
 * One-off effects for the activation screen; OnFinish closes the activity.
 */
package fr.lantabex.pulsar.cards.ui.digitalcard

import fr.lantabex.pulsar.sdk.ui.mvi.Effect

internal sealed class CardActivationEvent : Effect {
    data object OnFinish : CardActivationEvent()
}
