package fr.lantabex.pulsar.cards.ui.ecb.subscription.eula

import fr.lantabex.pulsar.sdk.ui.mvi.State
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

/**
 * Every state available for the e-card EULA screen.
 */
sealed interface CardEulaECardState : State {

    /**
     * State to apply at success
     *
     * @param message the success message to display
     */
    data class EulaECardSuccess(val message: StringFactory) : CardEulaECardState

    /**
     * State to apply at ecb creation success
     */
    object EulaECardCreationSuccess : CardEulaECardState

}
