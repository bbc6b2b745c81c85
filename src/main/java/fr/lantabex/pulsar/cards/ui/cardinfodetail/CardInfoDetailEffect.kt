/*
 * One-shot effects of the card info detail screen; OnFinish makes the activity finish.
 */
package fr.lantabex.pulsar.cards.ui.cardinfodetail

import fr.lantabex.pulsar.sdk.ui.mvi.Effect

sealed interface CardInfoDetailEffect : Effect {
    data object OnFinish : CardInfoDetailEffect
}
