package fr.lantabex.pulsar.cards.ui.manage.list

import fr.lantabex.pulsar.sdk.ui.mvi.Effect

/**
 * Contract for card manage list side effects
 */
internal sealed interface CardManageListEffect : Effect {

    /**
     * [CardManageListEffect] for onGoTo ecb creation card selection
     */
    data object OnGoToECBCreationCardSelection : CardManageListEffect

    /**
     * [CardManageListEffect] for Display ECB Creation with an existing contract
     *
     * @property cardId
     * @property isContractSigned
     */
    data class OnGoToECBCreationTypeSelection(val cardId: String, val isContractSigned: Boolean) :
        CardManageListEffect

    /**
     * [CardManageListEffect] to quit the mode search
     */
    data object OnEmptySearchClick : CardManageListEffect

    /**
     * [CardManageListEffect] to quit the mode search
     */
    data object OnFilledSearchClick : CardManageListEffect

    /**
     * [CardManageListEffect] to refresh Search bar visibility
     */
    data object OnRefreshSearchBarDisplay : CardManageListEffect

    /**
     * [CardManageListEffect] for ECBCreation initialization error
     */
    data object OnGoToECBCreationError: CardManageListEffect

    /**
     * [CardManageListEffect] to display the nam unsubscribed error
     */
    data object GoToUnsubscribeError: CardManageListEffect

    /**
     * [CardManageListEffect] to go to unsubscribe
     */
    data object GoToUnsubscribe: CardManageListEffect
}
