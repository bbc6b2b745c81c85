package fr.lantabex.pulsar.cards.ui.manage.menu

import fr.lantabex.pulsar.cards.ui.manage.menu.models.CardMenuEntry
import fr.lantabex.pulsar.sdk.ui.mvi.State

internal sealed interface CardMenuState : State {
    /**
     * The entries of the menu, in display order.
     */
    data class ShowMenu(val menuEntries: List<CardMenuEntry>) : CardMenuState

    data object ShowSecretCodePromotionalInterstitial : CardMenuState
}
