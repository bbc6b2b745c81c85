/*
 * Lists the screens that the out-band fraud info view can navigate to, sent as MVI effects.
 */
package fr.lantabex.pulsar.securpass.ui.validation.outband.fraud

import androidx.annotation.StringRes
import fr.lantabex.pulsar.sdk.ui.mvi.Effect

/**
 * Defines navigation from fraud info view to other views
 */
sealed interface FraudInfoOutBandOperationEffect : Effect {

    /**
     * Holds no data, so a single shared object serves every emission.
     */
    data object GoToContactAgency : FraudInfoOutBandOperationEffect

    /**
     * Carries all the data the fraud advisor screen needs, and title is a string resource id.
     */
    data class GoToFraudAdvisor(
        @StringRes val title: Int,
        val showHome: Boolean,
        val isThreeDS: Boolean,
        val keyringId: String,
        val isAuthenticated: Boolean
    ) :
        FraudInfoOutBandOperationEffect
}
