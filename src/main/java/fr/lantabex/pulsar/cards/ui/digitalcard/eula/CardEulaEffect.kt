/*
 * One-off events: a passed SecurPass check, and an activation result that carries its response
 * code.
 */
package fr.lantabex.pulsar.cards.ui.digitalcard.eula

import fr.lantabex.pulsar.sdk.ui.mvi.Effect

sealed class CardEulaEffect : Effect {
    data class OnActivationSuccess(val responseCode: String) : CardEulaEffect()
    data object OnSecurPassCheckSuccess : CardEulaEffect()
}
