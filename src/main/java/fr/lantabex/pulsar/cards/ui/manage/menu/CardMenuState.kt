package fr.lantabex.pulsar.cards.ui.manage.menu

import fr.lantabex.pulsar.sdk.ui.mvi.State

sealed interface CardMenuState : State {
    /**
     * Entries of this star-projected list can only be read as Any?, so consumers must cast them.
     */
    data class ShowMenu(val menuEntries: List<*>) : CardMenuState

    data object ShowSecretCodePromotionalInterstitial : CardMenuState
}
